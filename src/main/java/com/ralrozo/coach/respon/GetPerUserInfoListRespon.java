/*
 * Extends BaseRespon with a list of GetPerUserInfoListModel in data, returned as the same list
 * passed to setData.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetPerUserInfoListRespon extends BaseRespon {

	private List<GetPerUserInfoListModel> data;

	public List<GetPerUserInfoListModel> getData() {
		return data;
	}

	public void setData(List<GetPerUserInfoListModel> data) {
		this.data = data;
	}
	
}
