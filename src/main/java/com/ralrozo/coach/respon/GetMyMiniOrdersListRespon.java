/*
 * Extends BaseRespon with a list of MiniOrderModel in data, returned as the same list instance it
 * was given.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetMyMiniOrdersListRespon extends BaseRespon {

	private List<MiniOrderModel> data;

	public List<MiniOrderModel> getData() {
		return data;
	}

	public void setData(List<MiniOrderModel> data) {
		this.data = data;
	}

}
