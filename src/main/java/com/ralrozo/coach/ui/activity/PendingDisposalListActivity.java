/*
 * Shows the current coach's pending private-teaching items in a pull-to-refresh list. onCreate
 * binds the views, then sets up the title, refresh listener and adapter, and finally calls
 * getList, which is also what a refresh runs. getList sends the coach id through
 * ClperactionsController. Its callback parses the JSON with Gson and hands the rows and the shared
 * page counter to the adapter. Both callback branches stop the refresh animation and switch the
 * state layout on the adapter's row count.
 */
package com.ralrozo.coach.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.controller.ClperactionsController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetPerUserPendingModel;
import com.ralrozo.coach.respon.GetPerUserPendingRespon;
import com.ralrozo.coach.ui.adapter.PendingDisposalAdapter;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

/**
 * 私教课程待处理
 */
public class PendingDisposalListActivity extends BaseTitleActivity {

    @BindView(R.id.lv_content)
    ListView lvContent;

    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;

    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    /**
     * Page counter handed to the adapter's setData along with each result; it is not put into the
     * request. A refresh resets it to 1, and it goes up by one after each successful non-empty
     * response.
     */
    private int page = 1;
    private PendingDisposalAdapter pendingDisposalAdapter;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, PendingDisposalListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_disposal_class_list);
        // Must run before initView, because every setup step touches the bound fields.
        ButterKnife.bind(this);
        initView();
        // First load runs with page still 1.
        getList();


    }

    private void initView() {
        initTitle();
        setRefreshLayout();
        setStoreAdapter();
    }

    private void setRefreshLayout() {
        // Load-more is switched off, so in practice only pull-to-refresh calls getList after the
        // first load.
        vSmartRefreshLayout.setEnableLoadMore(false);
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before fetching so the adapter receives page 1 with the fresh rows.
                page = 1;
                getList();
            }
        });


    }

    private void setStoreAdapter() {
        pendingDisposalAdapter = new PendingDisposalAdapter(getActivity());
        lvContent.setAdapter(pendingDisposalAdapter);
        pendingDisposalAdapter.setOnItemClickListener(new OnItemClickListener<GetPerUserPendingModel>() {
            @Override
            public void onClick(int i, View view, GetPerUserPendingModel getPerUserPendingModel) {


            }
        });

    }


    private void getList() {
        // The coach id comes from the shared-preferences manager each time, so it is read again on
        // every refresh.
        String coachId = SharedPreManager.getShared().getTeacherId();
        IdRequest idRequest = new IdRequest();


        idRequest.setCoachId(coachId);


        new ClperactionsController(74, idRequest, new StringCallBack(getActivity(), true) {
            @Override
            public void myError(Call call, Exception e, int id) {
                // On a network error the spinners stop, load-more is marked failed with no more
                // data, and the state layout reflects whatever rows the adapter still holds.
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0, false, true);
                vStateLayout.updateStateForCount(pendingDisposalAdapter.getCount());
            }

            @Override
            public void onResponse_(String response, int id) {
                GetPerUserPendingRespon getStoreRespon = new Gson().fromJson(response, GetPerUserPendingRespon.class);
                if (getStoreRespon.isSuccess()) {
                    pendingDisposalAdapter.setData(getStoreRespon.getData(), page);
                    // A null or empty list marks no more data and leaves page unchanged. A
                    // non-empty one advances page, for example from 1 to 2 after the first load.
                    if (getStoreRespon.getData() == null || getStoreRespon.getData().size() <= 0) {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    } else {

                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    }
                } else {
                    // A server-side failure shows the returned message and also marks no more
                    // data.
                    showToast(getStoreRespon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                vSmartRefreshLayout.finishRefresh();
                // Runs for success and failure alike, so the state layout always matches the
                // adapter's final count.
                vStateLayout.updateStateForCount(pendingDisposalAdapter.getCount());
            }
        });

    }

    private void initTitle() {
        getTitleView().setTitleText(getResources().getString(R.string.private_teaching_to_be_completed));
    }
}
