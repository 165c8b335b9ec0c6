package com.ralrozo.slibrary.event;

/**
 * 刷新重新加载事件
 */
public class ERefreshReload {
}
