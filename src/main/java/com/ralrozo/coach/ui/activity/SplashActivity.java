/*
 * Entry screen that sets up the IM SDK's third-party push handling and then forwards to
 * MainActivity when getIsVip() is zero or more, or to LoginSingleActivity otherwise.
 */
package com.ralrozo.coach.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrozo.coach.manager.ImSdkManager;

public class SplashActivity extends BaseActivity {

    public static void newInstance(Context cxt) {
        Intent it = new Intent(cxt, SplashActivity.class);
        cxt.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the routing check, so push setup happens on every pass through this
        // screen, including the one started after logout.
        ImSdkManager.getInstance().initImSplashForThirdPush(this);
        if (getIsVip() >= 0) {
            goIntent(MainActivity.class, true);
        } else {
            goIntent(LoginSingleActivity.class, true);
        }
    }
}
