/*
 * Extends BaseRespon with a list of ChildrenModel in data and a separate count field.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetInVenueChildrenRespon extends BaseRespon {
	/**
	 * Held as a String and set independently of data, so it need not equal the list's size.
	 */
	private String inNum; // 场馆内人数
	private List<ChildrenModel> data;

	public String getInNum() {
		return inNum;
	}

	public void setInNum(String inNum) {
		this.inNum = inNum;
	}

	public List<ChildrenModel> getData() {
		return data;
	}

	public void setData(List<ChildrenModel> data) {
		this.data = data;
	}

}
