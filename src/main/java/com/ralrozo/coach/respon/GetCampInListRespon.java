/*
 * Extends BaseRespon with a data field holding a list of ChildrenCampInModel; the getter returns
 * that same list, or null if it was never set.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetCampInListRespon extends BaseRespon {

	private List<ChildrenCampInModel> data;

	public List<ChildrenCampInModel> getData() {
		return data;
	}

	public void setData(List<ChildrenCampInModel> data) {
		this.data = data;
	}

}
