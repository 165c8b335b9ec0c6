/*
 * Shows the make-up lesson list for one camp lesson and lets the coach change a student's sign-in
 * from it. onCreateView binds the views, reads the lesson and allotment ids from the host
 * activity's intent, builds the adapter and the refresh listener, and then requests the first
 * page. getList and checkUserSignIn share the page counter and the two ids. A successful sign-in
 * change sets the page back to 1 and reloads the list. Pull-to-refresh also restarts from page 1,
 * while load-more stays turned off.
 */
package com.ralrozo.coach.ui.trainingcamp;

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
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.CampsignController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.BaseRespon;
import com.ralrozo.coach.respon.MakeUpLessonDetailV1Respon;
import com.ralrozo.coach.respon.MakeUpLessonModel;
import com.ralrozo.coach.respon.MakeUpLessonUserModel;
import com.ralrozo.coach.ui.adapter.TrainingCampMakeUpLessonsAdapter;
import com.ralrozo.coach.ui.fragment.BaseFragment;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

/**
 *  训练营补课列表
 */

public class TrainingCampMakeUpLessonsFragment extends BaseFragment {

    /**
     * Holds the ButterKnife binding so onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    private View view;
    /**
     * Next page to request. It is set back to 1 before each fresh load and goes up only when a
     * full page of 10 rows arrives.
     */
    private int page = 1;
    /**
     * Both ids come from the host activity's intent and are sent with every request this fragment
     * makes.
     */
    private String campLessonId;
    private String campAllotId;

    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    private TrainingCampMakeUpLessonsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_list, container, false);
        // Binding must come before initView and initData, because both use the bound views.
        unbinder = ButterKnife.bind(this, view);
        // The ids are read before the first request so that it carries them. initView runs before
        // initData because the response handler writes into the adapter that initView creates.
        getIntentData();
        initView();
        initData();
        return view;
    }

    private void getIntentData() {
        campLessonId = getActivity().getIntent().getStringExtra("extra_campLesson_id");
        campAllotId = getActivity().getIntent().getStringExtra("extra_camp_allot_id");
    }

    private void initData() {
        getList();
    }

    private void getList() {
        // A fresh load clears any earlier no-more-data flag so the list can page again.
        if (1 == page) {
            vSmartRefreshLayout.setNoMoreData(false);
        }
        String userid = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        IdRequest request = new IdRequest();
        request.setUserId(userid);
        request.setToken(TypeKey.getInstance().getToken());
        request.setCampLessonId(campLessonId);
        request.setCampAllotId(campAllotId);


        new CampsignController(903, request, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String response, int requestType1) {
                MakeUpLessonDetailV1Respon respon = new Gson().fromJson(response, MakeUpLessonDetailV1Respon.class);
                if (respon.isSuccess()) {
                    adapter.setData(respon.getData().getList(), page);
                    // A full page means more rows may follow. With 10 rows the page moves from 1
                    // to 2 and load-more stays open, while 7 rows marks the end.
                    if (respon.getData() == null || respon.getData().getList().size() != 10) {
                        // The arguments are delay, success and no-more-data.
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    } else {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    }

                } else {
                    showToast(respon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                // The refresh end and the state-layout update run on both branches, so the spinner
                // stops even when the server reports a failure.
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void myError(Call call, Exception e, int i) {
                // On a network error the rows already shown stay, and loading is marked failed
                // with no more data.
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0, false, true);
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });


    }

    private void initView() {


        setAdapter();


        //刷新
        setRefreshLayout();
    }

    private void setRefreshLayout() {
        // Only pull-to-refresh is active, so onLoadMore is left empty.
        vSmartRefreshLayout.setEnableLoadMore(false);
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Start again from the first page before reloading.
                page = 1;
                getList();
            }
        });
    }

    private void setAdapter() {


        adapter = new TrainingCampMakeUpLessonsAdapter(getActivity());
        adapter.setOnMakeUpLessonsClicklinstener(new TrainingCampMakeUpLessonsAdapter.OnMakeUpLessonsClicklinstener() {
            @Override
            public void onClick(int whichSection, View section, MakeUpLessonModel campScheduleModel, int signStatus, View sign, MakeUpLessonUserModel model) {
                // The user and the section both come from the row's user model. The other click
                // arguments are not used, and the status sent is always 3.
                checkUserSignIn(model.getAppUserId(), model.getWhichSection(), 3);

            }
        });
        rvContent.setAdapter(adapter);
    }


    /**
     * Sends the new sign-in status for one student in one section. On success the list reloads
     * from page 1, on failure the server message is shown as a toast, and network errors are
     * ignored.
     */
    private void checkUserSignIn(String appUserId, int whichSection, int signStatus) {
        String userid = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        IdRequest request = new IdRequest();
        request.setUserId(userid);
        request.setToken(TypeKey.getInstance().getToken());
        request.setCampLessonId(campLessonId);
        request.setAppUserId(appUserId);
        request.setWhichSection(String.valueOf(whichSection));
        request.setSignStatus(String.valueOf(signStatus));
        request.setCampAllotId(campAllotId);

        new CampsignController(905, request, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String response, int requestType1) {
                BaseRespon respon = new Gson().fromJson(response, BaseRespon.class);
                if (respon.isSuccess()) {
                    page = 1;
                    getList();
                } else {
                    showToast(respon.getMsg());
                }
            }
            @Override
            public void myError(Call call, Exception e, int i) {
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields that were bound in onCreateView.
        unbinder.unbind();
    }


}
