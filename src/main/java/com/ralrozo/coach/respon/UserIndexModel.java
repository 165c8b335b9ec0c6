/*
 * Holds the home-page figures for one user: a risk label, the UserInfo record, and order,
 * appointment and coupon counts. The counts are kept as strings rather than numbers, so callers
 * must parse them before doing arithmetic, and a count the payload leaves out stays null.
 */
package com.ralrozo.coach.respon;

/**
 * Description：首页Model
 */

public class UserIndexModel {

	private int riskLabel;// 风险标签(1-有风险  0-无风险)
	private UserInfo user;// 用户信息
	private String orderCount;// 订单数量
	private String appointCount;// 预约数量
	private String ticketCount;// 优惠券数量


	public int getRiskLabel() {
		return riskLabel;
	}

	public void setRiskLabel(int riskLabel) {
		this.riskLabel = riskLabel;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public String getAppointCount() {
		return appointCount;
	}

	public void setAppointCount(String appointCount) {
		this.appointCount = appointCount;
	}

	public String getTicketCount() {
		return ticketCount;
	}

	public void setTicketCount(String ticketCount) {
		this.ticketCount = ticketCount;
	}
}
