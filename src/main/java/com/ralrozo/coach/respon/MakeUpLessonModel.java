/*
 * One titled group of MakeUpLessonUserModel entries, forming the inner level of the list inside
 * MakeUpLessonDetailV1Data.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class MakeUpLessonModel {
    private String title;
    /**
     * userList is null until set, so callers iterating it should check for null first.
     */
    private List<MakeUpLessonUserModel> userList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MakeUpLessonUserModel> getUserList() {
        return userList;
    }

    public void setUserList(List<MakeUpLessonUserModel> userList) {
        this.userList = userList;
    }
}
