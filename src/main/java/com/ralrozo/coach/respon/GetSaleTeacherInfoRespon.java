/*
 * Extends BaseRespon with one GetSaleTeacherInfoData in data, set and read through plain
 * accessors.
 */
package com.ralrozo.coach.respon;

public class GetSaleTeacherInfoRespon extends BaseRespon {

	private GetSaleTeacherInfoData data;

	public GetSaleTeacherInfoData getData() {
		return data;
	}

	public void setData(GetSaleTeacherInfoData data) {
		this.data = data;
	}

}
