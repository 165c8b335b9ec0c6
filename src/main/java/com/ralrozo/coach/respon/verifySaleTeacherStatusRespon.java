/*
 * Extends BaseRespon with one verifySaleTeacherStatusData payload, which in turn holds the per
 * value.
 */
package com.ralrozo.coach.respon;

/**
 * Description：验证是否加入过推广团
 */
public class verifySaleTeacherStatusRespon extends BaseRespon {

	private verifySaleTeacherStatusData data;

	public verifySaleTeacherStatusData getData() {
		return data;
	}

	public void setData(verifySaleTeacherStatusData data) {
		this.data = data;
	}
}
