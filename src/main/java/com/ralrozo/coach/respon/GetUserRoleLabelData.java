/*
 * Holds role label strings for one user, one field per label kind, each null when absent.
 */
package com.ralrozo.coach.respon;

public class GetUserRoleLabelData {
    private String per;//教学角色标签
    private String sale;//销售角色标签
    /**
     * groupClass sits beside per and sale as another independent string; setting one never touches
     * the others.
     */
    private String groupClass;

    public String getPer() {
        return per;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getGroupClass() {
        return groupClass;
    }

    public void setGroupClass(String groupClass) {
        this.groupClass = groupClass;
    }
}
