package com.ralrozo.coach.event;

/**
 * 运动记录更新
 */
public class EUpdateMovementRecord {
}
