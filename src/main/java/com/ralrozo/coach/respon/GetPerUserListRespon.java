package com.ralrozo.coach.respon;

/**
 * 销课可选会员 packageReduce/getPerUserList，data 为 UserInfo 列表
 */
public class GetPerUserListRespon extends ClassUserSituationV1Respon {
}
