/*
 * Extends BaseRespon with one GetServiceRemarkModel in data, stored and returned as given.
 */
package com.ralrozo.coach.respon;

public class GetLastServiceRemarkRespon extends BaseRespon {

	private GetServiceRemarkModel data;

	public GetServiceRemarkModel getData() {
		return data;
	}

	public void setData(GetServiceRemarkModel data) {
		this.data = data;
	}

}
