/*
 * A dialog with a text field that sends the typed content for the match set through setMatchId,
 * together with the stored user id and token. Submit does nothing while the field is empty. On
 * success it toasts a confirmation, dismisses and notifies the optional listener. On failure it
 * toasts the server message and stays open with the text kept. The close icon dismisses without
 * sending anything.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.MatchController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.BaseRespon;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import okhttp3.Call;

public class AddRecordDialog extends BaseAppDialog {

    private ImageView iv_close;
    private TextView tv_submit;
    private EditText et_content;
    private LinearLayout ll_content;

    private OnAddSuccessListener onAddSuccessListener;

    private String matchId;

    public AddRecordDialog(Activity activity) {
        super(activity);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_add_record);
        paddings(0);
        initView();
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        tv_submit = findViewById(R.id.tv_submit);
        et_content = findViewById(R.id.et_content);
        ll_content = findViewById(R.id.ll_content);

        // The backgrounds are built in code from BackgroundLibUtil rather than taken from the
        // layout.
        tv_submit.setBackground(BackgroundLibUtil.getThemeMax());
        ll_content.setBackground(BackgroundLibUtil.getWhiteAll8());
        et_content.setBackground(BackgroundLibUtil.getFafafa2DefaultLine0());

        iv_close.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.tv_submit:
                // TextUtils.isEmpty only checks for length 0, so text of only spaces, such as " ",
                // is still submitted.
                if (!TextUtils.isEmpty(et_content.getText().toString())) {
                    saveFeedBack();
                }
                break;
        }
    }

    /**
     * 保存
     */
    private void saveFeedBack() {
        // The user id comes from shared preferences and falls back to "" when missing; the request
        // is sent either way.
        String userId = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        IdRequest idRequest = new IdRequest();
        idRequest.setUserId(userId);
        idRequest.setToken(TypeKey.getInstance().getToken());
        // matchId stays null unless setMatchId was called before submitting.
        idRequest.setMatchId(matchId);
        idRequest.setContent(et_content.getText().toString());
        new MatchController(505, idRequest, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                BaseRespon baseRespon = new Gson().fromJson(response, BaseRespon.class);
                if (baseRespon.isSuccess()) {
                    SToast.show(MyApplication.getInstance().getResources().getString(R.string.add_seccess));
                    // The dialog dismisses before the listener runs, so the listener always sees
                    // it closed.
                    AddRecordDialog.this.dismiss();
                    if (onAddSuccessListener != null) {
                        onAddSuccessListener.onAddSuccess();
                    }
                } else {
                    SToast.show(baseRespon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    public void setOnAddSuccessListener(OnAddSuccessListener onAddSuccessListener) {
        this.onAddSuccessListener = onAddSuccessListener;
    }

    /**
     * 设置比赛id
     */
    public void setMatchId(String matchId) {
        // Must be set before the user submits, since saveFeedBack reads it at send time.
        this.matchId = matchId;
    }

    public interface OnAddSuccessListener {
        void onAddSuccess();
    }
}
