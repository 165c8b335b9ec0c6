/*
 * Holds one pending private lesson group: member name, project name, an int isProgress and the
 * list of pending items, each a PendingModel.
 */
package com.ralrozo.coach.respon;

import java.util.List;

/**
 * 待处理私教课
 */
public class GetPerUserPendingModel {

    private String name;
    private String projectName;
    private int isProgress;
    /**
     * The pending list is kept by reference and is null until set, so iterate it only after a null
     * check.
     */
    private List<PendingModel> pending;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getIsProgress() {
        return isProgress;
    }

    public void setIsProgress(int isProgress) {
        this.isProgress = isProgress;
    }

    public List<PendingModel> getPending() {
        return pending;
    }

    public void setPending(List<PendingModel> pending) {
        this.pending = pending;
    }
}
