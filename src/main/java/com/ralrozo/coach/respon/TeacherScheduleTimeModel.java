/*
 * Holds one schedule time slot: an id, a display time string and an int isReserve flag, together
 * with whatever SSelectable adds.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

public class TeacherScheduleTimeModel extends SSelectable {

	private String id;
	private int isReserve;
	private String timeStr;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getIsReserve() {
		return isReserve;
	}

	public void setIsReserve(int isReserve) {
		this.isReserve = isReserve;
	}

	public String getTimeStr() {
		return timeStr;
	}

	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}
}
