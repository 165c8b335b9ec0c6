/*
 * Shows the signed-in user's door QR code together with their name and avatar. It requests the
 * code as a Base64 image through DoorQrCodeController under request code 41 and handles the reply
 * in stringCallBack. A good reply hides the refresh overlay, shows the decoded bitmap and restarts
 * a 30-second TimeCount. When that countdown finishes, the blurred placeholder and refresh overlay
 * return, and tapping the image asks for a new code. A reply with code "-2" wipes the stored login
 * data and opens the login screen.
 */
package com.ralrozo.coach.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.DoorQrCodeController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.respon.QrCode;
import com.ralrozo.coach.respon.QrCodeRespon;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.google.gson.Gson;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeActivity extends BaseBarActivity {

    @BindView(R.id.imageView24)
    ImageView imageView24;
    @BindView(R.id.refreshCl)
    ConstraintLayout refreshCl;
    private StringCallBack stringCallBack;
    /**
     * Counts how long the shown code stays valid; every successful reply restarts it, and
     * onDestroy cancels it.
     */
    private TimeCount time;

    /**
     * Read once in onCreate from the shared preference "userid", which is empty if absent, and
     * reused for every refresh request.
     */
    private String userId;

    /**
     * Opens the screen with a slide-up animation; both ways of closing play the matching
     * slide-down.
     */
    public static void newInstance(Activity context) {
        Intent i = new Intent(context, QrCodeActivity.class);
        context.startActivity(i);
        context.overridePendingTransition(R.anim.dialog_enter_sliding_from_bottom, 0);
    }

    @Override
    protected boolean getFlagsSecure() {
        return true;
    }

    @Override
    protected boolean getScreenOricentationPortrait() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        // The callback must exist before the first request below, because that request is handed
        // stringCallBack.
        initCallBack();
        initView();
        userId = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        // Asks for the first code; the reply comes back through stringCallBack with request code
        // 41, the only code that callback handles.
        new DoorQrCodeController(41, userId, stringCallBack);
        // The timer is assigned only after the first request is sent, so the reply handler checks
        // time for null before restarting it.
        time = new TimeCount(30000, 1000);//构造CountDownTimer对象
    }

    private void initView() {
        // A value of 1 means a member, who gets the member text, the stored avatar and their name;
        // any other value shows the login prompt, hides the name and uses the app icon.
        int userTypes = getIsVip();
        //显示用户状态
        TextView vipTv = findViewById(R.id.userVipTv);
        vipTv.setText(MyApplication.getInstance().getContext().getResources().getString(userTypes == 1 ? R.string.superdeer_member : R.string.pleaselogin));
        //显示用户名称
        String name = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("nickname", "");
        String nameStr = ExampleUtil.isMobileNum(name) ? ExampleUtil.teleName(name) : name;//如果name为手机号则以掩码格式显示
        TextView nameTv = findViewById(R.id.userNameTv);
        nameTv.setText(nameStr);
        //显示头像 1:vip 其他:普通
        ImageView userPicCI = findViewById(R.id.userPicCI);
        if (userTypes == 1) {
            String picUrl = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("headimgurl", "");
            GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(picUrl), R.mipmap.myapp, userPicCI);
        } else {
            nameTv.setVisibility(View.GONE);
            userPicCI.setImageResource(R.mipmap.myapp);
        }
        // Starts in the expired state, with the placeholder image, the refresh overlay visible and
        // the image tappable, until the first successful reply replaces them.
        imageView24.setClickable(true);
        overdueHint(true);
        setStatusBarColor(R.color.black_micro_cc);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView24://刷新二维码
                // Tapping stays disabled while a request is out; after initView, only
                // TimeCount.onFinish or a failed request makes the image clickable again.
                new DoorQrCodeController(41, userId, stringCallBack);
                imageView24.setClickable(false);
                break;
            case R.id.left_iv:
                // Result code 2 is set only here; the back button closes without setting a result.
                setResult(2);
                finish();
                overridePendingTransition(0, R.anim.dialog_exit_sliding_to_bottom);
                break;
        }
    }

    /**
     * 二维码超出有效时间提示
     */
    private void overdueHint(boolean overdue) {
        // Only the expired case swaps the image; in the valid case the caller sets the new bitmap
        // right after.
        if (overdue) imageView24.setImageResource(R.mipmap.vague);
        refreshCl.setVisibility(overdue ? View.VISIBLE : View.GONE);
    }

    /**
     * Base64转二维码Bitmap
     */
    private Bitmap base64ToFile(String base64QrCodeStr) {
        // Malformed Base64 makes decode throw IllegalArgumentException, and bytes that are not an
        // image make decodeByteArray return null, which the caller checks.
        byte[] buffer = Base64.decode(base64QrCodeStr, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
    }

    /**
     * Only onFinish does work, and the once-a-second ticks are ignored; with 30000 ms the code
     * counts as expired 30 s after it was shown.
     */
    class TimeCount extends CountDownTimer {//时间计数器
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            imageView24.setClickable(true);
            overdueHint(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from touching the views after the activity is gone.
        if (time != null)
            time.cancel();
    }


    private void initCallBack() {
        stringCallBack = new StringCallBack(this) {
            @Override
            public void onResponse_(String response, int requestCode) {

                if (requestCode == 41) {//二维码处理
                    String msg = "";
                    String code = "";
                    try {
                        // optString gives "" for a missing key, and a parse failure leaves both
                        // strings "", so such a reply falls through to the toast at the end.
                        JSONObject objectJ = new JSONObject(response);
                        code = objectJ.optString("code");
                        msg = objectJ.optString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // On success the whole reply is parsed again with Gson; a null at any step or
                    // an undecodable image leaves the screen unchanged, and no toast is shown.
                    if ("1".equalsIgnoreCase(code)) {//正确获取二维码
                        QrCodeRespon qrCodeRespon = new Gson().fromJson(response, QrCodeRespon.class);
                        if (qrCodeRespon != null) {
                            QrCode data = qrCodeRespon.getData();
                            if (data != null) {
                                Bitmap bitmap = base64ToFile(data.getQrCode());
                                if (bitmap != null) {
                                    overdueHint(false);
                                    imageView24.setImageBitmap(bitmap);
                                    //开始二维码时效倒计时30秒
                                    if (time != null) {
                                        // Cancelling before starting restarts the full 30 s even
                                        // if an earlier countdown was still running.
                                        time.cancel();
                                        time.start();
                                    }
                                }
                            }
                        }
                        return;
                    } else if (code.equalsIgnoreCase("-2")) {
                        goIntent(LoginSingleActivity.class, null, true);
                        //初始化本地用户信息
                        TypeKey.getInstance().setToken("");
                        SharedPreManager.getShared(MyApplication.getInstance().getContext()).setStrShared("token", "");
                        SharedPreManager.getShared(MyApplication.getInstance().getContext()).setStrShared("userid", "");
                        SharedPreManager.getShared(MyApplication.getInstance().getContext()).setStrShared("nickname", "");
                        SharedPreManager.getShared(MyApplication.getInstance().getContext()).setStrShared("sign", "");
                    }
                    // Reached for every code other than "1", including a reply that failed to
                    // parse.
                    showToast(msg);
                }
            }

            @Override
            public void myError(Call call, Exception e, int requestCode) {
                if (requestCode == 41) {
                    imageView24.setClickable(true);
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Closes with the slide-down animation but, unlike the back icon, sets no result.
        finish();
        overridePendingTransition(0, R.anim.dialog_exit_sliding_to_bottom);
    }
}
