/*
 * Extends BaseRespon and nests a GetChangeCoachStatusByTeacherIdData as its data, so callers reach
 * the current status and the status list through getData first.
 */
package com.ralrozo.coach.respon;

public class GetChangeCoachStatusByTeacherIdRespon extends BaseRespon {
	private GetChangeCoachStatusByTeacherIdData data;

	public GetChangeCoachStatusByTeacherIdData getData() {
		return data;
	}

	public void setData(GetChangeCoachStatusByTeacherIdData data) {
		this.data = data;
	}
	
}
