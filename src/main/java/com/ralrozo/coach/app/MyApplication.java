/*
 * The app's Application: keeps the instance for getInstance(), runs the start-up work of the
 * helpers (SLibrary, SharedPreManager, WeChat, Aliyun push), builds the Aliyun OSS client whose
 * endpoint is the preference "oss_endpoint", and clears the stored session on logout().
 */
package com.ralrozo.coach.app;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.manager.AliPushManager;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.manager.WxApiManager;
import com.ralrozo.slibrary.SLibrary;

public class MyApplication extends Application {

    // OSS 配置，endpoint 可通过 SharedPreManager 的 "oss_endpoint" 修改
    public static final String OSS_ENDPOINT_KEY = "oss_endpoint";
    public static final String OSS_ENDPOINT = "http://oss-cn-hangzhou.aliyuncs.com";
    private static final String OSS_ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    private static final String OSS_ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";

    // 登录后保存的会话信息
    private static final String[] SESSION_KEYS = {"token", "userid", "userSig", "nickname",
            "headimgurl", "teacherId", "sysUserId", "sign"};

    private static MyApplication instance;

    // 阿里云 OSS 客户端
    public OSS oss;

    public static MyApplication getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SLibrary.getInstance().init(this);
        SharedPreManager.getShared(this).init(this);
        WxApiManager.getInstance().init(this);
        AliPushManager.init(this);
        initOss();
    }

    /**
     * 按当前的 endpoint 设置创建 OSS 客户端
     */
    public void initOss() {
        String endpoint = SharedPreManager.getShared(this).getStringShared(OSS_ENDPOINT_KEY, OSS_ENDPOINT);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxErrorRetry(2);
        conf.setHttpDnsEnable(false);
        // an endpoint given as an IP address gets this as its Host header
        conf.setIpWithHeader(Uri.parse(endpoint).getAuthority());
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSS_ACCESS_KEY_ID, OSS_ACCESS_KEY_SECRET);
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
    }

    /**
     * 退出登录：清除保存的会话
     */
    public static void logout() {
        SharedPreManager shared = SharedPreManager.getShared(instance);
        for (String key : SESSION_KEYS) {
            shared.setStrShared(key, "");
        }
        TypeKey.getInstance().setToken("");
    }
}
