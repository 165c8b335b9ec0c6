/*
 * Extends BaseRespon and wraps one GetClRecordData as data, returned as stored.
 */
package com.ralrozo.coach.respon;

public class GetClRecordRespon extends BaseRespon {
	private GetClRecordData data;

	public GetClRecordData getData() {
		return data;
	}

	public void setData(GetClRecordData data) {
		this.data = data;
	}
	
}
