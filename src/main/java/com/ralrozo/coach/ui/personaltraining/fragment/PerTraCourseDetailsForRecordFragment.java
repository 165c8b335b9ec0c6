/*
 * Lists the records for the userProjectId argument in the shared list layout and opens
 * PerTraCourseRecordActivity for a tapped record with its appoint id and progress. onCreateView
 * inflates and binds the layout, reads its arguments, builds the adapter, disables pull-to-refresh
 * and load-more, then loads the list once through getList. An EUpdateMovementRecord event sets
 * page back to 1 and reloads. page is advanced when exactly 10 items arrive, but only the project
 * id is sent to the server.
 */
package com.ralrozo.coach.ui.personaltraining.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrozo.coach.R;
import com.ralrozo.coach.controller.ClperactionsController;
import com.ralrozo.coach.event.EUpdateMovementRecord;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetClRecordDetailsModel;
import com.ralrozo.coach.respon.GetClRecordDetailsRespon;
import com.ralrozo.coach.ui.adapter.PerTraCourseDetailsForRecordAdapter;
import com.ralrozo.coach.ui.fragment.BaseV4Fragment;
import com.ralrozo.coach.ui.personaltraining.PerTraCourseRecordActivity;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class PerTraCourseDetailsForRecordFragment extends BaseV4Fragment {
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    private int page = 1;
    /**
     * The empty default survives only when there are no arguments. A bundle without the key sets
     * the field to null.
     */
    private String userProjectId = "";
    private PerTraCourseDetailsForRecordAdapter adapter;
    Unbinder unbinder;
    private View view;
    private String projectName = "";
    private String userName = "";
    /**
     * Read with getInt, so it is 0 when the bundle lacks the key.
     */
    private int isProgress;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // 加载布局文件
        view = inflater.inflate(R.layout.activity_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // 获取传值
        getIntentData();
        // 初始化控件
        initView();
        // 数据
        initdata();
        return view;
    }

    /**
     * 获取传值
     */
    private void getIntentData() {
        if (getArguments() != null) {
            userProjectId = getArguments().getString("userprojectid");
            projectName = getArguments().getString("projectName");
            userName = getArguments().getString("userName");
            isProgress = getArguments().getInt("isProgress");
        }
    }

    /**
     * 数据
     */
    private void initdata() {
        getList();
    }

    @Subscribe
    public void onEvent(EUpdateMovementRecord eUpdateMovementRecord) {
        // Resetting page first makes getList clear the no-more-data flag and hand page 1 to the
        // adapter along with the reloaded list.
        page=1;
        getList();
    }

    /**
     * 获取数据
     */
    private void getList() {
        // Clears a no-more-data flag left by an earlier last page or failure whenever page is 1.
        if (page == 1) vSmartRefreshLayout.setNoMoreData(false);
        IdRequest request = new IdRequest();
        request.setUserProjectId(userProjectId);
        // Only the project id is sent. The callback here is built without a context argument.
        new ClperactionsController(78, request, new StringCallBack() {
            @Override
            public void myError(Call call, Exception e, int id) {

                vSmartRefreshLayout.finishRefresh();
                // A network error marks the load-more as failed with no more data. The refresh is
                // finished too, so neither animation is left running.
                vSmartRefreshLayout.finishLoadMore(0, false, true);
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void onResponse_(String response, int id) {
                GetClRecordDetailsRespon respon = new Gson().fromJson(response, GetClRecordDetailsRespon.class);

                if (respon.isSuccess()) {
                    // 数据下载成功

                    // 保存到Adapter中
                    adapter.setData(respon.getData(), page);
                    // Example: 10 records move page from 1 to 2 and keep load-more open. 3
                    // records, or a null list, leave page at 1 and mark the last page.
                    if (respon.getData() != null && respon.getData().size() == 10) {
                        // 需要加载下一页的数据
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        // 这是最后一页数据了
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    // On a reported failure the message is toasted and load-more is stopped. page
                    // is left unchanged.
                    showToast(respon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }

                vSmartRefreshLayout.finishRefresh();
                // Runs after both branches, so the state layout always follows the adapter's
                // current item count.
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });
    }


    /**
     * 初始化控件
     */
    private void initView() {

        // 初始化recyclerView
        setAdapter();
        // 设置下拉刷新
        setRefreshLayout();
    }


    /**
     * 设置下拉刷新
     */
    private void setRefreshLayout() {
        // 默认没有加载更多
        vSmartRefreshLayout.setEnableLoadMore(false);
        // With both gestures off, a pull never reaches the empty onRefresh. onLoadMore runs only
        // if load-more is enabled again.
        vSmartRefreshLayout.setEnableRefresh(false);
        // scrollrefresh
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载
                getList();
            }
        });
    }

    /**
     * 初始化Adapter
     */
    private void setAdapter() {
        adapter = new PerTraCourseDetailsForRecordAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<GetClRecordDetailsModel>() {
            // Opens the record screen with the tapped model's appoint id and progress.
            @Override
            public void onClick(int position, View view, GetClRecordDetailsModel model) {
                // 点击
                PerTraCourseRecordActivity.newInstance(getActivity(), model.getAppointId(), model.getProgress());
            }
        });
        // 设置adapter
        rvContent.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is destroyed. A second unbind on the same
        // binder throws.
        unbinder.unbind();
    }
}
