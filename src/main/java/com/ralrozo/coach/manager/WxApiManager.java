/*
 * Holds the app's single WeChat OpenSDK IWXAPI handle and sends pay, login and share requests
 * through it. init must run first with a non-null Application: it creates the handle and registers
 * the app id read from resources, and only the first such call does so. Each send method returns
 * the SDK's sendReq result. When that result is false, it also passes the stored application
 * context and true to ExampleUtil.isWeChatAppInstalled.
 */
package com.ralrozo.coach.manager;

import android.app.Application;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.slibrary.utils.LogUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApiManager {
    private static WxApiManager instance;
    /**
     * Static and assigned only inside init, so every caller of the singleton shares the same
     * registered handle.
     */
    private static IWXAPI api;
    private Application mApplication;
    private boolean isDebug;

    private WxApiManager() {
    }

    public static WxApiManager getInstance() {
        if (instance == null) {
            synchronized (WxApiManager.class) {
                if (instance == null) {
                    instance = new WxApiManager();
                }
            }
        }
        return instance;

    }

    public void setDebug( boolean isDebug) {
        this.isDebug = isDebug;
    }


    public synchronized void init( Application application) {
        if (application == null) {
            throw new NullPointerException("application is null");
        }
        // mApplication doubles as the initialised flag, so repeated init calls keep the first
        // application and do not register again.
        if (mApplication == null) {
            mApplication = application;
            api = WXAPIFactory.createWXAPI(application, null);
            api.registerApp(MyApplication.getInstance().getResources().getString(R.string.wx_appid));
        }
    }

    public IWXAPI getApi() {
        // Before init this logs an error and returns null, so pay, login and share would then
        // throw NullPointerException at sendReq.
        if (api == null) {
            LogUtil.e("IWXAPI is null");
        }
        return api;
    }

    /**
     * 拉起微信支付
     *
     * @return false 拉起微信失败
     */
    public boolean pay(PayReq payReq) {
        // On a false result, the fallback uses mApplication, which is set only by init, so this
        // path also requires init to have run.
        boolean sendReq = getApi().sendReq(payReq);
        if (!sendReq) {
            ExampleUtil.isWeChatAppInstalled(mApplication.getApplicationContext(), true);
        }
        return sendReq;
    }

    /**
     * 拉起微信登录授权
     *
     * @return false 拉起微信失败
     */
    public boolean login(SendAuth.Req req) {
        boolean sendReq = getApi().sendReq(req);
        if (!sendReq) {
            ExampleUtil.isWeChatAppInstalled(mApplication.getApplicationContext(), true);
        }
        return sendReq;
    }

    /**
     * 拉起微信分享
     *
     * @return false 拉起微信失败
     */
    public boolean share(SendMessageToWX.Req req) {
        boolean sendReq = getApi().sendReq(req);
        if (!sendReq) {
            ExampleUtil.isWeChatAppInstalled(mApplication.getApplicationContext(), true);
        }
        return sendReq;
    }
}
