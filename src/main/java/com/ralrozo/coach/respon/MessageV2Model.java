/*
 * Pairs a group name and numeric group type with an unread count and one MessageModel stored in
 * clCoachMessage. It only holds data, and the count and the message are set independently of each
 * other.
 */
package com.ralrozo.coach.respon;

/**
 * 消息分组，groupType 1 私教 3 会员 4 私教团体课 5 微私教 6 营地 7 币
 */
public class MessageV2Model {

    private String groupName;
    private int groupType;
    /**
     * The unread count is stored as given and is never derived from clCoachMessage or any list.
     */
    private int noReadNum;
    private MessageModel clCoachMessage;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getNoReadNum() {
        return noReadNum;
    }

    public void setNoReadNum(int noReadNum) {
        this.noReadNum = noReadNum;
    }

    public MessageModel getClCoachMessage() {
        return clCoachMessage;
    }

    public void setClCoachMessage(MessageModel clCoachMessage) {
        this.clCoachMessage = clCoachMessage;
    }
}
