/*
 * Drives an SMS-code login screen: the phone number arrives as an Intent extra, a 60-second
 * countdown starts at once and keeps the resend button off, and a completed code in
 * VerificationCodeView is sent with the number through LoginController. A successful reply reaches
 * setLoginData, which stores the token and user fields in TypeKey and SharedPreManager, registers
 * a push alias, optionally fetches an IM signature, and opens MainActivity. The resend button
 * sends a new code request, and its reply either restarts the countdown or restores the resend
 * state through resendCodeUI. The countdown timer is shared state between onCreate, the resend
 * reply and onDestroy.
 */
package com.ralrozo.coach.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.ImController;
import com.ralrozo.coach.controller.LoginController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.AliPushManager;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetUsersigV1Respon;
import com.ralrozo.coach.respon.VerifyLoginSmsRespon;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.weight.VerificationCodeView;
import com.google.gson.Gson;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录的验证码界面
 */
@Deprecated
public class LoginVerificationActivity extends BaseBarActivity {
    /**
     * Intent key under which newInstance stores the phone number that getIntentData reads back.
     */
    public static final String EXTRA_TELE = "extra_tele_num";//手机号
    private TextView codeStaueTv;
    /**
     * Created in initView, started in onCreate, restarted after each successful resend and
     * cancelled in onDestroy.
     */
    private TimeCount time;//计时器
    private TextView tvGetcode;
    /**
     * Starts empty so the resend check rejects a screen opened without a number; getIntentData may
     * replace it with null when the extra is absent, which TextUtils.isEmpty also rejects.
     */
    private String teleNumStr = "";//手机号

    /**
     * Puts the number under EXTRA_TELE so getIntentData finds it when the activity starts.
     */
    public static void newInstance(Context context, String teleNum) {
        Intent intent = new Intent(context, LoginVerificationActivity.class);
        intent.putExtra(EXTRA_TELE, teleNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_verification);
        // getIntentData must run before initView, which writes teleNumStr into the number label,
        // and initView must run before time.start() because it creates the timer; reversing either
        // order shows an empty number or calls start on a null timer.
        getIntentData();
        initView();
        time.start();
    }


