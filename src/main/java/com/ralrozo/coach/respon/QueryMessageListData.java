/*
 * Wraps a list of MessageModel entries, and the list stays null until it is set.
 */
package com.ralrozo.coach.respon;

import java.util.List;

/**
 * 消息列表
 */
public class QueryMessageListData {

    private List<MessageModel> list;

    public List<MessageModel> getList() {
        return list;
    }

    public void setList(List<MessageModel> list) {
        this.list = list;
    }
}
