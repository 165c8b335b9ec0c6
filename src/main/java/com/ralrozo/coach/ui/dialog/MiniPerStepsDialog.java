/*
 * Shows a read-only dialog with the training step value for one call. setData keeps a non-empty
 * callId and sends request 1304, and the text the server returns is written into tv_step. The
 * close icon and the submit button both just dismiss the dialog, and the dialog sends nothing
 * back.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.controller.MiniperController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetStepsRespon;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import okhttp3.Call;

/**
 * 描述：显示训练步长
 */
public class MiniPerStepsDialog extends BaseAppDialog {
    private ImageView iv_close;
    private TextView tv_submit;
    private TextView tv_title;
    private TextView tv_step;

    private String callId;

    public MiniPerStepsDialog(Activity activity) {
        super(activity);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_mini_per_steps);
        // 去除dialog默认的内边距
        paddings(0);
        initView();
    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_step = (TextView) findViewById(R.id.tv_step);

        tv_submit.setBackground(BackgroundLibUtil.getThemeMax());

        iv_close.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        // The title is set in code rather than taken from the layout.
        tv_title.setText(getOwnerActivity().getString(R.string.training_steps));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // The confirm button does nothing more than close the dialog.
            case R.id.tv_submit:
                dismiss();
                break;
        }
    }

    public void setData(String callId) {
        // A null or empty callId is ignored: no request is sent, and the stored id and the shown
        // step stay as they were.
        if (!TextUtils.isEmpty(callId)) {
            this.callId = callId;
            getSteps();
        }
    }

    /**
     * 获取训练步长
     */
    private void getSteps() {
        IdRequest request = new IdRequest();
        request.setCallId(callId);
        new MiniperController(1304, request, new StringCallBack() {

            @Override
            public void onResponse_(String response, int id) {
                GetStepsRespon respon = new Gson().fromJson(response, GetStepsRespon.class);
                if (respon.isSuccess()) {
                    // On success the returned data is shown as-is; on failure the server message
                    // is shown and the step text is left unchanged.
                    tv_step.setText(respon.getData());
                } else {
                    SToast.show(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {
            }
        });
    }
}
