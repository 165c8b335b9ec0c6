package com.ralrozo.coach.respon;

/**
 * 微私教步骤 miniper/getSteps，data 为文本
 */
public class GetStepsRespon extends DataStringRespon {
}
