/*
 * Rename dialog. The caller sets appUserId before showing it, the user types a name, and confirm
 * sends that name with the stored user id and token through UserController with code 125. The
 * reply is parsed as BaseRespon. On success the listener is told and the dialog closes; otherwise
 * the server message is toasted and the dialog stays open for another try. Cancel only dismisses.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.UserController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.BaseRespon;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import okhttp3.Call;

public class EditUserNickDialog extends BaseAppDialog {
    private LinearLayout ll_content;
    private TextView tv_title;
    private EditText et_content;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private View v_btns_between;

    private OnUpdateNameListener onUpdateNameListener;

    /**
     * Id of the user being renamed, set through setAppUserId. It goes into the request unchanged,
     * so it is null if never set.
     */
    private String appUserId;

    public EditUserNickDialog(Activity activity) {
        super(activity);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_edit_user_nick);
        paddings(0);
        initView();
    }

    private void initView() {
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        v_btns_between = findViewById(R.id.v_btns_between);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        ll_content.setBackground(BackgroundLibUtil.getWhite8());
        et_content.setBackground(BackgroundLibUtil.getFafafa2DefaultLine8());
        tv_cancel.setBackground(BackgroundLibUtil.getThemeStrokMax());
        tv_confirm.setBackground(BackgroundLibUtil.getThemeMax());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                updateUserName();
                break;
        }
    }

    private void updateUserName() {

        // An empty field stops here with a toast and sends nothing. Text made only of spaces
        // passes, because isEmpty checks length only.
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            SToast.show(MyApplication.getInstance().getString(R.string.please_enter_the_user_name));
            return;
        }


        String userId = SharedPreManager.getShared().getUserId();
        String token = TypeKey.getInstance().getToken();
        IdRequest idRequest = new IdRequest();
        idRequest.setUserId(userId);
        idRequest.setToken(token);
        idRequest.setAppUserId(appUserId);
        // The name is read again from the field, so it is the text at the moment of the tap.
        idRequest.setName(et_content.getText().toString());
        // The request runs asynchronously, and the dialog stays open until onResponse_ sees a
        // successful reply.
        new UserController(125, idRequest, new StringCallBack(getOwnerActivity()
        ) {
            @Override
            public void onResponse_(String respon, int id) {
                // Gson maps the raw body to BaseRespon, and isSuccess then chooses between closing
                // the dialog and toasting getMsg.
                BaseRespon baseRespon = new Gson().fromJson(respon, BaseRespon.class);
                if (baseRespon.isSuccess()) {
                    if (onUpdateNameListener != null) {
                        // The listener is notified before the dialog is dismissed.
                        onUpdateNameListener.onSuccess();
                    }
                    EditUserNickDialog.this.dismiss();
                } else {
                    SToast.show(baseRespon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    public void setOnUpdateNameListener(OnUpdateNameListener onUpdateNameListener) {
        this.onUpdateNameListener = onUpdateNameListener;
    }

    /**
     * Has to be called before confirm is tapped, since updateUserName reads this field when
     * building the request.
     */
    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public interface OnUpdateNameListener {
        void onSuccess();
    }
}
