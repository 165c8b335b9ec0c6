/*
 * Pairs a project name with its list of TrainPlanModel entries. TrainPlanListV2Respon carries one
 * instance of it as its data payload.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class TrainPlanListV2Data {

    private String projectName;
    private List<TrainPlanModel> trainPlanList;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public List<TrainPlanModel> getTrainPlanList() {
        return trainPlanList;
    }

    public void setTrainPlanList(List<TrainPlanModel> trainPlanList) {
        this.trainPlanList = trainPlanList;
    }
}
