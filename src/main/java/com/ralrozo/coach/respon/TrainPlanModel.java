/*
 * Describes one plan with its id, coach name, picture, time and a new-plan flag. A planType string
 * selects whether filePath or url applies. Both targets are stored side by side, and nothing here
 * clears the one that is not used.
 */
package com.ralrozo.coach.respon;

/**
 * 训练计划，planType "0" 文档 filePath，"1" 链接 url
 */
public class TrainPlanModel {

    private String trainPlanId;
    private String coachName;
    private String pic;
    private String time;
    /**
     * This int flag reads as 0 until it is set.
     */
    private int isNewTrainPlan;
    /**
     * planType is compared as text. A value other than the two listed ones matches neither target,
     * and both paths still hold whatever was set.
     */
    private String planType;
    private String filePath;
    private String url;

    public String getTrainPlanId() {
        return trainPlanId;
    }

    public void setTrainPlanId(String trainPlanId) {
        this.trainPlanId = trainPlanId;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsNewTrainPlan() {
        return isNewTrainPlan;
    }

    public void setIsNewTrainPlan(int isNewTrainPlan) {
        this.isNewTrainPlan = isNewTrainPlan;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
