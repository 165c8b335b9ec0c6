/*
 * Holds process-wide settings: static base and API URLs taken from the ONLINE environment, a debug
 * flag and the Application. A lazily created singleton exposes the app key, secret and channel.
 */
package com.alibaba.sdk.android.feedback.xblink.config;

import android.app.Application;

public class AppConfig {

    public static String baseUrl = Environment.ONLINE.getBaseUrl();
    public static String apiUrl = Environment.ONLINE.getApiUrl();

    public static boolean debugEnabled = true;

    public static Application application;

    private String appKey;
    private String appSecret;
    private String channel;
    private static AppConfig instance;

    private AppConfig() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getChannel() {
        return channel;
    }
}