    private void initView() {
        ((VerificationCodeView) findViewById(R.id.verificationcodeview)).setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {//完成后
                IdRequest request = new IdRequest();
                request.setTel(teleNumStr);
                request.setCode(content);
                LoginController verifyLoginSmsController = new LoginController(35, request, new StringCallBack() {
                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse_(String response, int id) {
                        setLoginData(response);
                    }
                });

            }
        });
        codeStaueTv = (TextView) findViewById(R.id.codeStatueTv);
        ((TextView) findViewById(R.id.teleNumTv)).setText(teleNumStr);
        tvGetcode = (TextView) findViewById(R.id.sendVerificationTv);
        BackgroundLibUtil.setTextColorEnable(tvGetcode, R.color.color_ffb000, R.color.black_micro);
        // 60,000 ms in total with 1,000 ms ticks, so the label counts whole seconds down from
        // about 60 and onFinish fires after one minute.
        time = new TimeCount(60000, 1000);
    }

    private void getIntentData() {
        // A missing Intent leaves teleNumStr as the empty string.
        if (getIntent() == null) {
            return;
        }
        teleNumStr = getIntent().getStringExtra(EXTRA_TELE);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.sendVerificationTv:
                codeStaueTv.setVisibility(View.GONE);
                // Requires exactly 11 digits beginning with 1: a 1 followed by ten digits passes,
                // while ten digits in all, or a number starting with 2, gets a toast and no
                // request is sent.
                if (TextUtils.isEmpty(teleNumStr) || !teleNumStr.matches("[1]\\d{10}")) {
                    showToast(MyApplication.getInstance().getContext().getString(R.string.enter_the_correct_phone_number));
                    return;
                }
                // Disabled before the request so repeated taps cannot send several requests; it is
                // enabled again by resendCodeUI on error or rejection, or by the countdown
                // finishing on success.
                tvGetcode.setEnabled(false);
                IdRequest identifyRequest = new IdRequest();
                identifyRequest.setTel(teleNumStr);
                // Type 36 carries only the number; a network error restores the resend button,
                // while any reply goes to setVerificationCodeData.
                LoginController getLoginSmsController = new LoginController(36, identifyRequest, new StringCallBack(this) {
                    @Override
                    public void myError(Call call, Exception e, int id) {
                        resendCodeUI();
                    }

                    @Override
                    public void onResponse_(String response, int id) {
                        setVerificationCodeData(response);
                    }
                });
                break;

            default:
                break;
        }
    }

    private void setVerificationCodeData(String response) {
        // code and msg default to empty, so a reply that is not JSON, or lacks these keys, falls
        // to the failure branch.
        String code = "";
        String msg = "";
        try {
            JSONObject object = new JSONObject(response);
            code = object.optString("code");
            msg = object.optString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Either "success" or "1", in any letter case, counts as a sent code.
        if (code.equalsIgnoreCase("success") || code.equalsIgnoreCase("1")) {
            // Cancelling first resets a timer that may still be running, so start() counts the
            // full 60 seconds again.
            if (time != null) {
                time.cancel();
            }
            time.start();
        } else {
            resendCodeUI();
            // Falls back to the phone-number message when the server sends no msg.
            if (TextUtils.isEmpty(msg)) {
                showToast(MyApplication.getInstance().getContext().getString(R.string.enter_the_correct_phone_number));
            } else {
                showToast(msg);
            }

        }
    }

    // 计时器(60s)
    class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 总时长,计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            resendCodeUI();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            tvGetcode.setEnabled(false);
            // Integer division truncates, so 45,800 ms left shows 45 in the
            // resend_verification_code_d format.
            tvGetcode.setText(String.format(MyApplication.getInstance().getContext().getString(R.string.resend_verification_code_d), millisUntilFinished / 1000));

        }
    }

    /**
     * Shared by the countdown end, a network error and a rejected resend: enables the button,
     * restores its plain text and shows codeStaueTv, which onViewClicked hides again when a new
     * send starts.
     */
    private void resendCodeUI() {
        tvGetcode.setEnabled(true);
        tvGetcode.setText(MyApplication.getInstance().getContext().getString(R.string.resend_verification_code));
        codeStaueTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks no longer update this screen's views after destruction.
        if (time != null) {
            time.cancel();
        }
    }

    private void setLoginData(String response) {
        // Gson yields null for an empty body, which the next check absorbs; a reply whose success
        // flag is false only shows its msg.
        VerifyLoginSmsRespon verifyLoginSmsRespon = new Gson().fromJson(response, VerifyLoginSmsRespon.class);
        if (verifyLoginSmsRespon != null) {
            if (verifyLoginSmsRespon.isSuccess()) {
                // The token goes into the TypeKey singleton, read just below for the push alias,
                // and into preferences with the user fields under fixed keys; MainActivity later
                // reads "userid" and "userSig" from these same keys.
                TypeKey.getInstance().setToken(verifyLoginSmsRespon.getData().getToken());
                SharedPreManager.getShared(MyApplication.getInstance().getContext()).setStrShared("token", verifyLoginSmsRespon.getData().getToken());
                SharedPreManager.getShared(MyApplication.getInstance().getContext()).setIntShared("type", verifyLoginSmsRespon.getData().getType());
                SharedPreManager.getShared(MyApplication.getInstance().getContext()).setIntShared("groupclass", verifyLoginSmsRespon.getData().getGroupClass());
                SharedPreManager.getShared(MyApplication.getInstance().getContext()).setStrShared("userid", verifyLoginSmsRespon.getData().getUser().getId());
                SharedPreManager.getShared(MyApplication.getInstance().getContext()).setStrShared("nickname", verifyLoginSmsRespon.getData().getUser().getNickName());
                SharedPreManager.getShared(MyApplication.getInstance().getContext()).setStrShared("headimgurl", verifyLoginSmsRespon.getData().getUser().getHeadImg());
                SharedPreManager.getShared(MyApplication.getInstance().getContext()).setStrShared("userSig", verifyLoginSmsRespon.getData().getUsersig());
                SharedPreManager.getShared(MyApplication.getInstance().getContext()).setIntShared("online", verifyLoginSmsRespon.getData().getOnline());
                AliPushManager.loginaAddAllias(TypeKey.getInstance().getToken());
                // With IM enabled, initTimLogin requests a fresh user signature using the userid
                // saved just above; its answer shows the welcome toast and opens MainActivity.
                if (TypeKey.IS_HAS_IM) {
                    initTimLogin();
                    return;
                }
                showToast(MyApplication.getInstance().getContext().getString(R.string.welcome_coach));

                goIntent(MainActivity.class, true);
            } else {
                showToast(verifyLoginSmsRespon.getMsg());
            }
        }
    }

    private void initTimLogin() {
        // Reads the id from preferences, so it depends on setLoginData having stored it first; an
        // empty id skips the request.
        String userid = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        if (!TextUtils.isEmpty(userid)) {
            IdRequest idRequest = new IdRequest();
            idRequest.setUserId(userid);
            idRequest.setToken(TypeKey.getInstance().getToken());
            // Type 1201 with id and token; the returned signature overwrites the one setLoginData
            // stored, then the welcome toast and MainActivity follow.
            ImController getUserSigV1Controller = new ImController(1201, idRequest, new StringCallBack() {
                @Override
                public void onResponse_(String response, int id) {
                    GetUsersigV1Respon getUsersigV1Respon = new Gson().fromJson(response, GetUsersigV1Respon.class);
                    SharedPreManager.getShared(MyApplication.getInstance().getContext()).setStrShared("userSig", getUsersigV1Respon.getData().getUsersig());
                    showToast(MyApplication.getInstance().getContext().getString(R.string.welcome_coach));
                    goIntent(MainActivity.class, true);
                }

                @Override
                public void myError(Call call, Exception e, int id) {
                    showToast(MyApplication.getInstance().getContext().getString(R.string.welcome_coach));
                    goIntent(MainActivity.class, true);
                }
            });
        }
    }
}
