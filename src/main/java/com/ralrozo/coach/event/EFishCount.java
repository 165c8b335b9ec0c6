package com.ralrozo.coach.event;

/**
 * 鱼鱼总数量
 */
public class EFishCount {
}
