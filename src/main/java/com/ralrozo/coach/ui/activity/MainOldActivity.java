/*
 * Shows a simple home screen with a logout button and a link to the IM screen, and on start checks
 * that the stored user is still accepted by the server, logging out when it is not. onCreate binds
 * the three text views, attaches the click listeners and only then sends the user request, so
 * every view exists before a callback can touch it. A second back press within two seconds closes
 * every activity, and push events are only logged.
 */
package com.ralrozo.coach.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.UserController;
import com.ralrozo.coach.event.EAliPush;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.respon.BaseRespon;
import com.ralrozo.slibrary.manager.SActivityManager;
import com.ralrozo.slibrary.utils.LogUtil;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class MainOldActivity extends BaseActivity {
    private TextView btn_logout;
    private TextView tv_main;
    private TextView tv_msg;
    /**
     * Time in milliseconds of the last back press; starting at 0 puts the first press outside the
     * two-second window, so it only shows the hint.
     */
    private long mExitTime = 0;
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_old);
        initView();
        register();

        getUserInformationV1();
    }

    private void register() {
        tv_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goIntent(IMActivity.class);
            }
        });
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    /**
     * Clears the session through MyApplication, opens SplashActivity and finishes this screen so
     * back cannot return to it.
     */
    private void logout() {
        MyApplication.logout();
        goIntent(SplashActivity.class);
        finish();
    }

    private void initView() {
        btn_logout = (TextView) findViewById(R.id.btn_logout);
        tv_main = (TextView) findViewById(R.id.tv_main);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
    }

    /**
     * Sends the stored user id (an empty string when none is saved) with request code 116. A
     * parsed response whose success flag is false forces logout, while a null parse or a network
     * error leaves the user signed in.
     */
    private void getUserInformationV1() {
        String userId = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        new UserController(116, userId, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                Gson gson = new Gson();
                BaseRespon respon = gson.fromJson(response, BaseRespon.class);
                if (respon != null) {
                    if (!respon.isSuccess()) {
                        logout();
                    }
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    @Subscribe
    public void onEvent(EAliPush aliPush) {
        LogUtil.e("devuser:" + aliPush.getTitle() + "__" + aliPush.getSummary());
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    /**
     * 双击退出程序
     */
    public void exitApp() {
        // Example: presses at 10000 ms and 11500 ms differ by 1500, which is not over 2000, so the
        // second press finishes all activities; a press at 13000 ms after one at 10000 ms only
        // shows the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            SToast.show("再按一次退出!");
        } else {
            SActivityManager.getInstance().finishAllActivity();
        }
        // Recorded after both branches, so every press starts a new window measured from itself.
        mExitTime = System.currentTimeMillis();
    }
}
