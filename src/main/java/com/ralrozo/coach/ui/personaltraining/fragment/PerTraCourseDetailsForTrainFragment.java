/*
 * Shows a paged list of training plans for one user project, fetched from the server through
 * UserController. onCreateView inflates the layout and binds the views, reads the project id from
 * the arguments, builds the adapter and load-more handling, then requests the first page. Each
 * response is parsed with Gson and handed to the adapter with the current page number. The page
 * counter moves on only after a full page of LIST_ROWS arrives. After every response or error the
 * state layout is updated from the adapter's item count. Tapping an item opens a web view whose
 * content depends on the plan kind.
 */
package com.ralrozo.coach.ui.personaltraining.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.controller.UserController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.AdditionalHttpHeaderModel;
import com.ralrozo.coach.respon.TrainPlanListV2Respon;
import com.ralrozo.coach.respon.TrainPlanModel;
import com.ralrozo.coach.ui.activity.AppWebViewActivity;
import com.ralrozo.coach.ui.adapter.PerTraCourseDetailsForTrainAdapter;
import com.ralrozo.coach.ui.fragment.BaseV4Fragment;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 * 训练计划
 */
public class PerTraCourseDetailsForTrainFragment extends BaseV4Fragment {
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private View view;
    Unbinder unbinder;
    /**
     * One-based number of the next page to request; reset to 1 by onRefresh and advanced only
     * after a full page arrives.
     */
    private int page = 1;
    /**
     * Filled from the "userprojectid" argument; it stays empty when there are no arguments, and
     * becomes null if the arguments lack that key.
     */
    private String userProjectId = "";
    /**
     * Taken from the latest successful response and used as the web view title for older plans; it
     * is still empty if an item is tapped before any data has arrived.
     */
    private String projectName="";
    private PerTraCourseDetailsForTrainAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Order matters: getList sends userProjectId, so arguments are read first, and its
        // callbacks use adapter and vSmartRefreshLayout, so initView must run before initdata.
        getIntentData();
        initView();
        initdata();
        return view;
    }

    private void getIntentData() {
        if (getArguments() != null) {
            userProjectId = getArguments().getString("userprojectid");
        }
    }

    private void initdata() {
        getList();
    }

    private void getList(){
        // On the first page the no-more-data flag left from an earlier load is cleared, so
        // load-more works again after a restart.
        if(page ==1){
            vSmartRefreshLayout.setNoMoreData(false);
        }
        IdRequest request=new IdRequest();
        request.setCoachUserId(SharedPreManager.getShared().getUserId());
        request.setToken(TypeKey.getInstance().getToken());
        request.setUserProjectId(userProjectId);
        request.setRows(TypeKey.LIST_ROWS);
        request.setPage(page);
        new UserController(128, request, new StringCallBack() {
            @Override
            public void myError(Call call, Exception e, int id) {
                //关闭刷新状态
                vSmartRefreshLayout.finishRefresh();
                //关闭加载状态
                vSmartRefreshLayout.finishLoadMore(0, false, true);

                // On a network error page is not advanced, so the next load-more asks for the same
                // page again; the state is chosen from the items the adapter already holds.
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void onResponse_(String data, int status) {
                TrainPlanListV2Respon trainPlanListV2Respon = new Gson().fromJson(data, TrainPlanListV2Respon.class);
                if (trainPlanListV2Respon.isSuccess()) {
                    if (trainPlanListV2Respon.getData() != null) {
                        projectName=trainPlanListV2Respon.getData().getProjectName();
                        adapter.setData(trainPlanListV2Respon.getData().getTrainPlanList(), page);
                    }
                    // A full page means more may follow. With LIST_ROWS of 10 and 10 plans back,
                    // page goes from 1 to 2 and loading stays open; with 7 back, the third
                    // argument true marks no more data.
                    if (trainPlanListV2Respon.getData() != null && trainPlanListV2Respon.getData().getTrainPlanList().size() == TypeKey.LIST_ROWS) {
                        //因为成功后，所以页数自增
                        page++;
                        //关闭加载状态
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        //关闭加载状态
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    // When the server reports failure, its message is shown and loading is closed
                    // as failed with no more data; page keeps its value.
                    showToast(trainPlanListV2Respon.getMsg());
                    //关闭加载状态
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                //关闭刷新状态
                vSmartRefreshLayout.finishRefresh();

                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });
    }

    private void initView() {
        llContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_fafafa));
        setAdapter();
        setRefreshLayout();
    }


    private void setRefreshLayout() {
        //设置是否开启下拉刷新功能
        vSmartRefreshLayout.setEnableRefresh(false);
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes getList clear the no-more-data flag before the
                // request is sent.
                page = 1;
                getList();
            }
        });
    }

    private void setAdapter() {
        adapter = new PerTraCourseDetailsForTrainAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<TrainPlanModel>() {
            @Override
            public void onClick(int position, View view, TrainPlanModel o) {
                // An isNewTrainPlan of 0 marks an older plan. A planType of "0" opens the stored
                // file through an online document viewer, "1" opens the plan's own url, and any
                // other planType opens the web view without a url.
                if(o.getIsNewTrainPlan()==0){
                    //详情
                    Bundle mbundle = new Bundle();
                    mbundle.putString("title", projectName);
                    if ("0".equals(o.getPlanType())) {
                        mbundle.putString("url", "https://docview.mingdao.com/op/view.aspx?src=" + ExampleUtil.getAliPicAll(o.getFilePath()));
                    } else if ("1".equals(o.getPlanType())) {
                        mbundle.putString("url", o.getUrl());
                    }
                    AppWebViewActivity.newInstance(getActivity(), mbundle);
                }
                else if(o.getIsNewTrainPlan()==1){
                    // An isNewTrainPlan of 1 opens the fixed cycle detail page and passes the plan
                    // id as an extra HTTP header; any other value does nothing on tap.
                    Bundle mbundle = new Bundle();
                    mbundle.putBoolean("lefthind", true);
                    mbundle.putString("url", TypeKey.getInstance().PRICYCLEDETAIL_URL);

                    List<AdditionalHttpHeaderModel> additionalHttpHeaders = new ArrayList<>();
                    additionalHttpHeaders.add(new AdditionalHttpHeaderModel("trainPlanId", o.getTrainPlanId()));
                    // The ArrayList is cast to Serializable so it can travel in the Bundle.
                    mbundle.putSerializable("additionalHttpHeaders", (Serializable) additionalHttpHeaders);

                    AppWebViewActivity.newInstance(getActivity(), mbundle);
                }
            }
        });
        rvContent.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound view fields once the view is gone; calling unbind twice throws.
        unbinder.unbind();
    }
}
