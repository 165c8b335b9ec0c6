/*
 * Code-based login screen: the user types a phone number, requests an SMS code, types the
 * 4-character code and logs in after accepting the terms toggle. Sending goes through
 * LoginController with 36, and a success code starts a 60-second TimeCount that locks the send
 * button. Logging in uses 35, and on success the token, user fields and flags are stored in
 * SharedPreManager and TypeKey, a push alias is registered and MainActivity opens. The phone
 * watcher gates txGetcode, which here is the login view, and the timer is cancelled in onDestroy.
 */
package com.ralrozo.coach.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.LoginController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.AliPushManager;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.VerifyLoginSmsRespon;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ChangeIpUtils;
import com.google.gson.Gson;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码登录页面
 */

public class LoginSingleActivity extends BaseBarActivity {

    private ImageView loginDeleIv;
    private TextView txGetcode;
    private EditText teleEt;
    private ImageView loginAgreeIv;
    private EditText et_code;
    private Button btn_send_code;
    /**
     * Starts true, so the terms icon shows selected and login is allowed until the user toggles it
     * off.
     */
    private boolean isAgree = true;
    /**
     * Created once in initView and started by setData after each successful send.
     */
    private TimeCount time;
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, LoginSingleActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_single);
        initView();
    }

    private void initView() {
        loginAgreeIv = (ImageView) findViewById(R.id.loginAgreeIv);
        loginAgreeIv.setImageResource(isAgree ? R.drawable.alogin_selected : R.drawable.alogin_select);
        loginDeleIv = (ImageView) findViewById(R.id.loginDeleIv);
        teleEt = (EditText) findViewById(R.id.editText3);
        et_code = (EditText) findViewById(R.id.et_code);
        btn_send_code = (Button) findViewById(R.id.btn_send_code);
        txGetcode = (TextView) findViewById(R.id.verificationCodeTv);
        // 60000 ms in total with a tick every 1000 ms, so the button counts down about sixty
        // seconds.
        time =new TimeCount(60000, 1000);//构造CountDownTimer对象
        //添加文字改变监听器
        teleEt.addTextChangedListener(new MyTextWatcher());
        BackgroundLibUtil.setTextColorEnable(txGetcode, R.color.black_micro_33, R.color.white);
        BackgroundLibUtil.setBackgroundEnable(txGetcode, R.dimen.px50dp, R.color.theme_backgroud, R.color.color_e0e0e0);
    }

    /**
     * Dispatches by view id, and ids not listed do nothing. btn_send_code requests the code, while
     * verificationCodeTv logs in.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code://发送验证码
                String phone = teleEt.getText().toString();
                // Only 1 followed by ten digits is sent, e.g. "13800138000"; anything else shows a
                // toast.
                if(!TextUtils.isEmpty(phone) && phone.matches("[1]\\d{10}")){
                    IdRequest request = new IdRequest();
                    request.setTel(phone);
                    new LoginController(36, request, new StringCallBack(this){
                        @Override
                        public void onResponse_(String response, int id) {
                            setData(response);
                        }
                        @Override
                        public void myError(Call call, Exception e, int id) {

                        }

                    });
                }else{
                    showToast(MyApplication.getInstance().getContext().getString(R.string.enter_the_correct_phone_number));
                }
                break;

            case R.id.loginAgreeIv:
                // Each tap flips isAgree and swaps the icon to match; login checks this flag
                // first.
                isAgree = !isAgree;
                loginAgreeIv.setImageResource(isAgree ? R.drawable.alogin_selected : R.drawable.alogin_select);
                break;
            case R.id.loginDeleIv:
                teleEt.setText("");
                break;
            case R.id.verificationCodeTv://登录
               login();
                break;
            case R.id.user_protocol:
                //用户协议和用户隐私
                TextView tv_user_protocol = (TextView) findViewById(R.id.user_protocol);
                // Tints the tapped link red before opening the page.
                tv_user_protocol.setTextColor(MyApplication.getInstance().getContext().getResources().getColor(R.color.red_small));
                Bundle bundle = new Bundle();
                // AppWebViewActivity receives the page title and address under the keys "title"
                // and "url".
                bundle.putString("title" ,MyApplication.getInstance().getContext().getString(R.string.user_protocol));
                bundle.putString("url" , "http://wx.coach-app.example/index/agreement");
                goIntent(AppWebViewActivity.class ,bundle,false);
                break;
            case R.id.admission_notice:
                //报名须知
                TextView tv_admission_notice = (TextView) findViewById(R.id.admission_notice);
                tv_admission_notice.setTextColor(MyApplication.getInstance().getContext().getResources().getColor(R.color.red_small));
                Bundle bundle2 = new Bundle();
                bundle2.putString("title" ,MyApplication.getInstance().getContext().getString(R.string.admission_notice));
                bundle2.putString("url" , "http://wx.coach-app.example/index/entrance");
                goIntent(AppWebViewActivity.class ,bundle2,false);
                break;
        }
    }

    private void login(){
        // Checks run in order: agreement, phone pattern, then code length. The first failure shows
        // a toast and stops.
        if(!isAgree){
            showToast(MyApplication.getInstance().getContext().getString(R.string.please_agree_pro));
            return;
        }
        String phone = teleEt.getText().toString();
        if(TextUtils.isEmpty(phone) || !phone.matches("[1]\\d{10}")) {
            showToast(MyApplication.getInstance().getContext().getString(R.string.enter_the_correct_phone_number));
            return;
        }
        String verify = et_code.getText().toString();
        // Only the length is checked, so any 4 characters such as "12ab" pass, while "123" or
        // "12345" show a toast.
        if(TextUtils.isEmpty(verify) || verify.length() != 4) {
            showToast(MyApplication.getInstance().getContext().getString(R.string.enter_the_correct_verification_code));
            return;
        }

        IdRequest request = new IdRequest();
        request.setTel(phone);
        request.setCode(verify);
        new LoginController(35, request, new StringCallBack(){
            @Override
            public void onResponse_(String response, int id) {
                setLoginData(response);
            }

            @Override
            public void myError(Call call, Exception e, int id) {
            }
        });
    }

    private void setLoginData(String response){
        // Gson returns null for an empty response, and then nothing is shown.
        VerifyLoginSmsRespon result = new Gson().fromJson(response, VerifyLoginSmsRespon.class);
        if(null != result){
            if(result.isSuccess()){
                // The token goes both to TypeKey for this session and to shared preferences under
                // "token"; the push alias below reads it back from TypeKey, so this order matters.
                TypeKey.getInstance().setToken(result.getData().getToken());
                SharedPreManager.getShared(MyApplication.getInstance().getContext()).setStrShared("token" , result.getData().getToken());
                SharedPreManager.getShared(MyApplication.getInstance().getContext()).setStrShared("userSig" , result.getData().getUsersig());
                // userSig and online go through the context-taking getShared, and the remaining
                // fields through the no-argument form.
                SharedPreManager.getShared(MyApplication.getInstance().getContext()).setIntShared("online" , result.getData().getOnline());
                SharedPreManager.getShared().setUserId(result.getData().getUser().getId());
                SharedPreManager.getShared().setHeadimgurl(result.getData().getUser().getHeadImg());
                SharedPreManager.getShared().setNickname(result.getData().getUser().getNickName());
                SharedPreManager.getShared().setTeacherId(result.getData().getTeacherId());
                SharedPreManager.getShared().setSysUserId(result.getData().getSysUserId());
                SharedPreManager.getShared().setType(result.getData().getType());
                SharedPreManager.getShared().setWhetherCamp(result.getData().getWhetherCamp());
                SharedPreManager.getShared().setGroupClass(result.getData().getGroupClass());
                // switchMembersType is reset to 0 on every successful login.
                SharedPreManager.getShared().setSwitchMembersType(0);
                AliPushManager.loginaAddAllias(TypeKey.getInstance().getToken());
                showToast(MyApplication.getInstance().getContext().getString(R.string.welcome_coach));
                goIntent(MainActivity.class, true);
            }else{
                // On failure the server message is shown as is.
                showToast(result.getMsg());
            }
        }
    }
    /**
     * Parses the send-code reply. Only a "success" or "1" code, in any letter case, starts the
     * countdown; otherwise msg or the generic wrong-number text is shown. Malformed JSON is logged
     * and treated as a failure because code stays empty.
     */
    private void setData(String response){
        String code = "";
        String msg = "";
        try {
            JSONObject obj = new JSONObject(response);
            code = obj.optString("code");
            msg = obj.optString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("1")) {
            time.start();//开始计时
        }else {
            if(TextUtils.isEmpty(msg)){
                showToast(MyApplication.getInstance().getContext().getString(R.string.enter_the_correct_phone_number));
            }else{
                showToast(msg);
            }
        }
    }

    /**
     * Follows the same rules as the phone watcher in LoginActivity. txGetcode, the login view
     * here, is enabled only for a valid 11-digit number, longer input is cut back to 11, and the
     * clear icon follows whether the field is empty.
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            boolean isEnable = !TextUtils.isEmpty(str) && str.matches("[1]\\d{10}");

            if (!isEnable && str.length() > 10) {
                if (str.length() == 11) {
                    showToast(MyApplication.getInstance().getContext().getString(R.string.enter_the_correct_phone_number));
                } else {
                    // Recomputed from the kept 11 characters so the setEnabled below agrees with
                    // the trimmed text the nested callback saw.
                    isEnable = !TextUtils.isEmpty(str) && str.substring(0,11).matches("[1]\\d{10}");
                    // 只截断超出11位的输入，避免重复setText引起的递归回调
                    teleEt.setText(str.substring(0,11));
                    teleEt.setSelection(11);
                }
            }

            txGetcode.setEnabled(isEnable);
            loginDeleIv.setVisibility(str.length() > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching btn_send_code after the activity is gone;
        // time is null only if initView never ran.
        if (time != null) {
            time.cancel();
        }
    }
    /**
     * Countdown that locks btn_send_code while running and shows the seconds left, then restores
     * it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * The final text is the verification_code string, and the button is clickable again in the
         * theme colour.
         */
        @Override
        public void onFinish() {// 计时完毕时触发
            btn_send_code.setText(getResources().getText(R.string.resend_vcode));
            btn_send_code.setText(MyApplication.getInstance().getContext().getString(R.string.verification_code));
            btn_send_code.setClickable(true);
            btn_send_code.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_backgroud));
        }

        @Override
        public void onTick(long millisUntilFinished){// 计时过程显示
            btn_send_code.setClickable(false);
            // Integer division truncates, e.g. 45300 ms left shows "(45)".
            String str = getResources().getText(R.string.resend_vcode) + "("+ millisUntilFinished / 1000 + ")";
            btn_send_code.setText(str);
            // Greyed colour while locked; onFinish restores the theme colour and clickability.
            btn_send_code.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro_cc));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // ChangeIpUtils sees every key press first; its result is ignored, and the key always goes
        // on to the default handling.
        ChangeIpUtils.onKeyDown(keyCode, event, getActivity());
        return super.onKeyDown(keyCode, event);
    }
}
