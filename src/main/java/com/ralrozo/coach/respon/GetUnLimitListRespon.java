package com.ralrozo.coach.respon;

/**
 * 无限约课会员 clperuserpending/getUnLimitList，data 为 UserInfo 列表
 */
public class GetUnLimitListRespon extends ClassUserSituationV1Respon {
}
