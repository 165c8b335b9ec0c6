/*
 * Extends BaseRespon with a list of GetPlanModel in data, stored and returned unchanged.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetPlanRespon extends BaseRespon {
	private List<GetPlanModel> data;

	public List<GetPlanModel> getData() {
		return data;
	}

	public void setData(List<GetPlanModel> data) {
		this.data = data;
	}

}
