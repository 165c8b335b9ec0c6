/*
 * A dialog with five fixed status rows, indexes 0 to 4, each made of a container, a text label and
 * an indicator view. Tapping a row sends that index as the teacher's new status. Only after the
 * server accepts it does the dialog save the index under "online" in shared preferences, highlight
 * the row and notify the listener. It then requests a re-match when the index is 1, and dismisses.
 * selectState clears all five rows before highlighting one, so at most one row is highlighted at a
 * time.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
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

/**
 * 更新教练状态
 */
@Deprecated
public class AlertCoachStatusDialog extends BaseAppDialog {

    private LinearLayout ll_content;
    private ConstraintLayout cl_state0;
    private ConstraintLayout cl_state1;
    private ConstraintLayout cl_state2;
    private ConstraintLayout cl_state3;
    private ConstraintLayout cl_state4;

    private TextView tv_state0;
    private TextView tv_state1;
    private TextView tv_state2;
    private TextView tv_state3;
    private TextView tv_state4;

    private View v_state0;
    private View v_state1;
    private View v_state2;
    private View v_state3;
    private View v_state4;

    private OnUpdateSuccessListener onUpdateSuccessListener;
    /**
     * The last tapped index, written by setData before its request and read by againMatch.
     */
    private int state;

    public AlertCoachStatusDialog(Activity activity) {
        super(activity);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_alert_coach_status);
        paddings(0);
        initView();
    }

    private void initView() {
        ll_content = findViewById(R.id.ll_content);
        cl_state0 = findViewById(R.id.cl_state0);
        cl_state1 = findViewById(R.id.cl_state1);
        cl_state2 = findViewById(R.id.cl_state2);
        cl_state3 = findViewById(R.id.cl_state3);
        cl_state4 = findViewById(R.id.cl_state4);

        tv_state0 = findViewById(R.id.tv_state0);
        tv_state1 = findViewById(R.id.tv_state1);
        tv_state2 = findViewById(R.id.tv_state2);
        tv_state3 = findViewById(R.id.tv_state3);
        tv_state4 = findViewById(R.id.tv_state4);

        v_state0 = findViewById(R.id.v_state0);
        v_state1 = findViewById(R.id.v_state1);
        v_state2 = findViewById(R.id.v_state2);
        v_state3 = findViewById(R.id.v_state3);
        v_state4 = findViewById(R.id.v_state4);

        ll_content.setBackground(BackgroundLibUtil.getWhiteAll20());

        cl_state0.setOnClickListener(this);
        cl_state1.setOnClickListener(this);
        cl_state2.setOnClickListener(this);
        cl_state3.setOnClickListener(this);
        cl_state4.setOnClickListener(this);

        // Row 0 is highlighted at construction whatever the saved status is; callers use
        // selectState to show the real status.
        selectState(0);
    }

    /**
     * Resets all five rows to grey text and a transparent indicator.
     */
    private void cleanState() {
        tv_state0.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.black_micro_33));
        tv_state1.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.black_micro_33));
        tv_state2.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.black_micro_33));
        tv_state3.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.black_micro_33));
        tv_state4.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.black_micro_33));

        v_state0.setBackgroundColor(ContextCompat.getColor(getOwnerActivity(), R.color.transparent));
        v_state1.setBackgroundColor(ContextCompat.getColor(getOwnerActivity(), R.color.transparent));
        v_state2.setBackgroundColor(ContextCompat.getColor(getOwnerActivity(), R.color.transparent));
        v_state3.setBackgroundColor(ContextCompat.getColor(getOwnerActivity(), R.color.transparent));
        v_state4.setBackgroundColor(ContextCompat.getColor(getOwnerActivity(), R.color.transparent));
    }

    /**
     * 选中状态
     */
    public void selectState(int state) {
        // Clearing first removes the previous highlight; a value outside 0 to 4 leaves every row
        // plain.
        cleanState();
        switch (state) {
            case 0:
                tv_state0.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.theme_backgroud));
                // Rows 1, 3 and 4 share the getTipWorkMax indicator, while rows 0 and 2 each use
                // their own drawable.
                v_state0.setBackground(BackgroundLibUtil.getTipLeaveMax());
                break;

            case 1:
                tv_state1.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.theme_backgroud));
                v_state1.setBackground(BackgroundLibUtil.getTipWorkMax());
                break;

            case 2:
                tv_state2.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.theme_backgroud));
                v_state2.setBackground(BackgroundLibUtil.getTipBusyMax());
                break;

            case 3:
                tv_state3.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.theme_backgroud));
                v_state3.setBackground(BackgroundLibUtil.getTipWorkMax());
                break;

            case 4:
                tv_state4.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.theme_backgroud));
                v_state4.setBackground(BackgroundLibUtil.getTipWorkMax());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A tap only maps the row to its index and sends it; the highlight changes only after the
        // server accepts the update.
        switch (view.getId()) {
            case R.id.cl_state0:
                setData(0);
                break;
            case R.id.cl_state1:
                setData(1);
                break;
            case R.id.cl_state2:
                setData(2);
                break;
            case R.id.cl_state3:
                setData(3);
                break;
            case R.id.cl_state4:
                setData(4);
                break;

        }
    }

    private void setData(final int state) {
        // Stored before the request is sent, because againMatch reads the field rather than its
        // parameter.
        this.state = state;
        IdRequest idRequest = new IdRequest();
        idRequest.setTeacherId(SharedPreManager.getShared().getTeacherId());
        // The index is sent as a decimal string, so tapping row 3 sends "3".
        idRequest.setStatus(String.valueOf(state));

        new MatchController(502, idRequest, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                BaseRespon baseRespon = new Gson().fromJson(response, BaseRespon.class);
                if (baseRespon.isSuccess()) {
                    // The index is saved under "online" only after the server confirms, so a
                    // failed update leaves the stored value unchanged.
                    SharedPreManager.getShared(MyApplication.getInstance().getContext()).setIntShared("online", state);

                    //改变显示的图标状态
                    selectState(state);
                    // The listener runs after the highlight and before the re-match request and
                    // the dismiss.
                    if (onUpdateSuccessListener != null) {
                        onUpdateSuccessListener.onSuccess(state);
                    }

                    //状态为1时重新发起匹配
                    againMatch(state);
                    // Dismissal doesn't wait for the re-match response.
                    AlertCoachStatusDialog.this.dismiss();
                } else {
                    SToast.show(baseRespon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 状态为1时请求重新匹配
     */
    private void againMatch(int state) {
        // Only status 1 triggers a re-match; every other index returns without a request.
        if (state == 1) {
            String userId = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
            IdRequest idRequest = new IdRequest();
            idRequest.setUserId(userId);
            idRequest.setToken(TypeKey.getInstance().getToken());
            // Sends the state field set by setData, as a string such as "1".
            idRequest.setState(String.valueOf(this.state));
            new MatchController(506, idRequest, new StringCallBack() {
                @Override
                public void onResponse_(String response, int id) {
                    BaseRespon baseRespon = new Gson().fromJson(response, BaseRespon.class);
                    // Only failure is reported, through a toast; success is silent.
                    if (!baseRespon.isSuccess()) {
                        SToast.show(baseRespon.getMsg());
                    }
                }

                @Override
                public void myError(Call call, Exception e, int id) {

                }
            });
        }
    }

    public void setOnUpdateSuccessListener(OnUpdateSuccessListener onUpdateSuccessListener) {
        this.onUpdateSuccessListener = onUpdateSuccessListener;
    }

    public interface OnUpdateSuccessListener {
        void onSuccess(int state);
    }
}
