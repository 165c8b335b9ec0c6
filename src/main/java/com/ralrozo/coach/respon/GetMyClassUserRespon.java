/*
 * Extends BaseRespon with a list of GetMyClassUserModel in data; the getter returns null until
 * setData is called.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetMyClassUserRespon extends BaseRespon {

	private List<GetMyClassUserModel> data;

	public List<GetMyClassUserModel> getData() {
		return data;
	}

	public void setData(List<GetMyClassUserModel> data) {
		this.data = data;
	}
	
}
