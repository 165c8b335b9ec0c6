/*
 * Pairs one CoachStatusModel held as the current status with a list of CoachStatusModel entries,
 * both set and read through plain accessors with no checks.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetChangeCoachStatusByTeacherIdData {

	/**
	 * Kept apart from statusList; nothing here checks that it is one of the list's entries or that
	 * the list is non-null.
	 */
	private CoachStatusModel currentStatus;
	private List<CoachStatusModel> statusList;
	public CoachStatusModel getCurrentStatus() {
		return currentStatus;
	}
	public void setCurrentStatus(CoachStatusModel currentStatus) {
		this.currentStatus = currentStatus;
	}
	public List<CoachStatusModel> getStatusList() {
		return statusList;
	}
	public void setStatusList(List<CoachStatusModel> statusList) {
		this.statusList = statusList;
	}


}
