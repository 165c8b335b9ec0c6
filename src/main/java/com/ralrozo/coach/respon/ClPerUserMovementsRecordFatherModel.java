/*
 * Groups one recorded action with its sets: an id, an action id, title, picture, link and class
 * video text, and a list of per-set records. It implements Serializable, and so does its element
 * type, so an instance serializes as a whole as long as the List object set here is itself
 * serializable, as ArrayList is.
 */
package com.ralrozo.coach.respon;

import java.io.Serializable;
import java.util.List;

/**
 * 课程记录动作
 */
public class ClPerUserMovementsRecordFatherModel implements Serializable {

    private String id;
    /**
     * id and actionsId are separate fields; neither setter fills the other.
     */
    private String actionsId;
    private String title;
    private String pic;
    private String url;
    private String classVideo;
    /**
     * The setter stores the list reference as given, so later changes to that list show up here;
     * it stays null until set.
     */
    private List<ClPerUserMovementsRecordModel> clPerUserMovementsRecordList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActionsId() {
        return actionsId;
    }

    public void setActionsId(String actionsId) {
        this.actionsId = actionsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getClassVideo() {
        return classVideo;
    }

    public void setClassVideo(String classVideo) {
        this.classVideo = classVideo;
    }

    public List<ClPerUserMovementsRecordModel> getClPerUserMovementsRecordList() {
        return clPerUserMovementsRecordList;
    }

    public void setClPerUserMovementsRecordList(List<ClPerUserMovementsRecordModel> clPerUserMovementsRecordList) {
        this.clPerUserMovementsRecordList = clPerUserMovementsRecordList;
    }
}
