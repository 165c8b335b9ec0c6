/*
 * Shows the training record of one private-training appointment and lets the coach add, delete and
 * open movement entries and write a summary. The appointment id and progress arrive as intent
 * extras. Every load, from onResume or after a change, goes through getList, which fills the
 * adapter, the header texts, the send button state and the summary box from the server reply.
 * Adding, deleting, sending and summary saves each post an IdRequest through
 * ClperactionsController and parse the reply with Gson. The shared field data holds the last
 * successful reply and sendFlag mirrors its send state, so both are only meaningful after a list
 * load has succeeded.
 */
package com.ralrozo.coach.ui.personaltraining;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.ClperactionsController;
import com.ralrozo.coach.event.EUpdateMovementRecord;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.BaseRespon;
import com.ralrozo.coach.respon.ClPerUserMovementsChildrenModel;
import com.ralrozo.coach.respon.ClPerUserMovementsRecordFatherModel;
import com.ralrozo.coach.respon.ClPerUserMovementsRecordModel;
import com.ralrozo.coach.respon.GetClRecordData;
import com.ralrozo.coach.respon.GetClRecordRespon;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.adapter.PerTraCourseRecordAdapter;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.manager.SDHandlerManager;
import com.ralrozo.slibrary.manager.SEventManager;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *
 * 私教课记录界面
 *
 */

public class PerTraCourseRecordActivity extends BaseTitleActivity {

