/*
 * Extends BaseRespon and keeps a list of GetPerUserPendingModel in data; getData returns null
 * until a list is set.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetPerUserPendingRespon extends BaseRespon {

	private List<GetPerUserPendingModel> data;

	public List<GetPerUserPendingModel> getData() {
		return data;
	}

	public void setData(List<GetPerUserPendingModel> data) {
		this.data = data;
	}
	
}
