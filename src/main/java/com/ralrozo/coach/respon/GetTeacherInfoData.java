/*
 * Holds a coach's picture, name and price, all as text.
 */
package com.ralrozo.coach.respon;

/**
 * 销课教练信息
 */
public class GetTeacherInfoData {

    private String pic;
    private String name;
    /**
     * price is a String, so it keeps the formatting it arrives with; parse it before any sum.
     */
    private String price;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
