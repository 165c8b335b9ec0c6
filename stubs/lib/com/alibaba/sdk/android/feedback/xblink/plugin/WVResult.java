/*
 * Stand-in for the Aliyun feedback SDK's com.alibaba.sdk.android.feedback.xblink.plugin.WVResult: the
 * result a plugin hands back to the page, as JSON with its result code under "ret".
 */
package com.alibaba.sdk.android.feedback.xblink.plugin;

import org.json.JSONException;
import org.json.JSONObject;

public class WVResult {
    public static final String SUCCESS = "HY_SUCCESS";

    private String result = SUCCESS;
    private final JSONObject data = new JSONObject();

    public void setResult(String result) {
        this.result = result;
    }

    public void addData(String key, String value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String toJsonString() {
        try {
            return new JSONObject(data.toString()).put("ret", result).toString();
        } catch (JSONException e) {
            return data.toString();
        }
    }
}
