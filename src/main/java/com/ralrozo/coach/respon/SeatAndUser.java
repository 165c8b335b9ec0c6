/*
 * Describes one seat with an int pillar flag, a text check flag, a sort position, and the
 * occupant's id, name and avatar path, plus an in-memory Bitmap. Every field is set from outside,
 * and nothing here loads the bitmap from headImg or keeps the two in step.
 */
package com.ralrozo.coach.respon;

import android.graphics.Bitmap;

/**
 * 座位及学员，pillar 1 为无座位，check "1" 为有学员；bitmap 为本地加载的头像
 */
public class SeatAndUser {

    private int pillar;
    private String check;
    private int sort;
    private String headImg;
    private String userid;
    private String userName;
    /**
     * This field is marked transient, so field-based JSON mappers that honor the modifier leave
     * the bitmap out. It gets a value only through setBitmap.
     */
    private transient Bitmap bitmap;

    public int getPillar() {
        return pillar;
    }

    public void setPillar(int pillar) {
        this.pillar = pillar;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
