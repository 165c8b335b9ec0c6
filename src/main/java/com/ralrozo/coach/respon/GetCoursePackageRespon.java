/*
 * Extends BaseRespon with a single CoursePackageModel in data, the one-item counterpart of
 * GetCoursePackageListRespon.
 */
package com.ralrozo.coach.respon;

public class GetCoursePackageRespon extends BaseRespon {
	private CoursePackageModel data;

	public CoursePackageModel getData() {
		return data;
	}

	public void setData(CoursePackageModel data) {
		this.data = data;
	}

}
