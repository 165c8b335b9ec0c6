/*
 * Holds one project's id and name plus two int values, progress and status, which both read as 0
 * until set. Progress has no range check, so any value set is kept as it is.
 */
package com.ralrozo.coach.respon;

/**
 * 私教项目
 */
public class UserProjectModel {

    private String id;
    private String projectName;
    private int progress;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
