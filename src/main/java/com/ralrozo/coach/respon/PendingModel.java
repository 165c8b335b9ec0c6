package com.ralrozo.coach.respon;

/**
 * 待处理节点（nodeb、progress、record），同 GetClPerUserDeTailsModel
 */
public class PendingModel extends GetClPerUserDeTailsModel {
}
