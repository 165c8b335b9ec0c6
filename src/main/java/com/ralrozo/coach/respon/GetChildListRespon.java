/*
 * Extends BaseRespon with a list of ChildrenModel in data; the list reference is stored and
 * returned unchanged.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetChildListRespon extends BaseRespon {
	private List<ChildrenModel> data;

	public List<ChildrenModel> getData() {
		return data;
	}

	public void setData(List<ChildrenModel> data) {
		this.data = data;
	}
	
}
