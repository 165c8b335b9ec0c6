/*
 * Flat holder for one plan entry: an int plan type, a plan id, a URL, a file path, an update time
 * and an update count, all with plain accessors.
 */
package com.ralrozo.coach.respon;

public class GetPlanModel {

	private int planType;
	private String url;
	/**
	 * updateDate is a long while updateNum is a String; the class sets no unit for the time and
	 * does not parse the count.
	 */
	private long updateDate;
	private String updateNum;
	private String planId;
	private String filePath;

	public int getPlanType() {
		return planType;
	}

	public void setPlanType(int planType) {
		this.planType = planType;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public long getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateNum() {
		return updateNum;
	}

	public void setUpdateNum(String updateNum) {
		this.updateNum = updateNum;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
