/*
 * Sets up the Alibaba cloud push SDK and manages the device's aliases. init creates the
 * notification channel and initializes and registers the push service. It then registers
 * MiPushRegister, HuaWeiRegister, OppoRegister, MeizuRegister and VivoRegister, with ids and keys
 * read from string resources. Each other method gets the service from PushServiceFactory, which
 * init prepares first. loginaAddAllias binds the device to one user by removing every other alias
 * and adding that user's. All push calls answer asynchronously, and their callbacks only log or do
 * nothing.
 */
package com.ralrozo.coach.manager;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.slibrary.utils.LogUtil;

public class AliPushManager {

    /**
     * Returns the service from PushServiceFactory and depends on PushServiceFactory.init having
     * run in init.
     */
    private static CloudPushService initPushService() {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        return pushService;
    }

    public static void init(Application context) {
        try {
            // The channel is created before the SDK starts. An exception at any step skips the
            // remaining registrations and is only printed, so the caller never sees it.
            createNotificationChannel(context);
            PushServiceFactory.init(context);
            final CloudPushService pushService = initPushService();
            // register reports its outcome later through this callback, and the callback only
            // logs.
            pushService.register(context, new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    LogUtil.e("init cloudchannel success");

                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    LogUtil.e("init cloudchannel failed -- errorcode:" + errorCode +
                            " -- errorMessage:" + errorMessage);
                }
            });
            LogUtil.e("DeviceId:" + pushService.getDeviceId());

            //小米
            MiPushRegister.register(context, MyApplication.getInstance().getResources().getString(R.string.xiaomi_id), MyApplication.getInstance().getResources().getString(R.string.xiaomi_key));
            //华为
            HuaWeiRegister.register(context);
            //oppo
            OppoRegister.register(context, MyApplication.getInstance().getResources().getString(R.string.oppo_appkey), MyApplication.getInstance().getResources().getString(R.string.oppo_appsecret));
            //魅族
            MeizuRegister.register(context.getApplicationContext(), MyApplication.getInstance().getResources().getString(R.string.meizu_id), MyApplication.getInstance().getResources().getString(R.string.meizu_key));
            //VIVO
            VivoRegister.register(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 8.0 创建通道
     */
    private static void createNotificationChannel(Context context) {
        //8.0还要创建NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs only on API 26 and above, where notifications need a channel; creates channel
            // id "1" with high importance and red lights.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //创建通道ID，名称，重要性
            String id = "1";
            String description = "notification description";
            CharSequence name = "notification channel";
            //创建IMPORTANCE_HIGH 通道后，会弹出悬挂通知
            //IMPORTANCE_DEFAULT 则不会
            int importance = NotificationManager.IMPORTANCE_HIGH;
            //以ID为1作为参数创建通道
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            channel.enableLights(true);//LED灯
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Values alternate off and on durations in milliseconds, starting with a 100 ms wait.
            long[] vibrate = {100, 200, 300, 400, 500, 400, 300, 200, 400};
            channel.setVibrationPattern(vibrate);
            // Creating a channel whose id already exists does not add a second channel, so
            // repeated init calls leave one channel.
            notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * 用户登录别名添加，如果之前绑定其它账号，先解绑其它账号
     */
    public static void loginaAddAllias(final String uId) {
        //先解绑自己以外的所有的别名
        removeAllAlias(uId);
        //再别名绑定
        addAlias(uId);
    }


    /**
     * 别名绑定
     */
    private static void addAlias(String userID) {
        // Blank ids are skipped; both callbacks are empty, so the outcome of the bind is not
        // surfaced.
        if (!TextUtils.isEmpty(userID)) {
            final CloudPushService pushService = initPushService();
            pushService.addAlias(userID, new CommonCallback() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onFailed(String s, String s1) {
                }
            });
        }
    }


    /**
     * 解绑除本身之外的所有别名
     */

    public static void removeAllAlias(final String uId) {
        final CloudPushService pushService = initPushService();
        // The alias list arrives later as text that is split on commas. Every entry not equal to
        // uId, ignoring case, is removed. For example, "a,b,U1" with uId "u1" removes a and b
        // only. Because uId itself is never removed, addAlias may finish before these removals
        // without the user's alias being lost.
        pushService.listAliases(new com.alibaba.sdk.android.push.CommonCallback() {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    String[] aliasArray = response.split(",");
                    if (aliasArray != null) {
                        for (String s : aliasArray) {
                            if (!s.equalsIgnoreCase(uId)) {
                                removeAlias(s);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * 解绑一个别名
     */
    private static void removeAlias(String userID) {
        // Blank entries from the split are skipped; the callbacks only log the returned value or
        // error message.
        if (!TextUtils.isEmpty(userID)) {
            final CloudPushService pushService = initPushService();
            pushService.removeAlias(userID, new CommonCallback() {

                @Override
                public void onSuccess(String s) {
                    LogUtil.e(s);

                }

                @Override
                public void onFailed(String s, String s1) {
                    LogUtil.e(s1);

                }
            });
        }
    }


}
