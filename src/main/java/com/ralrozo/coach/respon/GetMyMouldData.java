/*
 * Holds a single int flag, showMiniMould, which reads as 0 when it was never set.
 */
package com.ralrozo.coach.respon;

/**
 * 是否可以查看小鸭训练计划
 */
public class GetMyMouldData {
private int showMiniMould;

public int getShowMiniMould() {
	return showMiniMould;
}

public void setShowMiniMould(int showMiniMould) {
	this.showMiniMould = showMiniMould;
}


}
