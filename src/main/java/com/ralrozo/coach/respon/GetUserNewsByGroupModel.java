/*
 * Holds one grouped message: title, context, creation date, status, an int type and a params text.
 */
package com.ralrozo.coach.respon;

/**
 * 分组消息，type 4 时 params 为确认单 id
 */
public class GetUserNewsByGroupModel {

    private String title;
    private String context;
    private String createDate;
    /**
     * status is text while type is an int, so status is compared with equals and type with ==.
     */
    private String status;
    private int type;
    /**
     * params is untyped text whose meaning depends on type, so read type before params.
     */
    private String params;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
