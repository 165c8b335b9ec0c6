package com.ralrozo.coach.respon;

/**
 * 推广二维码 packagesale/getSaleQrCode，data 为 base64 图片
 */
public class GetSaleQrCodeRespon extends DataStringRespon {
}
