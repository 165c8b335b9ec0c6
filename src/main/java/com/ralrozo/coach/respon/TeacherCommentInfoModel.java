/*
 * Holds one review as display text: the reviewer's name and image, a score, a date string, a count
 * string, the course, the content, the venue and a list of image paths. It has no logic, and every
 * value is kept exactly as set.
 */
package com.ralrozo.coach.respon;

import java.util.List;

/**
 * 学员评价
 */
public class TeacherCommentInfoModel {

    private String userName;
    private String userImage;
    /**
     * The score is a string, so any numeric use needs a parse that copes with null or non-numeric
     * text.
     */
    private String score;
    private String dateStr;
    private String fishTimeNum;
    private String courseName;
    private String content;
    private String venueName;
    /**
     * This list may be null or empty, and nothing here substitutes an empty list for null.
     */
    private List<String> imagePaths;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getFishTimeNum() {
        return fishTimeNum;
    }

    public void setFishTimeNum(String fishTimeNum) {
        this.fishTimeNum = fishTimeNum;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }
}
