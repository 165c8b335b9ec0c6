/*
 * Holds one class record: an id, a title, start-time text, a count, a module id and a list of
 * labels. All are set from outside with no checks.
 */
package com.ralrozo.coach.respon;

import java.util.List;

/**
 * 会员团课记录
 */
public class UserCourseModel {

    private String id;
    private String title;
    private String startTime;
    /**
     * The count is a string, so any arithmetic on it needs parsing that handles null or
     * non-numeric text.
     */
    private String count;
    private String moduleId;
    /**
     * The label list stays null until it is set, so readers should check before iterating.
     */
    private List<String> labels;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
