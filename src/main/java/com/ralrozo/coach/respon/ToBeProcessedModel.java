package com.ralrozo.coach.respon;

/**
 * 待处理事项（getMyToBeProcessed，暂无调用方读取字段）
 */
public class ToBeProcessedModel {
}
