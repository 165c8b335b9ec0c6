/*
 * Describes one training plan: an id, an int status and a String type for progress state, text for
 * warm-up, aerobic, stretching and cool-down sections, a list of child movements, a step-progress
 * string and a linked plan id. Accessors only store and return values, so none of the listed
 * status or type codes is enforced.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetMoventsModel {

private String id;
// 生成状态 (0未生产 1 已生产)
private int status;
// 进度状态(1 开始 2 暂停 3 继续 4 完成)
private String type;
private String warmUp;
private String aerobic;
private String stretching;
private String coldBody;
// 一条训练计划下多个的动作
private List<ClPerUserMovementsChildrenModel> clPerUserMovementsChildren;
// 步骤进度(当前步骤/总步骤)
private String progress;
// 关联小鸭训练计划信息
private String userProjectId;

public String getUserProjectId() {
	return userProjectId;
}
public void setUserProjectId(String userProjectId) {
	this.userProjectId = userProjectId;
}
public String getAerobic() {
	return aerobic;
}
public void setAerobic(String aerobic) {
	this.aerobic = aerobic;
}
public String getColdBody() {
	return coldBody;
}
public void setColdBody(String coldBody) {
	this.coldBody = coldBody;
}
public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}
public String getProgress() {
	return progress;
}
/**
 * Kept as free text, for example "2/5" for step two of five; nothing here parses it or checks that
 * the current step is within the total.
 */
public void setProgress(String progress) {
	this.progress = progress;
}
public int getStatus() {
	return status;
}
/**
 * status is an int and reads as 0 when unset, the same as the not-generated code, while type is a
 * String whose codes must be compared as text, such as "4".
 */
public void setStatus(int status) {
	this.status = status;
}
public String getStretching() {
	return stretching;
}
public void setStretching(String stretching) {
	this.stretching = stretching;
}
public String getType() {
	return type;
}
public void setType(String type) {
	this.type = type;
}
public String getWarmUp() {
	return warmUp;
}
public void setWarmUp(String warmUp) {
	this.warmUp = warmUp;
}
public List<ClPerUserMovementsChildrenModel> getClPerUserMovementsChildren() {
	return clPerUserMovementsChildren;
}
/**
 * Stores the caller's list itself, so later edits to that list show through
 * getClPerUserMovementsChildren.
 */
public void setClPerUserMovementsChildren(List<ClPerUserMovementsChildrenModel> clPerUserMovementsChildren) {
	this.clPerUserMovementsChildren = clPerUserMovementsChildren;
}



}
