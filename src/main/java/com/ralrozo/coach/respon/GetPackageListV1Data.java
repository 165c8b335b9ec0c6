/*
 * Pairs a list of GetPackageListModel entries with a single packageRule string, both set and read
 * through plain accessors with no copying.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetPackageListV1Data {
	private List<GetPackageListModel> coursePackage;
	private String packageRule;

	public List<GetPackageListModel> getCoursePackage() {
		return coursePackage;
	}

	public void setCoursePackage(List<GetPackageListModel> coursePackage) {
		this.coursePackage = coursePackage;
	}

	public String getPackageRule() {
		return packageRule;
	}

	public void setPackageRule(String packageRule) {
		this.packageRule = packageRule;
	}
	
}
