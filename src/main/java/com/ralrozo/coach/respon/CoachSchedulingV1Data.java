/*
 * Flat form of a week schedule payload: week bounds, day bounds, week offset and one list of
 * CoachSchedulingModel day entries. It is read by CoachSchedulingV1Respon through plain accessors.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class CoachSchedulingV1Data {

    private String startOfweek;
    private String endOfweek;
    /**
     * Int day bounds that read as 0 when unset, with no ordering check between them.
     */
    private int endOfDay;
    private int startOfDay;
    /**
     * A single flat list, unlike the nested lists in CoachSchedulingV1CommonData. It stays null if
     * the payload omits it.
     */
    private List<CoachSchedulingModel> coachScheduling;
    /**
     * Reads as 0 when unset.
     */
    private int weekOffSet;

    public int getWeekOffSet() {
        return weekOffSet;
    }

    public void setWeekOffSet(int weekOffSet) {
        this.weekOffSet = weekOffSet;
    }

    public List<CoachSchedulingModel> getCoachScheduling() {
        return coachScheduling;
    }

    public void setCoachScheduling(List<CoachSchedulingModel> coachScheduling) {
        this.coachScheduling = coachScheduling;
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
}
