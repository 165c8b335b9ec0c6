/*
 * Deprecated phone entry screen that asks for an SMS code and, when the server reports success,
 * opens LoginVerificationActivity with the typed number. A text watcher keeps the send view
 * enabled only for an 11-digit number beginning with 1 and cuts longer input back to 11
 * characters. onViewClicked handles the clear and send taps, and the reply is read as JSON with
 * code and msg fields.
 */
package com.ralrozo.coach.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.LoginController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.utils.BackgroundLibUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class LoginActivity extends BaseBarActivity {

    /**
     * Clear icon, shown only while the phone field holds text.
     */
    private ImageView loginDeleIv;
    private TextView txGetcode;
    private EditText teleEt;
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    private void initView() {
        loginDeleIv = (ImageView) findViewById(R.id.loginDeleIv);

        teleEt = (EditText) findViewById(R.id.editText3);
        //添加文字改变监听器
        teleEt.addTextChangedListener(new MyTextWatcher());

        txGetcode = (TextView) findViewById(R.id.verificationCodeTv);
        BackgroundLibUtil.setTextColorEnable(txGetcode, R.color.black_micro_33, R.color.white);
        BackgroundLibUtil.setBackgroundEnable(txGetcode, R.dimen.px50dp, R.color.theme_backgroud, R.color.color_e0e0e0);
    }

    /**
     * Dispatches by view id; the switch has no default, so other ids do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginDeleIv:
                teleEt.setText("");
                break;
            case R.id.verificationCodeTv:
                String phone = teleEt.getText().toString();
                // The pattern is checked again at send time, so a request is only built for a
                // valid number: "13800138000" passes, while "23800138000" or a 10-digit number
                // shows the toast.
                if(!TextUtils.isEmpty(phone) && phone.matches("[1]\\d{10}")){
                    IdRequest request = new IdRequest();
                    request.setTel(phone);
                    new LoginController(36, request, new StringCallBack(getActivity()){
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
        }
    }

    private void setData(String response){
        // Both start empty so malformed JSON, which is only logged, falls through to the failure
        // branch.
        String code = "";
        String msg = "";
        try {
            JSONObject obj = new JSONObject(response);
            code = obj.optString("code");
            msg = obj.optString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Either "success" or "1", in any letter case, counts as sent; the number passed on is
        // read from the field again at this point.
        if(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("1")) {//发送成功，跳转到验证码页面

            LoginVerificationActivity.newInstance(getActivity(),teleEt.getText().toString());

        }else {
            // With no msg from the server the generic wrong-number text is shown.
            if(TextUtils.isEmpty(msg)){
                showToast(MyApplication.getInstance().getContext().getString(R.string.enter_the_correct_phone_number));
            }else{
                showToast(msg);
            }
        }
    }

    /**
     * Tracks the phone field, enabling txGetcode only for a valid number and toggling the clear
     * icon.
     */
    private class MyTextWatcher implements TextWatcher{
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            boolean isEnable = !TextUtils.isEmpty(str) && str.matches("[1]\\d{10}");

            // Exactly 11 invalid characters, such as "23800138000", only trigger the toast; 12 or
            // more, such as "138001380001", are cut to the first 11.
            if (!isEnable && str.length() > 10) {
                if (str.length() == 11) {
                    showToast(MyApplication.getInstance().getContext().getString(R.string.enter_the_correct_phone_number));
                } else {
                    // Recomputed from the kept 11 characters so the setEnabled below matches the
                    // trimmed text.
                    isEnable = !TextUtils.isEmpty(str) && str.substring(0,11).matches("[1]\\d{10}");
                    // 只截断超出11位的输入，避免重复setText引起的递归回调
                    teleEt.setText(str.substring(0,11));
                    // Puts the cursor at the end of the trimmed text; the nested onTextChanged
                    // from setText has already run on exactly 11 characters, so an invalid prefix
                    // also toasts there.
                    teleEt.setSelection(11);
                }
            }

            txGetcode.setEnabled(isEnable);
            // An empty field hides the clear icon; any single character shows it.
            loginDeleIv.setVisibility(str.length() > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
