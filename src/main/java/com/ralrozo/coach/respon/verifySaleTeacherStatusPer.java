/*
 * Holds a single status kept as text, so checks on it must compare strings, not numbers.
 */
package com.ralrozo.coach.respon;

/**
 * 推广认证状态，"1"、"2" 为已认证
 */
public class verifySaleTeacherStatusPer {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
