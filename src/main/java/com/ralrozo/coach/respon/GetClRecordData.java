/*
 * Groups one user's record: user and appointment ids, a coach feedback text, a list of
 * ClPerUserMovementsRecordFatherModel entries, several name strings and an int send flag. Values
 * are stored exactly as passed, and no accessor copies the list or checks the flag.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetClRecordData {

	private String userId;
	private String coachFeedback;
	/**
	 * The getter returns the same list instance the setter received, so changes made through it
	 * are seen by every holder of this object.
	 */
	private List<ClPerUserMovementsRecordFatherModel> clPerUserMovementsRecordFatherList;
	private String appointId;
	private String name;
 // 课程
	private String projectName;
	// 发送标识 0 未发送 1 已经发送
	private int sendFlag;
	// 教练名称
	private String teacherName;
	// 场馆名称
	private String venueName;
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCoachFeedback() {
		return coachFeedback;
	}

	public void setCoachFeedback(String coachFeedback) {
		this.coachFeedback = coachFeedback;
	}

	public List<ClPerUserMovementsRecordFatherModel> getClPerUserMovementsRecordFatherList() {
		return clPerUserMovementsRecordFatherList;
	}

	public void setClPerUserMovementsRecordFatherList(List<ClPerUserMovementsRecordFatherModel> clPerUserMovementsRecordFatherList) {
		this.clPerUserMovementsRecordFatherList = clPerUserMovementsRecordFatherList;
	}

	public String getAppointId() {
		return appointId;
	}

	public void setAppointId(String appointId) {
		this.appointId = appointId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public int getSendFlag() {
		return sendFlag;
	}

	/**
	 * Accepts any int; only 0 and 1 are described for this flag, and an unset flag reads as 0, the
	 * same as not sent.
	 */
	public void setSendFlag(int sendFlag) {
		this.sendFlag = sendFlag;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getVenueName() {
		return venueName;
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}


}
