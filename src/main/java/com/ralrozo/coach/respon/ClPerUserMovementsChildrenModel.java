/*
 * Serializable holder for one action entry: id, title, action id, delete flag and group count.
 * Reading the group count substitutes a default of one group.
 */
package com.ralrozo.coach.respon;

import android.text.TextUtils;

import java.io.Serializable;

public class ClPerUserMovementsChildrenModel implements Serializable {

    private String groupNum;
    /**
     * An int, so an unset flag reads as 0.
     */
    private int delFlag;
    private String actionsId;
    private String id;
    private String title;

    /**
     * Writes the default back into the field. Null, "" or "0" becomes "1", so later reads and
     * serialization also see "1". Other text such as "3" or "00" passes through unchanged.
     */
    public String getGroupNum() {
        //为空或为0时默认1组
        if (TextUtils.isEmpty(groupNum) || "0".equals(groupNum))
            groupNum = "1";
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getActionsId() {
        return actionsId;
    }

    public void setActionsId(String actionsId) {
        this.actionsId = actionsId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
