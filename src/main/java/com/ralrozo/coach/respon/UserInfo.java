/*
 * Holds a member profile: ids, names, avatar path, sex, three phone fields, a class count, a
 * new-member flag, a refund time, a last service note and labels. SearchUserByTelV1Data returns
 * one of these. Because it implements Serializable, it can be put into an Intent or Bundle as an
 * extra.
 */
package com.ralrozo.coach.respon;

import java.io.Serializable;
import java.util.List;

/**
 * 会员信息
 */
public class UserInfo implements Serializable {

    /**
     * id and userId are stored independently, and nothing here copies one into the other.
     */
    private String id;
    private String userId;
    private String headImg;
    private String name;
    private String nickName;
    private String sex;
    /**
     * mobile, mobilePhone and phone are three independent fields with no fallback between them. A
     * reader that uses one may see null while another holds a number.
     */
    private String mobile;
    private String mobilePhone;
    private String phone;
    private int classNum;
    /**
     * This int flag reads as 0 until set, and its underscored name carries over unchanged into its
     * getter and setter.
     */
    private int whether_new;
    private String refundTime;
    private String lastServiceRemark;
    /**
     * The label list stays null until set.
     */
    private List<String> userLabels;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getClassNum() {
        return classNum;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public int getWhether_new() {
        return whether_new;
    }

    public void setWhether_new(int whether_new) {
        this.whether_new = whether_new;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getLastServiceRemark() {
        return lastServiceRemark;
    }

    public void setLastServiceRemark(String lastServiceRemark) {
        this.lastServiceRemark = lastServiceRemark;
    }

    public List<String> getUserLabels() {
        return userLabels;
    }

    public void setUserLabels(List<String> userLabels) {
        this.userLabels = userLabels;
    }
}
