/*
 * Extends BaseRespon and wraps one GetMyMiniCurrentOrderData as data, kept as the same reference
 * passed in.
 */
package com.ralrozo.coach.respon;

public class GetMyMiniCurrentOrderRespon extends BaseRespon {
	private GetMyMiniCurrentOrderData data;

	public GetMyMiniCurrentOrderData getData() {
		return data;
	}

	public void setData(GetMyMiniCurrentOrderData data) {
		this.data = data;
	}
	
}
