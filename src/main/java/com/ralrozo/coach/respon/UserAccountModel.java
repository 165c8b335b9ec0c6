package com.ralrozo.coach.respon;

import java.io.Serializable;

/**
 * 账户订单（user/getUserAccount/v1，暂无调用方读取字段）
 */
public class UserAccountModel implements Serializable {
}
