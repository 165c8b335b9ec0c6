/*
 * The coach's training camps (workspace tile "training camp sign-in"): CampsignController 901
 * lists them, pull to refresh reloads, and a row opens TrainingCampDetailsActivity at its current
 * section.
 */
package com.ralrozo.coach.ui.trainingcamp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.controller.CampsignController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.CampSignInfoListV1Respon;
import com.ralrozo.coach.respon.CampSignInfoModel;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.adapter.TrainingCampAdapter;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

/**
 * 我的训练营
 */
public class TrainingCampListActivity extends BaseTitleActivity {

    /**
     * List views from the shared list layout, plus the adapter that holds the current rows.
     */
    private SRecyclerView rvContent;
    private StateLayout vStateLayout;
    private SSmartRefreshLayout vSmartRefreshLayout;
    private TrainingCampAdapter adapter;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, TrainingCampListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        getTitleView().setTitleText(getString(R.string.my_training_camp));
        rvContent = (SRecyclerView) findViewById(R.id.rv_content);
        vStateLayout = (StateLayout) findViewById(R.id.v_state_layout);
        vSmartRefreshLayout = (SSmartRefreshLayout) findViewById(R.id.v_smart_refresh_layout);
        // Each row's data opens the details screen with the lesson id, course name, allot id and
        // current section, in newInstance's parameter order.
        adapter = new TrainingCampAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<CampSignInfoModel>() {
            @Override
            public void onClick(int position, View view, CampSignInfoModel model) {
                // The course name is the second argument and the allot id the third, matching
                // newInstance rather than the order of the extras.
                TrainingCampDetailsActivity.newInstance(getActivity(), model.getCampLessonId(), model.getCourseName(),
                        model.getCampAllotId(), model.getCurrSection());
            }
        });
        rvContent.setAdapter(adapter);
        // Nothing is paged, so every getData call replaces the whole list.
        vSmartRefreshLayout.setEnableLoadMore(false);
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
        // The first load happens here. After that, only pull-to-refresh reloads; returning from
        // the details screen does not.
        getData();
    }

    private void getData() {
        // The request carries the stored user id, the current token and the teacher id.
        IdRequest request = new IdRequest();
        request.setUserId(SharedPreManager.getShared().getUserId());
        request.setToken(TypeKey.getInstance().getToken());
        request.setTeacherId(SharedPreManager.getShared().getTeacherId());
        // The controller is given code 901, the request and the callback. Results arrive in
        // onResponse_ or myError.
        new CampsignController(901, request, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String response, int id) {
                CampSignInfoListV1Respon respon = new Gson().fromJson(response, CampSignInfoListV1Respon.class);
                // On a failed response the rows already shown stay, and the server message is
                // shown as a toast.
                if (respon.isSuccess()) {
                    adapter.setData(respon.getData());
                } else {
                    showToast(respon.getMsg());
                }
                // Both outcomes end the refresh spinner and update the state layout from the
                // current row count. After a failed reload that count still includes the earlier
                // rows.
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });
    }
}
