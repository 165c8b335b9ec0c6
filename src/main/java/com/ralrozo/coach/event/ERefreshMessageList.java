package com.ralrozo.coach.event;

/**
 * 刷新消息列表
 */
public class ERefreshMessageList {
}
