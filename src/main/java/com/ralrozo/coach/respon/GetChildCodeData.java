package com.ralrozo.coach.respon;

/**
 * 儿童二维码，qrCode 为 base64 图片
 */
public class GetChildCodeData extends QrCode {
}
