package com.ralrozo.coach.respon;

/**
 * 团课退课学员 coachSchedule/classUserRefundSituation/v1，data 同 ClassUserSituationV1Respon
 */
public class ClassUserRefundSituationV1Respon extends ClassUserSituationV1Respon {
}
