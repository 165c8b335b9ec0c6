/*
 * Holds a chat group's name, face image link, owner account and its members, each a
 * GetGroupMemberInfoUserModel.
 */
package com.ralrozo.coach.respon;

import java.util.List;

/**
 * 群信息
 */
public class GetGroupMemberInfoData {

    private String name;
    private String faceUrl;
    private String ownerAccount;
    /**
     * The member list is stored by reference and stays null until set, so check it before
     * iterating.
     */
    private List<GetGroupMemberInfoUserModel> userList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public List<GetGroupMemberInfoUserModel> getUserList() {
        return userList;
    }

    public void setUserList(List<GetGroupMemberInfoUserModel> userList) {
        this.userList = userList;
    }
}
