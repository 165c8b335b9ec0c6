/*
 * Lists the training plans of one user project and opens the chosen plan in the in-app web view.
 * The project id and name arrive as intent extras and must be read before the title and the
 * request use them. onCreate then builds the adapter and the refresh layout and fetches the first
 * page. Each fetch sends only the project id through ClperactionsController with code 76 and hands
 * the list and the current page to the adapter. It then updates the refresh layout's finish state
 * and the empty-state view from the adapter's item count.
 */
package com.ralrozo.coach.ui.personaltraining;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.controller.ClperactionsController;
import com.ralrozo.coach.enums.ThemeMode;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetPlanModel;
import com.ralrozo.coach.respon.GetPlanRespon;
import com.ralrozo.coach.ui.activity.AppWebViewActivity;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.adapter.PerTraTrainingPlanAdapter;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

/**
 * des：教案列表
 */

public class PerTraTrainingPlanListActivity extends BaseTitleActivity {
    /**
     * Extra keys written by newInstance and read back in getIntentData.
     */
    public static final String EXTRA_USER_PROJECT_ID = "extra_userProjectId";
    public static final String EXTRA_PROJECT_NAME = "extra_projectName";
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;

    /**
     * Starts at 1, is reset to 1 by a refresh, and goes up by one after a full page of 10 items.
     */
    private int page = 1;
    private PerTraTrainingPlanAdapter adapter;
    private String userProjectId;
    private String projectName;

    public static void newInstance(Context context, String userProjectId, String projectName) {
        Intent intent = new Intent(context, PerTraTrainingPlanListActivity.class);
        intent.putExtra(EXTRA_USER_PROJECT_ID, userProjectId);
        intent.putExtra(EXTRA_PROJECT_NAME, projectName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        // Must run before initView and getData, because both use projectName or userProjectId.
        getIntentData();
        initView();
        getData();
    }

    @Override
    protected ThemeMode getThemeMode() {
        return ThemeMode.WHITE;
    }

    private void getIntentData() {
        userProjectId = getIntent().getStringExtra(EXTRA_USER_PROJECT_ID);
        projectName = getIntent().getStringExtra(EXTRA_PROJECT_NAME);
    }

    private void initView() {
        initTitle();
        setStoreAdapter();
        setRefreshLayout();
    }

    private void setRefreshLayout() {
        // Load-more is switched off, so refreshing is the way the list reloads; onRefresh resets
        // the page before fetching.
        vSmartRefreshLayout.setEnableLoadMore(false);
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                onRefreshData();
            }
        });
    }

    private void onRefreshData() {
        // Going back to page 1 makes getData clear the no-more-data flag, and the adapter receives
        // page 1 with the new list.
        page = 1;
        getData();
    }

    private void setStoreAdapter() {
        adapter = new PerTraTrainingPlanAdapter(getActivity());
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<GetPlanModel>() {
            @Override
            public void onClick(int id, View v, GetPlanModel model) {
                Bundle bundle = new Bundle();
                bundle.putString("title", projectName);
                // Plan type 0 builds the URL from a fixed document-viewer prefix plus the file
                // path expanded by ExampleUtil.getAliPicAll. Type 1 uses the model's own URL. Any
                // other type leaves "url" unset, but the web view still opens with only the title.
                if (model.getPlanType() == 0) {
                    bundle.putString("url", "https://docview.mingdao.com/op/view.aspx?src=" + ExampleUtil.getAliPicAll(model.getFilePath()));
                } else if (model.getPlanType() == 1) {
                    bundle.putString("url", model.getUrl());
                }
                goIntent(AppWebViewActivity.class, bundle, false);
            }
        });
    }

    private void getData() {
        // On the first page the no-more-data flag is cleared, so an end-of-list state left by an
        // earlier load does not carry over.
        if (page == 1) {
            vSmartRefreshLayout.setNoMoreData(false);
        }
        IdRequest idRequest = new IdRequest();
        idRequest.setUserProjectId(userProjectId);
        new ClperactionsController(76, idRequest, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String response, int id) {
                GetPlanRespon respon = new Gson().fromJson(response, GetPlanRespon.class);
                if (respon.isSuccess()) {
                    adapter.setData(respon.getData(), page);
                    // Exactly 10 items counts as a full page. With 10 items the page becomes 2 and
                    // the layout is told more data exists. With 4 items, or null data, the page
                    // stays unchanged and no more data is reported.
                    if (null != respon.getData() && respon.getData().size() == 10) {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);//加载成功，还有更多数据
                    } else {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);//加载成功，没有更多数据
                    }
                } else {
                    showToast(respon.getMsg());
                    // A failed reply shows the server message and finishes loading as failed,
                    // without changing the page.
                    vSmartRefreshLayout.finishLoadMore(0, false, true);//传入false表示加载失败
                }
                // Runs on every parsed reply, so the refresh indicator stops and the state layout
                // follows the adapter's current count.
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                // A request error stops refresh and loading the same way, leaving the data and
                // page untouched.
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0, false, true);//传入false表示加载失败
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });
    }

    private void initTitle() {
        // The title comes from the intent extra and is null if the caller passed none.
        getTitleView().setTitleText(projectName);
    }
}
