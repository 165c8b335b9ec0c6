/*
 * Holds the result of a login check: the user signature, the token, a UserModel, the teacher and
 * system user ids, and several int flags. The class checks and limits none of these values. The
 * Gson annotation maps the JSON key code onto the boolean field codeX, so its accessors are
 * isCodeX and setCodeX.
 */
package com.ralrozo.coach.respon;

import com.google.gson.annotations.SerializedName;

/**
 * 验证登陆状态
 */
public class VerifyLoginSmsModel {

	/**
	 * usersig and token share one declaration but are separate fields, each with its own getter
	 * and setter.
	 */
	private String usersig, token;
	private UserModel user;
	/**
	 * Because the JSON key comes from this annotation, the field can be renamed without changing
	 * parsing; removing the annotation would make Gson expect a key named codeX.
	 */
	@SerializedName("code")
	private boolean codeX;
	private int online;
	private String teacherId;// 教练id
	private String sysUserId;// 系统用户id
	private int groupClass;// 是否有训练营标签
	private int type;
	private int whetherCamp;

	public int getWhetherCamp() {
		return whetherCamp;
	}

	public void setWhetherCamp(int whetherCamp) {
		this.whetherCamp = whetherCamp;
	}

	public String getSysUserId() {
		return sysUserId;
	}

	public void setSysUserId(String sysUserId) {
		this.sysUserId = sysUserId;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public int getGroupClass() {
		return groupClass;
	}

	public void setGroupClass(int groupClass) {
		this.groupClass = groupClass;
	}

	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public String getUsersig() {
		return usersig;
	}

	public void setUsersig(String usersig) {
		this.usersig = usersig;
	}

	public boolean isCodeX() {
		return codeX;
	}

	public void setCodeX(boolean codeX) {
		this.codeX = codeX;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public UserModel getUser() {
		return user;
	}

	public void setUser(UserModel user) {
		this.user = user;
	}
}
