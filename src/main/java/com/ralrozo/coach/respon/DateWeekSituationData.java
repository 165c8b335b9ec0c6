/*
 * Selectable container pairing a list of DateWeekSituation items with a dates string and a user
 * id. It is carried as the data of DateWeekSituationV1Respon.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

import java.util.List;

public class DateWeekSituationData extends SSelectable {

    /**
     * Stays null if the payload omits it, and the getter returns the stored list without a copy.
     */
    private List<DateWeekSituation> dateWeekSituationList;
    /**
     * Kept as one string, and this class does not split or parse it.
     */
    private String datesStr;
    private String userId;

    public List<DateWeekSituation> getDateWeekSituationList() {
        return dateWeekSituationList;
    }

    public void setDateWeekSituationList(List<DateWeekSituation> dateWeekSituationList) {
        this.dateWeekSituationList = dateWeekSituationList;
    }

    public String getDatesStr() {
        return datesStr;
    }

    public void setDatesStr(String datesStr) {
        this.datesStr = datesStr;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
