/*
 * Lists the items for the userProjectId argument and opens PrepareLessonsActivity, either for a
 * tapped item or for a new entry through the add button. onCreateView inflates and binds the
 * layout, reads the user name and project id from the arguments, sets up the adapter and refresh
 * layout, then loads the list through getList. Pull-to-refresh and load-more are both disabled, so
 * after creation the list reloads only when an UpdateMovents event is delivered. The page field is
 * handed to the adapter and advanced when 10 items arrive, but it is not part of the request.
 */
package com.ralrozo.coach.ui.personaltraining.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrozo.coach.R;
import com.ralrozo.coach.controller.ClperactionsController;
import com.ralrozo.coach.event.UpdateMovents;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetUserProjectListRespon;
import com.ralrozo.coach.respon.UserProjectModel;
import com.ralrozo.coach.ui.adapter.PerTraCourseDetailsForMomentsAdapter;
import com.ralrozo.coach.ui.fragment.BaseV4Fragment;
import com.ralrozo.coach.ui.personaltraining.PrepareLessonsActivity;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class PerTraCourseDetailsForMomentsFragment extends BaseV4Fragment {

    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    @BindView(R.id.tv_add)
    LinearLayout tvAdd;
    private int page = 1;
    private PerTraCourseDetailsForMomentsAdapter adapter;
    /**
     * Read from the "userprojectid" argument. It is sent as-is in every list request and passed on
     * to PrepareLessonsActivity.
     */
    private String userProjectId;
    /**
     * Kept so that onDestroyView can clear the bound view fields.
     */
    Unbinder unbinder;
    private View view;
    private String userName;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // 加载布局文件
        view = inflater.inflate(R.layout.fragment_per_tra_course_details_for_moments, container, false);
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
     * Bundle.getString returns null for a missing key, so these fields can be null even when
     * arguments exist. They stay null when there are no arguments at all.
     */
    private void getIntentData() {
        if (getArguments() != null) {
            userName = getArguments().getString("username");
            userProjectId = getArguments().getString("userprojectid");
        }
    }


    private void initdata() {
        getList();
    }

    /**
     * 获取课程列表
     */
    private void getList() {
        // Clears a no-more-data flag left by an earlier last page or failure whenever page is 1.
        if (page == 1) vSmartRefreshLayout.setNoMoreData(false);
        IdRequest request = new IdRequest();
        // Only the project id goes into the request. No page or row count is sent, but the
        // response size is still checked against 10.
        request.setUserProjectId(userProjectId);
        new ClperactionsController(79, request, new StringCallBack(getActivity()) {
            @Override
            public void myError(Call call, Exception e, int id) {
                // A failed call still ends any refresh and load-more in progress. The load-more is
                // marked as having no more data, then the state layout is updated from the
                // adapter's count.
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0, false, true);
                vStateLayout.updateStateForCount(adapter.getCount());

            }

            @Override
            public void onResponse_(String response, int id) {
                GetUserProjectListRespon respon = new Gson().fromJson(response, GetUserProjectListRespon.class);

                if (respon.isSuccess()) {
                    // 数据下载成功

                    // 保存到Adapter中
                    adapter.setData(respon.getData(), page);
                    // Exactly 10 items advance page and leave load-more open. Fewer items, or a
                    // null list, mark the last page.
                    if (respon.getData() != null && respon.getData().size() == 10) {
                        // 需要加载下一页的数据
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        // 这是最后一页数据了
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    // On a reported failure the message is toasted and page is left unchanged.
                    showToast(respon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }

                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // The fragment itself is the click listener. Clicks reach onClick below and are routed by
        // view id.
        tvAdd.setOnClickListener(this);
        tvAdd.setBackground(BackgroundLibUtil.getThemeMax());
        // 初始化recyclerView
        setDaysAdapter();
        // 设置下拉刷新
        setRefreshLayout();
    }


    /**
     * 设置下拉刷新
     */
    private void setRefreshLayout() {
        // 不能下拉刷新
        vSmartRefreshLayout.setEnableRefresh(false);
        // 默认没有加载更多
        vSmartRefreshLayout.setEnableLoadMore(false);
        // scrollrefresh
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 因为不能刷新，所以该方法为空
            }

            // Reached only while load-more is enabled, and setRefreshLayout turns it off.
            // Otherwise the list loads once at creation and again on UpdateMovents events.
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
    private void setDaysAdapter() {
        adapter = new PerTraCourseDetailsForMomentsAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<UserProjectModel>() {
            // A tapped item opens PrepareLessonsActivity with the item's id and its progress as
            // text, along with the stored user name and project id.
            @Override
            public void onClick(int position, View view, UserProjectModel model) {
                // 点击
                PrepareLessonsActivity.newInstance(getActivity(), userName, model.getId(), userProjectId, String.valueOf(model.getProgress()));
            }
        });
        // 设置adapter
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add:
                // The add button passes an empty id and empty progress where a tapped item would
                // pass its own values.
                PrepareLessonsActivity.newInstance(getActivity(), userName, "", userProjectId, "");
                break;
        }

    }

    /**
     * Resets page to 1 and runs getList again. This handler is called only
     * while the fragment is registered with EventBus.
     */
    @Subscribe
    public void onEvent(UpdateMovents updateMovents) {
        page = 1;
        getList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is destroyed. Calling unbind a second time
        // on the same binder throws.
        unbinder.unbind();
    }
}
