/*
 * Carries one child's details as text fields, each with a getter and setter. Unlike
 * ChildrenCampInModel it does not implement Serializable, so Java serialization of an instance
 * fails with NotSerializableException.
 */
package com.ralrozo.coach.respon;

/**
 * 儿童
 */
public class ChildrenModel {

    private String childId;
    private String name;
    private String headImg;
    private String photo;
    private String sex;
    /**
     * Age is kept as text, so sorting by it puts "10" before "9"; parse it before comparing
     * numbers.
     */
    private String age;
    private String mobile;
    /**
     * Every field stays null until its setter runs, and nothing here checks the values.
     */
    private String stayFlag;

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStayFlag() {
        return stayFlag;
    }

    public void setStayFlag(String stayFlag) {
        this.stayFlag = stayFlag;
    }
}
