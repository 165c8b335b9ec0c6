/*
 * A server-driven status picker. getData fetches the status list and the current status for the
 * stored teacher id, fills a single-select adapter with the list and marks the current status.
 * Tapping a row sends that row's status string as the new status. On success the listener receives
 * the string, a re-match request follows when it equals "1", and the dialog dismisses. The
 * constructor fetches nothing, so the list stays empty until a caller invokes getData.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.MatchController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.BaseRespon;
import com.ralrozo.coach.respon.CoachStatusModel;
import com.ralrozo.coach.respon.GetChangeCoachStatusByTeacherIdRespon;
import com.ralrozo.coach.ui.adapter.CoachStatusAdapter;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import okhttp3.Call;

/**
 * 更新教练状态的list
 */

public class AlertCoachStatusListDialog extends BaseAppDialog {

    private LinearLayout ll_content;
    private SRecyclerView rvContent;
    private CoachStatusAdapter adapter;

    private OnUpdateSuccessListener onUpdateSuccessListener;

    public AlertCoachStatusListDialog(Activity activity) {
        super(activity);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_alert_coach_status_list);
        paddings(0);
        initView();
    }

    /**
     * Callers must call this after construction; each call fetches again and replaces the list.
     */
    public void getData() {
        initData();
    }

    private void initData() {
        IdRequest idRequest = new IdRequest();
        idRequest.setTeacherId(SharedPreManager.getShared().getTeacherId());
        new MatchController(507, idRequest, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                GetChangeCoachStatusByTeacherIdRespon getChangeCoachStatusByTeacherIdRespon = new Gson().fromJson(response, GetChangeCoachStatusByTeacherIdRespon.class);
                if (getChangeCoachStatusByTeacherIdRespon.isSuccess()) {
                    // 取出status 列表及当前status
                    adapter.setData(getChangeCoachStatusByTeacherIdRespon.getData().getStatusList());
                    // The current status is applied after the list is replaced, so the selection
                    // refers to the new rows.
                    adapter.setSelect(getChangeCoachStatusByTeacherIdRespon.getData().getCurrentStatus());
                } else {
                    SToast.show(getChangeCoachStatusByTeacherIdRespon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    private void initView() {
        rvContent = findViewById(R.id.rv_content);
        ll_content = findViewById(R.id.ll_content);
        ll_content.setBackground(BackgroundLibUtil.getWhiteAll20());
        setTitleAdapter();
    }

    private void setTitleAdapter() {
        adapter = new CoachStatusAdapter(getOwnerActivity());
        adapter.setMode(SSelectedRecyclerAdapter.SelectedMode.SINGLE_MUST_ONE_SELECTED);
        adapter.setOnItemClickListener(new OnItemClickListener<CoachStatusModel>() {
            @Override
            public void onClick(int position, View v, CoachStatusModel model) {
                // Each tap sends the row's status at once; there is no confirm step.
                setData(model.getStatus());
            }
        });
        rvContent.setAdapter(adapter);
    }

    private void setData(final String state) {
        IdRequest idRequest = new IdRequest();
        idRequest.setTeacherId(SharedPreManager.getShared().getTeacherId());
        // String.valueOf leaves a String unchanged, except that a null status becomes the text
        // "null".
        idRequest.setStatus(String.valueOf(state));

        new MatchController(502, idRequest, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                BaseRespon baseRespon = new Gson().fromJson(response, BaseRespon.class);
                if (baseRespon.isSuccess()) {
                    // Unlike AlertCoachStatusDialog, nothing is saved to shared preferences here;
                    // the caller gets the new status only through the listener.
                    if (onUpdateSuccessListener != null) {
                        onUpdateSuccessListener.onSuccess(state);
                    }

                    //状态为"1"时重新发起匹配
                    againMatch(state);
                    AlertCoachStatusListDialog.this.dismiss();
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
     * 状态为"1"时请求重新匹配
     */
    private void againMatch(final String status) {
        // Writing "1".equals(status) avoids a NullPointerException on a null status; only the
        // exact string "1" triggers a re-match.
        if ("1".equals(status)) {
            String userId = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
            IdRequest idRequest = new IdRequest();
            idRequest.setUserId(userId);
            idRequest.setToken(TypeKey.getInstance().getToken());
            idRequest.setState(String.valueOf(status));
            new MatchController(506, idRequest, new StringCallBack() {
                @Override
                public void onResponse_(String response, int id) {
                    BaseRespon baseRespon = new Gson().fromJson(response, BaseRespon.class);
                    // Only a failed re-match is reported, through a toast.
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

    /**
     * Optional; without a listener a successful update still re-matches and dismisses.
     */
    public void setOnUpdateSuccessListener(OnUpdateSuccessListener onUpdateSuccessListener) {
        this.onUpdateSuccessListener = onUpdateSuccessListener;
    }

    public interface OnUpdateSuccessListener {
        void onSuccess(String status);
    }
}
