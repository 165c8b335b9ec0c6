/*
 * Selectable bundle of four schedule item lists: camp lessons, work time, pt and course. It is
 * read and written only through plain accessors.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

import java.util.List;

public class CoachSchedulingsModel extends SSelectable {

    /**
     * Each list stays null unless set. Getters return the stored instance without copying, so
     * callers that iterate must handle null.
     */
    private List<CoachSchedulingCampModel> camp;
    private List<CoachSchedulingWorkTimeModel> wt;
    private List<CoachSchedulingPtModel> pt;
    private List<CoachSchedulingCourseModel> course;


    public List<CoachSchedulingCampModel> getCamp() {
        return camp;
    }

    public void setCamp(List<CoachSchedulingCampModel> camp) {
        this.camp = camp;
    }

    public List<CoachSchedulingWorkTimeModel> getWt() {
        return wt;
    }

    public void setWt(List<CoachSchedulingWorkTimeModel> wt) {
        this.wt = wt;
    }

    public List<CoachSchedulingPtModel> getPt() {
        return pt;
    }

    public void setPt(List<CoachSchedulingPtModel> pt) {
        this.pt = pt;
    }

    public List<CoachSchedulingCourseModel> getCourse() {
        return course;
    }

    public void setCourse(List<CoachSchedulingCourseModel> course) {
        this.course = course;
    }
}
