package com.ralrozo.coach.respon;

/**
 * im/getUserTel/v1 的数据（暂无调用方读取字段）
 */
public class GetUserTelV1Data {
}
