/*
 * Course package list entry that extends SSelectable and adds an id, category and purchase codes,
 * title text, validity and voucher fields, and package name, count and price strings. Every value,
 * prices included, is stored exactly as given, and nothing here computes one price from another or
 * checks that they agree.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

public class GetPackageListModel extends  SSelectable {
	private String id;
	// 0 用户已购 1平台预设 2 电子会员卡 3 电子卡项
	private String sort;
	//购买标识: 0为线上购买的课程，1为线下购买的课程
	private int delFlag;
	/**
	 * packageType is an int, whereas sort and type hold their codes as Strings, so compare sort
	 * with text such as "2", not the number 2.
	 */
	private int packageType;
	private String type;
	//标题
	private String title;
	//标题内容
	private String titlecontent;
	//有效期
	private String validPeriod;
	//凭证id
	private String voucherId;
	//有效期天数
	private String effectiveDays;

	//课程包名称
	private String packageName;
	//课程数
	private String packageNum;
	//总的优惠价格
	private String discountPriceStr;
	//课程只优惠单价
	private String discountSinglePriceStr;
	// 总售卖价格
	private String favourablePriceStr;
	//原价
	private String originalPriceStr;

	public String getValidPeriod() {
		return validPeriod;
	}

	public void setValidPeriod(String validPeriod) {
		this.validPeriod = validPeriod;
	}

	public String getTitlecontent() {
		return titlecontent;
	}

	public void setTitlecontent(String titlecontent) {
		this.titlecontent = titlecontent;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(int delFlag) {
		this.delFlag = delFlag;
	}

	/**
	 * Prices arrive as preformatted strings and must be parsed before comparing; as text, "9.9"
	 * sorts after "10" because '9' is greater than '1'.
	 */
	public String getDiscountPriceStr() {
		return discountPriceStr;
	}

	public void setDiscountPriceStr(String discountPriceStr) {
		this.discountPriceStr = discountPriceStr;
	}

	public String getDiscountSinglePriceStr() {
		return discountSinglePriceStr;
	}

	public void setDiscountSinglePriceStr(String discountSinglePriceStr) {
		this.discountSinglePriceStr = discountSinglePriceStr;
	}

	/**
	 * Returned as a String alongside validPeriod; the two are set separately, and this class does
	 * not keep them in agreement.
	 */
	public String getEffectiveDays() {
		return effectiveDays;
	}

	public void setEffectiveDays(String effectiveDays) {
		this.effectiveDays = effectiveDays;
	}

	public String getFavourablePriceStr() {
		return favourablePriceStr;
	}

	public void setFavourablePriceStr(String favourablePriceStr) {
		this.favourablePriceStr = favourablePriceStr;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOriginalPriceStr() {
		return originalPriceStr;
	}

	public void setOriginalPriceStr(String originalPriceStr) {
		this.originalPriceStr = originalPriceStr;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * A count kept as a String; parse it before using it in any per-lesson calculation.
	 */
	public String getPackageNum() {
		return packageNum;
	}

	public void setPackageNum(String packageNum) {
		this.packageNum = packageNum;
	}

	public int getPackageType() {
		return packageType;
	}

	public void setPackageType(int packageType) {
		this.packageType = packageType;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getVoucherId() {
		return voucherId;
	}

	public void setVoucherId(String voucherId) {
		this.voucherId = voucherId;
	}
}
