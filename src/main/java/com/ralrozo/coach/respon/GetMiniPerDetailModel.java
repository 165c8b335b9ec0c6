/*
 * Exercise facts, media paths, name, pricing text, audience and rule text are all held as Strings,
 * as is the flag that controls showing the original price. Numeric values such as cost and calorie
 * are kept as text, so this class does no arithmetic, parsing or formatting on them.
 */
package com.ralrozo.coach.respon;

public class GetMiniPerDetailModel {
	private String calorie;
	private String duration;
	private String prepare;
	private String detail;
	/**
	 * Stored as given; nothing checks that the value is a well-formed path or address.
	 */
	private String video;
	private String mages;// 图片路径
	private String name;// 课程名称
	/**
	 * Cost and discount are separate strings; nothing here derives one from the other or checks
	 * that they parse as numbers.
	 */
	private String cost;// 课程价格
	private String discount;// 优惠
	private String crowd;// 适合人群
	private String info;
	private String equip;
	private String breathe;
	private String steps;
	private String fit;
	private String miniPerRule;
	/**
	 * 需要显示购买原价的标识 ，0 表示不显示，1表示 显示。
	 */
	private String showCostFlag;

	public String getShowCostFlag() {
		return showCostFlag;
	}

	/**
	 * Stored as a String, so callers must compare with "1" rather than the int 1; any other text
	 * is accepted unchanged.
	 */
	public void setShowCostFlag(String showCostFlag) {
		this.showCostFlag = showCostFlag;
	}

	public String getFit() {
		return fit;
	}

	public void setFit(String fit) {
		this.fit = fit;
	}

	public String getMiniPerRule() {
		return miniPerRule;
	}

	public void setMiniPerRule(String miniPerRule) {
		this.miniPerRule = miniPerRule;
	}

	public String getCalorie() {
		return calorie;
	}

	public String getDuration() {
		return duration;
	}

	public String getDetail() {
		return detail;
	}

	public String getPrepare() {
		return prepare;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getMages() {
		return mages;
	}

	public void setMages(String mages) {
		this.mages = mages;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getCrowd() {
		return crowd;
	}

	public void setCrowd(String crowd) {
		this.crowd = crowd;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getEquip() {
		return equip;
	}

	public void setEquip(String equip) {
		this.equip = equip;
	}

	public String getBreathe() {
		return breathe;
	}

	public void setBreathe(String breathe) {
		this.breathe = breathe;
	}

	public String getSteps() {
		return steps;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

}
