/*
 * Pairs one ConfirmationModel with a list of ScheduleByMessageLessonModel lessons; the two are set
 * independently, so either may be null while the other is present.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetScheduleByMessageData {
	private ConfirmationModel confirmation;
	private List<ScheduleByMessageLessonModel> lessonList;
	public ConfirmationModel getConfirmation() {
		return confirmation;
	}
	public void setConfirmation(ConfirmationModel confirmation) {
		this.confirmation = confirmation;
	}
	public List<ScheduleByMessageLessonModel> getLessonList() {
		return lessonList;
	}
	public void setLessonList(List<ScheduleByMessageLessonModel> lessonList) {
		this.lessonList = lessonList;
	}
	
}
