/*
 * Holds one matched member together with the courses and private lessons listed for that member.
 * Because courses and pts hold MatchUsersModel too, one class serves both the member and its
 * entries, so every instance carries all nineteen fields, and the ones its level leaves unset stay
 * null or 0.
 */
package com.ralrozo.coach.respon;

import java.util.List;

/**
 * 匹配会员；courses 的条目用 cName/cStartime/cEndtime，pts 的条目用 pName/pStarttime/pEndtime
 */
public class MatchUsersModel {

    private String id;
    private String appUserId;
    private String nickName;
    private String uploadHead;
    private String mobile;
    /**
     * tab and matchType are ints that read 0 until set, so a zero cannot be told apart from a
     * missing value.
     */
    private int tab;
    private int matchType;
    /**
     * frequency, inDuration, matchTime and fishWaitNum are text; parse them before comparing as
     * numbers, since "10" sorts before "9" as text.
     */
    private String frequency;
    private String inDuration;
    private String matchTime;
    private String fishWaitNum;
    /**
     * The nested lists are stored by reference and may be null; a nested entry can hold its own
     * lists in turn, so a recursive walk has no depth limit here.
     */
    private List<MatchUsersModel> courses;
    private List<MatchUsersModel> pts;
    private String cName;
    /**
     * The spellings differ: cStartime has one t where pStarttime has two, so mapping by field name
     * needs these exact names.
     */
    private String cStartime;
    private String cEndtime;
    private String pName;
    private String pStarttime;
    private String pEndtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUploadHead() {
        return uploadHead;
    }

    public void setUploadHead(String uploadHead) {
        this.uploadHead = uploadHead;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getInDuration() {
        return inDuration;
    }

    public void setInDuration(String inDuration) {
        this.inDuration = inDuration;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getFishWaitNum() {
        return fishWaitNum;
    }

    public void setFishWaitNum(String fishWaitNum) {
        this.fishWaitNum = fishWaitNum;
    }

    public List<MatchUsersModel> getCourses() {
        return courses;
    }

    public void setCourses(List<MatchUsersModel> courses) {
        this.courses = courses;
    }

    public List<MatchUsersModel> getPts() {
        return pts;
    }

    public void setPts(List<MatchUsersModel> pts) {
        this.pts = pts;
    }

    /**
     * Accessors capitalize the letter after the prefix, getCName for cName, so JavaBeans
     * introspection names the property CName rather than cName.
     */
    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public String getCStartime() {
        return cStartime;
    }

    public void setCStartime(String cStartime) {
        this.cStartime = cStartime;
    }

    public String getCEndtime() {
        return cEndtime;
    }

    public void setCEndtime(String cEndtime) {
        this.cEndtime = cEndtime;
    }

    public String getPName() {
        return pName;
    }

    public void setPName(String pName) {
        this.pName = pName;
    }

    public String getPStarttime() {
        return pStarttime;
    }

    public void setPStarttime(String pStarttime) {
        this.pStarttime = pStarttime;
    }

    public String getPEndtime() {
        return pEndtime;
    }

    public void setPEndtime(String pEndtime) {
        this.pEndtime = pEndtime;
    }
}
