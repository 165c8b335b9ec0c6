/*
 * Extends BaseRespon with a list of ToBeProcessedModel in data; setData replaces the whole list
 * reference rather than merging into it.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetMyToBeProcessedRespon extends BaseRespon {

	private List<ToBeProcessedModel> data;

	public List<ToBeProcessedModel> getData() {
		return data;
	}

	public void setData(List<ToBeProcessedModel> data) {
		this.data = data;
	}
	
}
