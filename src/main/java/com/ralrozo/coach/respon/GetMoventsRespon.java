/*
 * Extends BaseRespon with one GetMoventsModel in data, stored and returned unchanged.
 */
package com.ralrozo.coach.respon;

public class GetMoventsRespon extends BaseRespon {
	private GetMoventsModel data;

	public GetMoventsModel getData() {
		return data;
	}

	public void setData(GetMoventsModel data) {
		this.data = data;
	}
	
}
