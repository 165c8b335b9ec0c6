/*
 * Extends BaseRespon with a list of CoursePackageModel in data; GetCoursePackageRespon holds a
 * single value of the same type.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetCoursePackageListRespon extends BaseRespon {
	private List<CoursePackageModel> data;

	public List<CoursePackageModel> getData() {
		return data;
	}

	public void setData(List<CoursePackageModel> data) {
		this.data = data;
	}

}
