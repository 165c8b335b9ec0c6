/*
 * Stand-in for the Aliyun feedback SDK's com.alibaba.sdk.android.feedback.xblink.audio.Signer: the MD5
 * of the query and the app secret, or "" (no signature) while no secret is configured.
 */
package com.alibaba.sdk.android.feedback.xblink.audio;

import android.text.TextUtils;

import com.alibaba.sdk.android.feedback.xblink.config.AppConfig;

import java.security.MessageDigest;

public class Signer {

    public static String sign(String params) {
        String secret = AppConfig.getInstance().getAppSecret();
        if (TextUtils.isEmpty(secret)) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((params + secret).getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
