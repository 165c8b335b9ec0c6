/*
 * Extends BaseRespon with one GetMyMouldData in data, read back through getData.
 */
package com.ralrozo.coach.respon;

public class GetMyMouldRespon extends BaseRespon {
	private GetMyMouldData data;

	public GetMyMouldData getData() {
		return data;
	}

	public void setData(GetMyMouldData data) {
		this.data = data;
	}

}
