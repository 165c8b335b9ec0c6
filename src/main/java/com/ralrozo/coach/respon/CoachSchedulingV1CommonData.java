/*
 * Week-wide schedule payload: week bounds as strings, day bounds and a week offset as ints, a week
 * list, and four lists of lists. The nested lists hold per-teacher items, work-time items, course
 * lessons and camp lessons. Nothing here checks that the four outer lists are the same size or
 * line up with weekList.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class CoachSchedulingV1CommonData {

    /**
     * Both week bounds are strings with a lower-case w in the name, and the accessors follow that
     * spelling, as in getStartOfweek.
     */
    private String startOfweek;
    private String endOfweek;
    private List<ScheduleWeekModel> weekList;
    /**
     * The day bounds are ints that read as 0 when unset. No check enforces startOfDay being at
     * most endOfDay.
     */
    private int endOfDay;
    private int startOfDay;
    /**
     * An int that reads as 0 when never set.
     */
    private int weekOffSet;
    /**
     * Each inner list holds items of one type. The outer index is whatever the payload provides,
     * and this class does not interpret it.
     */
    private List<List<CoachSchedulingPtModel>> schedulingPerTeacher;
    private List<List<CoachSchedulingWorkTimeModel>> schedulingWorkTime;
    private List<List<CoachSchedulingCourseModel>> scheduleLesson;
    private List<List<CoachSchedulingCampModel>> campScheduleLesson;

    /**
     * Getters return the stored nested list itself, so changes through it affect this object.
     */
    public List<List<CoachSchedulingCampModel>> getCampScheduleLesson() {
        return campScheduleLesson;
    }

    public void setCampScheduleLesson(List<List<CoachSchedulingCampModel>> campScheduleLesson) {
        this.campScheduleLesson = campScheduleLesson;
    }

    public List<List<CoachSchedulingCourseModel>> getScheduleLesson() {
        return scheduleLesson;
    }

    public void setScheduleLesson(List<List<CoachSchedulingCourseModel>> scheduleLesson) {
        this.scheduleLesson = scheduleLesson;
    }

    public List<List<CoachSchedulingPtModel>> getSchedulingPerTeacher() {
        return schedulingPerTeacher;
    }

    public void setSchedulingPerTeacher(List<List<CoachSchedulingPtModel>> schedulingPerTeacher) {
        this.schedulingPerTeacher = schedulingPerTeacher;
    }

    public List<ScheduleWeekModel> getWeekList() {
        return weekList;
    }

    public void setWeekList(List<ScheduleWeekModel> weekList) {
        this.weekList = weekList;
    }

    public List<List<CoachSchedulingWorkTimeModel>> getSchedulingWorkTime() {
        return schedulingWorkTime;
    }

    public void setSchedulingWorkTime(List<List<CoachSchedulingWorkTimeModel>> schedulingWorkTime) {
        this.schedulingWorkTime = schedulingWorkTime;
    }

    public int getEndOfDay() {
        return endOfDay;
    }

    public void setEndOfDay(int endOfDay) {
        this.endOfDay = endOfDay;
    }

    public String getEndOfweek() {
        return endOfweek;
    }

    public void setEndOfweek(String endOfweek) {
        this.endOfweek = endOfweek;
    }

    public int getStartOfDay() {
        return startOfDay;
    }

    public void setStartOfDay(int startOfDay) {
        this.startOfDay = startOfDay;
    }

    public String getStartOfweek() {
        return startOfweek;
    }

    public void setStartOfweek(String startOfweek) {
        this.startOfweek = startOfweek;
    }

    public int getWeekOffSet() {
        return weekOffSet;
    }

    public void setWeekOffSet(int weekOffSet) {
        this.weekOffSet = weekOffSet;
    }
}
