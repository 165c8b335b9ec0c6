/*
 * Extends BaseRespon with one GetChildCodeData in data, stored and returned exactly as given.
 */
package com.ralrozo.coach.respon;

public class GetChildCodeRespon extends BaseRespon {
	private GetChildCodeData data;

	public GetChildCodeData getData() {
		return data;
	}

	public void setData(GetChildCodeData data) {
		this.data = data;
	}
	
}