    /**
     * Holds the records of the last successful load; getList replaces its data, and its count
     * decides what the state layout shows.
     */
    private PerTraCourseRecordAdapter adapter;
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)//状态布局
            StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)//智能刷新控件
            SSmartRefreshLayout vSmartRefreshLayout;

    /**
     * Of these keys, only the appointment id and progress are written by newInstance and read back
     * in getIntentData.
     */
    public static final String EXTRA_APPOINT_ID = "extra_appoint_id";
    public static final String EXTRA_PROGRESS = "extra_progress";
    public static final String EXTRA_PROJECT_NAME = "extra_project_name";
    public static final String EXTRA_USERNAME = "extra_userName";
    public static final String EXTRA_COACH_NAME = "extra_coachName";
    public static final String EXTRA_VENUE_NAME = "extra_venueName";
    /**
     * Reset to 1 before reloads; when it is 1, getList clears the no-more-data mark on the refresh
     * layout before requesting.
     */
    private int page = 1;
    @BindView(R.id.ll_summary)
    LinearLayout llSummary;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_add_action)
    TextView tvAddAction;
    private String appointId;
    /**
     * The last successful list reply; it stays null until the first load succeeds, and the item
     * click reads the member id from it.
     */
    private GetClRecordData data;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    /**
     * Taken from the intent, defaulting to 0 when the extra is absent, and shown unchanged in
     * tvProgress.
     */
    private int progress;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_coach_name)
    TextView tvCoachName;
    @BindView(R.id.tv_venue_name)
    TextView tvVenueName;
    @BindView(R.id.et_summary)
    EditText etSummary;
    @BindView(R.id.tv_summary_num)
    TextView tvSummaryNum;
    /**
     * A value of 1 marks the record as sent. It is copied from each list reply and set to 1 by the
     * send button, and it goes out with every feedback save so autosaves carry the current state.
     */
    private int sendFlag;
    private TextWatcher textWatcher;
    /**
     * Time of the latest summary edit; the delayed check in the watcher compares against it to
     * tell whether typing has paused for two seconds.
     */
    private long startmill;
    private long endmill;

    /**
     * Starts this screen for one appointment without asking for a result back.
     */
    public static void newInstance(Context context, String appointId, int progress) {
        Intent intent = new Intent(context, PerTraCourseRecordActivity.class);
        intent.putExtra(EXTRA_APPOINT_ID, appointId);
        intent.putExtra(EXTRA_PROGRESS, progress);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_tra_course_record);
        // getIntentData writes to tvProgress, so it must run after ButterKnife.bind has filled the
        // view fields.
        ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the edit screen show up when the coach comes
        // back without any result being passed.
        getList();
    }

    private void getIntentData() {
        appointId = getIntent().getStringExtra(EXTRA_APPOINT_ID);
        progress = getIntent().getIntExtra(EXTRA_PROGRESS, 0);
        tvProgress.setText(String.valueOf(progress));
    }

    private void initView() {
        initTitle();
        setRefreshLayout();
        setAdapter();
        llSummary.setBackground(BackgroundLibUtil.getFafafa2DefaultLine8());
        tvSend.setBackground(BackgroundLibUtil.getThemeMax());
        tvAddAction.setBackground(BackgroundLibUtil.getThemeMax());
        // Both clicks are routed to onClick below, which calls the base class handler first.
        tvSend.setOnClickListener(this);
        tvAddAction.setOnClickListener(this);

        // Counts characters and autosaves the summary once typing stops. Each edit stamps
        // startmill and posts a check two seconds later, and only the check whose stamp was not
        // overtaken by a later edit sees a gap of at least 2000 ms. For example, edits at 0 ms and
        // 1500 ms post checks at 2000 and 3500 ms: the first sees 2000-1500=500 and skips, the
        // second sees 3500-1500=2000 and saves.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against a limit of 100; 37 characters reads
                // 37/100.
                tvSummaryNum.setText(s.toString().length() + "/100");
                startmill = System.currentTimeMillis();
                SDHandlerManager.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        endmill = System.currentTimeMillis();
                        if (endmill - startmill >= 2000) {
                            updateMovementRecordEdit();
                        }
                    }
                }, 2000);
            }
        };
    }

    /**
     * Detached while getList writes server text into the box, so that load does not count as an
     * edit or trigger an autosave.
     */
    private void removeEditviewEvent() {
        etSummary.removeTextChangedListener(textWatcher);
    }

    private void setEditviewEvent() {
        etSummary.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add_action:
                Intent intent = new Intent(this, ActionLibraryActivity.class);
                // The request code 2 is not checked on return; onActivityResult reacts to result
                // code 2 instead.
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_send:
                // Marks the record as sent before posting; the server's value on the next list
                // load then decides the button state.
                sendFlag = 1;
                updateMovementRecord();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked movements come back as a serializable list under movemented. A missing intent
        // or list throws inside the try and is only logged, and an empty list sends nothing.
        if (resultCode == 2) {
            try {
                List<ClPerUserMovementsChildrenModel> list = (List<ClPerUserMovementsChildrenModel>) data.getSerializableExtra("movemented");
                if (list.size() > 0) {
                    insertRecord(list);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加课程记录
     */
    private void insertRecord(List<ClPerUserMovementsChildrenModel> list) {
        IdRequest idRequest = new IdRequest();
        idRequest.setAppointId(appointId);
        idRequest.setActionsList(list);
        // On success, page is reset and the list reloaded; a failed reply shows the server
        // message, and the empty myError leaves the screen unchanged on transport errors.
        new ClperactionsController(712, idRequest, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String response, int id) {
                BaseRespon respon = new Gson().fromJson(response, BaseRespon.class);
                if (respon.isSuccess()) {
                    page = 1;
                    getList();
                } else {
                    showToast(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }


    private void initTitle() {
        getTitleView().setTitleText(getResources().getString(R.string.the_class_record));
    }

    private void setRefreshLayout() {
        // Both pull gestures are switched off, so the listener below only runs if they are enabled
        // elsewhere; the list loads through onResume and after each change instead.
        vSmartRefreshLayout.setEnableRefresh(false);
        vSmartRefreshLayout.setEnableLoadMore(false);
        // 刷新监听器
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多
                getList();
            }
        });
    }

    private void setAdapter() {
        adapter = new PerTraCourseRecordAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<ClPerUserMovementsRecordFatherModel>() {
            @Override
            public void onClick(int position, View v, ClPerUserMovementsRecordFatherModel item) {
                // Opens the edit screen for the tapped record, passing the member id from the last
                // successful load held in data.
                PerTraCourseRecordEditActivity.newInstance(getActivity(), item,data.getUserId());
            }
        });
        adapter.setOnDelListener(new PerTraCourseRecordAdapter.OnDelListener() {
            @Override
            public void onDel(int position, View view, ClPerUserMovementsRecordFatherModel item) {
                // The deletion goes to the server first, and the list is then reloaded from the
                // server rather than the row being removed locally.
                deleteRecord(item.getId());
            }
        });
        rvContent.setAdapter(adapter);
    }

    /**
     * 删除课程记录
     */
    private void deleteRecord(String id) {
        IdRequest idRequest = new IdRequest();
        idRequest.setId(id);
        new ClperactionsController(713, idRequest, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                BaseRespon respon = new Gson().fromJson(response, BaseRespon.class);
                if (respon.isSuccess()) {
                    getList();
                } else {
                    showToast(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 更新课程记录
     */
    private void updateMovementRecord() {
        IdRequest idRequest = new IdRequest();
        idRequest.setAppointId(appointId);
        // Sends the whole summary text together with sendFlag, which onClick has just set to 1.
        idRequest.setCoachFeedback(etSummary.getText().toString());
        idRequest.setSendFlag(sendFlag);
        new ClperactionsController(711, idRequest, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                BaseRespon respon = new Gson().fromJson(response, BaseRespon.class);
                if (respon.isSuccess()) {
                    // On success the list is reloaded, which disables the send button once the
                    // server reports the sent state, and an EUpdateMovementRecord event tells
                    // subscribers that the record changed.
                    SToast.show(MyApplication.getInstance().getString(R.string.has_been_sent));
                    getList();
                    SEventManager.post(new EUpdateMovementRecord());
                } else {
                    sendFlag = 0;
                    showToast(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                sendFlag = 0;
            }
        });
    }
    /**
     * 更新课程记录
     */
    private void updateMovementRecordEdit() {
        // Autosave called from the text watcher. It sends the same request as updateMovementRecord
        // but keeps the current sendFlag and stays silent on success without a reload, so the text
        // being typed is not replaced.
        IdRequest idRequest = new IdRequest();
        idRequest.setAppointId(appointId);
        idRequest.setCoachFeedback(etSummary.getText().toString());
        idRequest.setSendFlag(sendFlag);
        new ClperactionsController(711, idRequest, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                BaseRespon respon = new Gson().fromJson(response, BaseRespon.class);
                if (!respon.isSuccess()) {
                    showToast(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    private List<ClPerUserMovementsRecordFatherModel> getUpdateList() {
        List<ClPerUserMovementsRecordFatherModel> list = new ArrayList<>();
        for (int i = 0; i < data.getClPerUserMovementsRecordFatherList().size(); i++) {
            ClPerUserMovementsRecordFatherModel model = new ClPerUserMovementsRecordFatherModel();
            List<ClPerUserMovementsRecordModel> list1 = new ArrayList<>();
            for (int j = 0; j < data.getClPerUserMovementsRecordFatherList().get(i).getClPerUserMovementsRecordList().size(); j++) {
                if (j < data.getClPerUserMovementsRecordFatherList().get(i).getClPerUserMovementsRecordList().size() - 1) {
                    list1.add(data.getClPerUserMovementsRecordFatherList().get(i).getClPerUserMovementsRecordList().get(j));
                }
            }
            model.setClPerUserMovementsRecordList(list1);
            model.setClassVideo(data.getClPerUserMovementsRecordFatherList().get(i).getClassVideo());
            model.setActionsId(data.getClPerUserMovementsRecordFatherList().get(i).getActionsId());
            model.setId(data.getClPerUserMovementsRecordFatherList().get(i).getId());
            model.setPic(data.getClPerUserMovementsRecordFatherList().get(i).getPic());
            model.setTitle(data.getClPerUserMovementsRecordFatherList().get(i).getTitle());
            model.setUrl(data.getClPerUserMovementsRecordFatherList().get(i).getUrl());
            list.add(model);
        }
        return list;
    }

    /**
     * 课程记录列表
     */
    private void getList() {
        if (page == 1) {
            // 设置还有更多数据可以加载
            vSmartRefreshLayout.setNoMoreData(false);
        }
        IdRequest idRequest = new IdRequest();
        idRequest.setAppointId(appointId);
        new ClperactionsController(710, idRequest, new StringCallBack(getActivity(), true) {
            @Override
            public void myError(Call call, Exception e, int id) {
                // On a transport error both refresh states are finished, and the state layout is
                // chosen from whatever the adapter still holds.
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0, false, true);
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void onResponse_(String response, int id) {
                GetClRecordRespon respon = new Gson().fromJson(response, GetClRecordRespon.class);
                if (respon.isSuccess()) {
                    data=respon.getData();
                    adapter.setData(respon.getData().getClPerUserMovementsRecordFatherList());
                    // The local flag follows the server, so a later autosave sends back the state
                    // the server reported.
                    sendFlag = data.getSendFlag();
                    //课程已报告
                    if (data.getSendFlag() == 1) {
                        tvSend.setEnabled(false);
                        tvSend.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro));
                        tvSend.setText(MyApplication.getInstance().getString(R.string.has_been_sent));
                    } else {
                        tvSend.setEnabled(true);
                        tvSend.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro_33));
                        tvSend.setText(MyApplication.getInstance().getString(R.string.send));
                    }
                    tvProjectName.setText(respon.getData().getProjectName());
                    tvUserName.setText(respon.getData().getName());
                    tvCoachName.setText(respon.getData().getTeacherName());
                    tvVenueName.setText(respon.getData().getVenueName());
                    // The watcher is removed around setText and added again afterwards, so filling
                    // the box with server text neither starts the delay nor posts an autosave. The
                    // counter is set directly instead, showing 0/100 for a null or empty feedback.
                    removeEditviewEvent();
                    etSummary.setText(respon.getData().getCoachFeedback());
                    if(!TextUtils.isEmpty(respon.getData().getCoachFeedback())){
                        tvSummaryNum.setText(respon.getData().getCoachFeedback().length() + "/100");
                    }else {
                        tvSummaryNum.setText("0/100");
                    }
                    setEditviewEvent();
                } else {
                    showToast(respon.getMsg());
                }
                // Runs after both success and failure replies, so the refresh indicator always
                // stops and the empty or content state matches the adapter count.
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });
    }


}
