/*
 * Flat data holder for one entry: text fields, three int counters, a long start time and two
 * teacher name-and-id pairs, all with plain accessors and no validation.
 */
package com.ralrozo.coach.respon;

public class GetClPerUserDeTailsModel {
	private String title;
	/**
	 * Stored as a long; this class fixes no unit or epoch for it and never converts it.
	 */
	private long startTime;
	/**
	 * record, progress and nodeb are ints that default to 0 when unset, so a real 0 cannot be told
	 * apart from a value that was never set.
	 */
	private int record;
	private int progress;
	private int nodeb;
	private String id;
	/**
	 * dbTeacher and classTeacher each pair with an id field; the setters update name and id
	 * independently, so callers must set both together to keep a pair matching.
	 */
	private String dbTeacher;
	private String dbTeacherId;
	private String classTeacher;
	private String classTeacherId;
	

	public String getClassTeacherId() {
		return classTeacherId;
	}

	public void setClassTeacherId(String classTeacherId) {
		this.classTeacherId = classTeacherId;
	}

	public String getDbTeacherId() {
		return dbTeacherId;
	}

	public void setDbTeacherId(String dbTeacherId) {
		this.dbTeacherId = dbTeacherId;
	}

	public String getClassTeacher() {
		return classTeacher;
	}

	public void setClassTeacher(String classTeacher) {
		this.classTeacher = classTeacher;
	}

	public String getDbTeacher() {
		return dbTeacher;
	}

	public void setDbTeacher(String dbTeacher) {
		this.dbTeacher = dbTeacher;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getNodeb() {
		return nodeb;
	}

	public void setNodeb(int nodeb) {
		this.nodeb = nodeb;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getRecord() {
		return record;
	}

	public void setRecord(int record) {
		this.record = record;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
