/*
 * Shows a member's personal-training project list as a load-more list and opens a course detail
 * screen when an item is tapped. onCreateView reads the member id from the arguments, builds the
 * adapter and refresh layout, then fetches the first batch. Each later batch comes from the
 * load-more gesture, which calls the same getList. The page counter is shared between the request
 * callback and the adapter: it starts at 1, is passed to setData with each batch and advances only
 * when a full batch arrives.
 */
package com.ralrozo.coach.ui.membermain;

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
import com.ralrozo.coach.controller.UserController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetUserProjectListRespon;
import com.ralrozo.coach.respon.UserProjectModel;
import com.ralrozo.coach.ui.adapter.MemberPerTraAdapter;
import com.ralrozo.coach.ui.fragment.BaseV4Fragment;
import com.ralrozo.coach.ui.personaltraining.PerTraCourseDetailsActivity;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class MemberPerTraFragment extends BaseV4Fragment {

    Unbinder unbinder;
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    private MemberPerTraAdapter adapter;
    /**
     * Starts at 1 and only ever increases. Page 1 is the only value that resets the no-more-data
     * footer in getList.
     */
    private int page = 1;
    private View view;
    private String appUserId="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_list, container, false);
        // Binding must happen before initView and initdata, which use the bound recycler view and
        // refresh layout.
        unbinder = ButterKnife.bind(this, view);
        getIntentData();
        initView();
        initdata();
        return view;
    }

    private void getIntentData() {
        if (getArguments()!=null){
            appUserId=getArguments().getString("appUserId");
        }
    }

    private void initdata() {
        getList();
    }

    private void getList() {
        // On the first page the footer is reset, so load-more can fire again after an earlier
        // batch ended the list.
        if (page == 1) {
            vSmartRefreshLayout.setNoMoreData(false);
        }
        IdRequest request = new IdRequest();
        request.setUserId(appUserId);
        new UserController(127, request, new StringCallBack() {
            @Override
            public void onResponse_(String json, int requestCode) {
                GetUserProjectListRespon respon = new Gson().fromJson(json, GetUserProjectListRespon.class);
                if (respon.isSuccess()) {
                    adapter.setData(respon.getData(), page);
                    // A batch of exactly 10 counts as a full page. For example, 10 items move page
                    // from 1 to 2 and leave load-more open, while 7 items or a null list keep page
                    // unchanged and mark the list as finished. The arguments to finishLoadMore are
                    // delay, success and no-more-data.
                    if (respon.getData() != null && respon.getData().size() == 10) {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    showToast(respon.getMsg());
                    // A server-side failure shows the message and also closes load-more, so the
                    // footer offers no further attempt.
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                vSmartRefreshLayout.finishRefresh();
                // Runs on every success or failure path, so the state layout always receives the
                // current adapter count, including zero.
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void myError(Call call, Exception e, int requestCode) {
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0, false, true);
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });
    }

    private void initView() {
        setDaysAdapter();
        setRefreshLayout();
    }

    private void setRefreshLayout() {
        // Pull-to-refresh is disabled, so after the first request only onLoadMore triggers
        // getList.
        vSmartRefreshLayout.setEnableRefresh(false);
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getList();
            }
        });
    }

    private void setDaysAdapter() {
        adapter = new MemberPerTraAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<UserProjectModel>() {
            @Override
            public void onClick(int position, View v, UserProjectModel book) {
                // Opens the detail screen with the tapped project's id.
                PerTraCourseDetailsActivity.newInstance(getActivity(),book.getId());
            }
        });
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; a second unbind would throw.
        unbinder.unbind();
    }
}
