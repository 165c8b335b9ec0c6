/*
 * Lists the members of a group class schedule in a pull-to-refresh list. A tap on a row opens
 * either the member's homepage or ServiceReturnListActivity for that member. onCreateView binds
 * the views, reads the course and mould ids, builds the adapter and refresh layout, then calls
 * getList. getList sends code 205 and feeds the adapter, refresh layout and state layout from its
 * callback. Pull-to-refresh and ESaveUserLabel events both reload through onRefreshData, which
 * resets page to 1.
 */
package com.ralrozo.coach.ui.fragment;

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
import com.ralrozo.coach.controller.CoachScheduleController;
import com.ralrozo.coach.event.ESaveUserLabel;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.ClassUserSituationV1Respon;
import com.ralrozo.coach.respon.UserInfo;
import com.ralrozo.coach.ui.activity.ServiceReturnListActivity;
import com.ralrozo.coach.ui.adapter.GroupUserAdapter;
import com.ralrozo.coach.ui.membermain.MemberHomepageActivity;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * desc：团课档期的学员列表
 */

public class GroupUserListFragment extends BaseV4Fragment {

    /**
     * Argument keys read by getIntentData; if either is absent, that id stays null and is sent as
     * null.
     */
    public static final String EXTRA_COURSE_ID = "extra_courseId";
    public static final String EXTRA_MOULD_ID = "extra_mouldId";

    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;

    private View view;
    Unbinder unbinder;
    /**
     * Used only as the second argument to adapter.setData; the request itself carries no page
     * number.
     */
    private int page = 1;//页码

    private String courseId;
    private String mouldId;

    private GroupUserAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the same layout as GroupClassUserListFragment, so rv_content, v_state_layout
        // and v_smart_refresh_layout must all exist in it for binding to succeed.
        view = inflater.inflate(R.layout.fragment_group_class_user_list, container, false);
        // Bound before initView and initdata, since both the setup and the callbacks use these
        // views.
        unbinder = ButterKnife.bind(this, view);
        getIntentData();
        initView();
        initdata();
        return view;
    }

    private void getIntentData() {
        if (getArguments() != null) {
            courseId = getArguments().getString(EXTRA_COURSE_ID);
            mouldId = getArguments().getString(EXTRA_MOULD_ID);
        }
    }

    private void initdata() {
        getList();
    }

    private void getList() {
        IdRequest request = new IdRequest();
        request.setCourseId(courseId);
        request.setMouldId(mouldId);
        // Constructs the controller with code 205, the id request and this callback; results
        // return through myError or onResponse_.
        new CoachScheduleController(205, request, new StringCallBack(getActivity(), true) {
            @Override
            public void myError(Call call, Exception e, int id) {
                // On a network error the indicators stop, load-more ends as failed, and the state
                // layout is set from the rows the adapter already holds.
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0, false, true);

                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void onResponse_(String response, int id) {
                ClassUserSituationV1Respon respon = new Gson().fromJson(response, ClassUserSituationV1Respon.class);
                if (respon.isSuccess()) {
                    adapter.setData(respon.getData(), page);

                    // A non-empty list raises page and leaves load-more open; a null or empty
                    // list, which setData has still received, marks no more data.
                    if (respon.getData() != null && respon.getData().size() > 0) {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }

                } else {
                    // When the server reports failure, getMsg is shown as a toast and the adapter
                    // is left as it was.
                    showToast(respon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                // Stops the refresh indicator after both branches.
                vSmartRefreshLayout.finishRefresh();

                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });
    }

    private void initView() {
        setDaysAdapter();
        setRefreshLayout();
    }

    private void setRefreshLayout() {
        // With load-more disabled and its handler empty, only pull-to-refresh reloads the list.
        vSmartRefreshLayout.setEnableLoadMore(false);
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
    }

    private void onRefreshData() {
        page = 1;
        getList();
    }

    /**
     * 设置数据适配器
     */
    private void setDaysAdapter() {
        adapter = new GroupUserAdapter(getActivity());
        adapter.setState(1);
        // One listener serves the whole row and the clicked view picks the target. A tap on
        // service_visit_record_ll opens ServiceReturnListActivity and any other view opens
        // MemberHomepageActivity, both keyed by the member id.
        adapter.setOnItemClickListener(new OnItemClickListener<UserInfo>() {
            @Override
            public void onClick(int position, View view, UserInfo info) {
                if (view.getId() == R.id.service_visit_record_ll) {
                    ServiceReturnListActivity.newInstance(getActivity(), info.getId());
                } else {
                    MemberHomepageActivity.newInstance(getActivity(), info.getId());
                }
            }
        });

        rvContent.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a repeated unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Subscribe
    public void onEvent(ESaveUserLabel eSaveUserLabel) {
        // An ESaveUserLabel delivered here resets page to 1 and reloads the list.
        onRefreshData();//修改了用户标签，刷新列表
    }
}
