/*
 * Week situation response: BaseRespon's code and message with a DateWeekSituationData payload.
 */
package com.ralrozo.coach.respon;

public class DateWeekSituationV1Respon extends BaseRespon{

    private DateWeekSituationData data;

    public DateWeekSituationData getData (){
        return data;
    }

    public void setData (DateWeekSituationData data){
        this.data = data;
    }

}
