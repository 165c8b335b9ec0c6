/*
 * Shows one schedule confirmation as a status header above its lesson list, with a button to
 * confirm it. newInstance passes the title and confirmation id as intent extras. onCreate reads
 * them before it sets up the views and sends the first request, and every request then carries
 * that id. getData sends the id to CoachScheduleController, fills the header through setState and
 * hands the lesson list to the adapter. The confirm button opens a ConfirmDialog whose confirm
 * action calls confirmLesson, and a successful confirmation closes the screen and posts
 * ERefreshMessageList so the message list can reload.
 */
package com.ralrozo.coach.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.CoachScheduleController;
import com.ralrozo.coach.event.ERefreshMessageList;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.BaseRespon;
import com.ralrozo.coach.respon.ConfirmationModel;
import com.ralrozo.coach.respon.GetScheduleByMessageRespon;
import com.ralrozo.coach.respon.ScheduleByMessageLessonModel;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.adapter.GroupTableAdapter;
import com.ralrozo.coach.ui.dialog.ConfirmDialog;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.manager.SEventManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

/**
 * 描述: 课程推送列表
 */

public class GroupTableListActivity extends BaseTitleActivity {
    /**
     * Intent extra keys shared by newInstance and getIntentData; both sides must use the same key
     * for the title and the confirmation id to arrive.
     */
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_ID = "extra_id";
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_state_icon)
    ImageView ivStateIcon;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    private GroupTableAdapter adapter;
    /**
     * Next page to request. getData clears the no-more-data flag when it is 1 and increments it
     * only after a success that returned lessons, while onRefresh sets it back to 1.
     */
    private int page = 1;
    private String title;
    /**
     * Confirmation id from the intent, sent as the confirmation id in both the load request and
     * the confirm request; it is null when the extra was not supplied.
     */
    private String id;

    /**
     * Starts this screen with the text shown in the title bar and the confirmation id used by both
     * requests; MessageListActivity calls it for type-4 messages.
     */
    public static void newInstance(Context context, String title, String id) {
        Intent intent = new Intent(context, GroupTableListActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_table_list);
        ButterKnife.bind(this);
        // The extras must be read before initView and initData, because initTitle uses title and
        // getData sends id.
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        title = getIntent().getStringExtra(EXTRA_TITLE);
        id = getIntent().getStringExtra(EXTRA_ID);
    }

    private void initData() {
        getData();
    }

    private void initView() {
        tvConfirm.setBackground(BackgroundLibUtil.getThemeMax());
        // The activity itself is the listener, so taps on the confirm button reach onClick below.
        tvConfirm.setOnClickListener(this);
        initTitle();
        setAdapter();
        setRefreshLayout();
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only the confirm button is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The dialog is built once and reused, so later taps show the same instance with
                // the same message and listener.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.setData(MyApplication.getInstance().getString(R.string.operation_cannot_be_cancelled_after_class_schedule_is_confirmed_do_you_want_to_continue));
                    confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmLesson();
                        }
                    });
                }
                confirmDialog.show();
                break;
        }
    }

    /**
     * Created on the first tap on the confirm button and null until then.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Sends the confirmation id with the token and user id. On success it shows a toast, closes
     * this screen and posts ERefreshMessageList so a listening message list reloads; otherwise it
     * shows the server message and the screen stays open.
     */
    private void confirmLesson() {
        IdRequest request = new IdRequest();
        request.setToken(TypeKey.getInstance().getToken());
        request.setUserId(SharedPreManager.getShared().getUserId());
        request.setConfirmationId(id);
        new CoachScheduleController(219, request, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                BaseRespon respon = new Gson().fromJson(response, BaseRespon.class);
                if (respon.isSuccess()) {
                    showToast(MyApplication.getInstance().getString(R.string.identify_successful));
                    finish();
                    SEventManager.post(new ERefreshMessageList());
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
     * Loads the confirmation and its lessons for id. Both callbacks end the refresh animation and
     * pass the adapter's item count to the state layout, so the spinner stops on success, on a
     * failed response and on a network error.
     */
    private void getData() {
        // On the first page, a no-more-data flag left by an earlier empty load is cleared so
        // loading can resume.
        if (page == 1) {
            vSmartRefreshLayout.setNoMoreData(false);
        }
        IdRequest request = new IdRequest();
        request.setToken(TypeKey.getInstance().getToken());
        request.setUserId(SharedPreManager.getShared().getUserId());
        request.setConfirmationId(id);
        new CoachScheduleController(218, request, new StringCallBack() {
            @Override
            public void myError(Call call, Exception e, int id) {
                vSmartRefreshLayout.finishRefresh();
                // The arguments are finishLoadMore(delay, success, noMoreData), so a network error
                // ends loading as failed and marks that there is no more data.
                vSmartRefreshLayout.finishLoadMore(0, false, true);
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void onResponse_(String response, int id) {
                GetScheduleByMessageRespon respon = new Gson().fromJson(response, GetScheduleByMessageRespon.class);
                if (respon.isSuccess()) {
                    // The header is updated from the confirmation before the lessons are handed to
                    // the adapter together with the current page number.
                    setState(respon.getData().getConfirmation());
                    adapter.setData(respon.getData().getLessonList(), page);
                    // A non-empty list advances page and keeps loading open. An empty one marks no
                    // more data without changing page, so the next load asks for the same page
                    // again.
                    if (respon.getData() != null && respon.getData().getLessonList().size() > 0) {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                } else {
                    // A failed response hides the confirm button and clears both status texts
                    // through setState(null).
                    setState(null);
                    showToast(respon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });
    }

    /**
     * Maps the confirmation status to the header. Only status 1 shows the confirm button, with a
     * tip formatted with the expire time; status 2 formats its tip with the update date, and
     * statuses 3 and 4 use the expire time. Any other value, or null, hides the button, shows
     * icon_x and empties both texts.
     */
    private void setState(ConfirmationModel model) {
        if (model != null) {
            if (model.getStatus() == 1) {
                tvConfirm.setVisibility(View.VISIBLE);
                ivStateIcon.setImageResource(R.mipmap.icon_wait_conf);
                tvState.setText(MyApplication.getInstance().getString(R.string.to_be_confirmed));
                tvState.setText(MyApplication.getInstance().getString(R.string.to_be_confirmed));
                // The expire time is the single argument of the format string.
                tvTip.setText(String.format(MyApplication.getInstance().getString(R.string.to_be_confirmed_tip), model.getExpireTime()));
            } else if (model.getStatus() == 2) {
                tvConfirm.setVisibility(View.GONE);
                ivStateIcon.setImageResource(R.mipmap.icon_conf);
                tvState.setText(MyApplication.getInstance().getString(R.string.have_been_confirmed));
                tvTip.setText(String.format(MyApplication.getInstance().getString(R.string.have_been_confirmed_tip), model.getUpdateDate()));
            } else if (model.getStatus() == 3) {
                tvConfirm.setVisibility(View.GONE);
                ivStateIcon.setImageResource(R.mipmap.icon_x);
                tvState.setText(MyApplication.getInstance().getString(R.string.have_expired));
                tvTip.setText(String.format(MyApplication.getInstance().getString(R.string.have_expired_tip), model.getExpireTime()));
            } else if (model.getStatus() == 4) {
                tvConfirm.setVisibility(View.GONE);
                ivStateIcon.setImageResource(R.mipmap.icon_x);
                tvState.setText(MyApplication.getInstance().getString(R.string.lost_effectiveness));
                tvTip.setText(String.format(MyApplication.getInstance().getString(R.string.lost_effectiveness_tip), model.getExpireTime()));
            } else {
                tvConfirm.setVisibility(View.GONE);
                ivStateIcon.setImageResource(R.mipmap.icon_x);
                tvState.setText("");
                tvTip.setText("");
            }
        } else {
            tvConfirm.setVisibility(View.GONE);
            ivStateIcon.setImageResource(R.mipmap.icon_x);
            tvState.setText("");
            tvTip.setText("");
        }
    }

    private void setRefreshLayout() {
        // Load more is turned off, so after the first load only pull to refresh calls getData;
        // page still advances on success but each refresh resets it to 1.
        vSmartRefreshLayout.setEnableLoadMore(false);
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Restarting at page 1 also makes getData clear the no-more-data flag.
                page = 1;
                getData();
            }
        });
    }

    /**
     * The adapter is created in initView, before initData sends the first request, so getData's
     * callbacks can always call adapter.getCount.
     */
    private void setAdapter() {
        adapter = new GroupTableAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<ScheduleByMessageLessonModel>() {
            @Override
            public void onClick(int position, View view, ScheduleByMessageLessonModel model) {
            }
        });
        rvContent.setAdapter(adapter);
    }


    /**
     * The title from the intent is set once, on creation.
     */
    private void initTitle() {
        getTitleView().setTitleText(title);
    }
}
