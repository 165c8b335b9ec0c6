/*
 * Wraps one verifySaleTeacherStatusPer value, which is the payload of
 * verifySaleTeacherStatusRespon.
 */
package com.ralrozo.coach.respon;

public class verifySaleTeacherStatusData {

	private verifySaleTeacherStatusPer per;// 是否通过推广认证

	public verifySaleTeacherStatusPer getPer() {
		return per;
	}

	public void setPer(verifySaleTeacherStatusPer per) {
		this.per = per;
	}
}
