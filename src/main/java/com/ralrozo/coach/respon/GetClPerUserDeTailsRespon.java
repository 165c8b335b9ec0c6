/*
 * Extends BaseRespon with one GetClPerUserDeTailsData in data; despite the similar name, it does
 * not hold the GetClPerUserDeTailsModel type.
 */
package com.ralrozo.coach.respon;

public class GetClPerUserDeTailsRespon extends BaseRespon {
	private GetClPerUserDeTailsData data;

	public GetClPerUserDeTailsData getData() {
		return data;
	}

	public void setData(GetClPerUserDeTailsData data) {
		this.data = data;
	}
	
}
