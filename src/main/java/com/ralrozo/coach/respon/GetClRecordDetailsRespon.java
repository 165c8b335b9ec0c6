/*
 * Extends BaseRespon with a list of GetClRecordDetailsModel in data, kept as the same list
 * reference passed to setData.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetClRecordDetailsRespon extends BaseRespon {

	private List<GetClRecordDetailsModel> data;

	public List<GetClRecordDetailsModel> getData() {
		return data;
	}

	public void setData(List<GetClRecordDetailsModel> data) {
		this.data = data;
	}
	
}
