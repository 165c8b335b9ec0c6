/*
 * Extends BaseRespon with a list of PackageRecordModel in data; an unset field reads as null, not
 * as an empty list.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetPackageRecordListRespon extends BaseRespon {
	private List<PackageRecordModel> data;

	public List<PackageRecordModel> getData() {
		return data;
	}

	public void setData(List<PackageRecordModel> data) {
		this.data = data;
	}
	
}
