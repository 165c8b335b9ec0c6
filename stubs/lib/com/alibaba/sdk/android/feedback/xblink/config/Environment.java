/*
 * Stand-in for the Aliyun feedback SDK's com.alibaba.sdk.android.feedback.xblink.config.Environment:
 * the feedback servers. The real service can't be had here, so the addresses are placeholders.
 */
package com.alibaba.sdk.android.feedback.xblink.config;

public enum Environment {
    ONLINE("https://feedback.aliyun.example/", "https://feedback-api.aliyun.example/");

    private final String baseUrl;
    private final String apiUrl;

    Environment(String baseUrl, String apiUrl) {
        this.baseUrl = baseUrl;
        this.apiUrl = apiUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getApiUrl() {
        return apiUrl;
    }
}
