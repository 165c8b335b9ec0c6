/*
 * Holds a private lesson's project name, member name and two int fields, isProgress and plan.
 */
package com.ralrozo.coach.respon;

/**
 * 私教课详情
 */
public class GetClPerUserDeTailsData {

    private String projectName;
    private String name;
    /**
     * Both ints read 0 when not set, so a missing value cannot be told apart from a real 0.
     */
    private int isProgress;
    private int plan;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsProgress() {
        return isProgress;
    }

    public void setIsProgress(int isProgress) {
        this.isProgress = isProgress;
    }

    public int getPlan() {
        return plan;
    }

    public void setPlan(int plan) {
        this.plan = plan;
    }
}
