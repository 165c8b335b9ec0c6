/*
 * Shows the sign-in records of a camp lesson one section at a time and lets the coach change each
 * student's status. After the views are bound, the section list is fetched first. Its response
 * picks the starting section, using the intent's tab number when that is in range, and loads the
 * records for that section. Tapping a section tab reloads only when the choice changes or the list
 * is empty, and every status change fetches the current section again. The selected index, the
 * page counter and the lesson and allotment ids are shared by all requests, and the title
 * adapter's list must be filled before any call that depends on the section runs.
 */
package com.ralrozo.coach.ui.trainingcamp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.ralrozo.coach.respon.CampScheduleListV1Respon;
import com.ralrozo.coach.respon.CampScheduleModel;
import com.ralrozo.coach.respon.SignInPageModel;
import com.ralrozo.coach.respon.SignInPageV1Respon;
import com.ralrozo.coach.ui.adapter.TrainingCampSignInAdapter;
import com.ralrozo.coach.ui.adapter.TrainingCampSignInTitleAdapter;
import com.ralrozo.coach.ui.fragment.BaseFragment;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.weight.HorizontalScrollViewPageIndicator;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.SSelectedAdapter;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import okhttp3.Call;

/**
 *  训练营签到Fragment
 */

public class TrainingCampSignInFragment extends BaseFragment {

    /**
     * Holds the ButterKnife binding so onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    private View view;
    /**
     * Page of records to request next. getSelectItemData sets it to 1, and a full page of 10
     * records raises it.
     */
    private int page = 1;
    private String campLessonId;
    private String campAllotId;

    /**
     * Index into the title adapter's section list for the section being shown. The status-change
     * handlers also use it to find the section id.
     */
    private int selectItem = 0;
    @BindView(R.id.rv_title)
    HorizontalScrollViewPageIndicator rvTitle;
    @BindView(R.id.v_shadow)
    View vShadow;
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private TrainingCampSignInAdapter adapter;
    private TrainingCampSignInTitleAdapter titleAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_training_camp_sign_in, container, false);
        // Binding comes first, because initView and the response handlers use these views.
        unbinder = ButterKnife.bind(this, view);
        getIntentData();
        // initView creates both adapters, and the section and record responses write into them, so
        // it has to run before initData.
        initView();
        initData();
        return view;
    }



    private void getIntentData() {
        campLessonId = getActivity().getIntent().getStringExtra("extra_campLesson_id");
        campAllotId = getActivity().getIntent().getStringExtra("extra_camp_allot_id");
        // The tab extra counts from 1. Tab 3 selects index 2, while 0 or a missing extra keeps
        // index 0.
        int tab = getActivity().getIntent().getIntExtra("extra_tab", 0);
        if (tab>0){
            selectItem=tab-1;
        }
    }

    private void initData() {
        //  获取签到节数
        getTitleList();
    }

    //  获取签到节数
    private void getTitleList() {
        // This request carries only the lesson id.
        IdRequest request = new IdRequest();
        request.setCampLessonId(campLessonId);

        new CampsignController(902, request, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String response, int requestType1) {
                CampScheduleListV1Respon respon = new Gson().fromJson(response, CampScheduleListV1Respon.class);
                if (respon.isSuccess()) {
                    titleAdapter.setData(respon.getData().getScheduleList());
                    try {
                        if (respon.getData().getScheduleList().size()>0){
                            // If the requested index is past the end, the first section is used
                            // instead. For example, tab 5 with three sections gives index 4, which
                            // becomes 0. With no sections nothing is loaded.
                            if (selectItem  < respon.getData().getScheduleList().size()){
                                getSelectItemData(selectItem);
                                titleAdapter.selectItem(selectItem);
                            }else {
                                selectItem = 0;
                                getSelectItemData(selectItem);
                                titleAdapter.selectItem(selectItem);
                            }
                        }


                    }catch (Exception e){
                        // Any exception while choosing the starting section is caught and printed
                        // here.
                        e.printStackTrace();
                    }


                } else {
                    showToast(respon.getMsg());
                }

            }

            @Override
            public void myError(Call call, Exception e, int i) {
            }
        });


    }

    private void getList(String whichSection) {
        // A fresh load clears any earlier no-more-data flag.
        if (1 == page) {
            vSmartRefreshLayout.setNoMoreData(false);
        }
        String userid = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        IdRequest request = new IdRequest();
        request.setUserId(userid);
        request.setToken(TypeKey.getInstance().getToken());
        request.setCampLessonId(campLessonId);
        request.setWhichSection(whichSection);
        request.setCampAllotId(campAllotId);


        new CampsignController(904, request, new StringCallBack(getActivity(), true) {
            @Override
            public void onResponse_(String response, int requestType1) {
                SignInPageV1Respon respon = new Gson().fromJson(response, SignInPageV1Respon.class);
                if (respon.isSuccess()) {
                    adapter.setData(respon.getData().getSignInfoList(), page);
                    // Fewer than 10 records, or none at all, marks the end. Exactly 10 records
                    // moves the page from 1 to 2.
                    if (respon.getData().getSignInfoList() == null || respon.getData().getSignInfoList().size() != 10) {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    } else {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    }

                } else {
                    showToast(respon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                // Both branches stop the refresh and update the state layout, so the list view
                // reflects the outcome in either case.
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
        //背景
        vShadow.setBackground(BackgroundLibUtil.getDrawableGradient(R.dimen.px0dp, R.color.white, R.color.transparent, 180));

        setTitleAdapter();

        setAdapter();


        //刷新
        setRefreshLayout();
    }





    private void setRefreshLayout() {
        // Pull-to-refresh and load-more are both off, so the listener bodies stay empty. Records
        // change only through section taps and status updates.
        vSmartRefreshLayout.setEnableRefresh(false);
        vSmartRefreshLayout.setEnableLoadMore(false);
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    private void setAdapter() {


        adapter = new TrainingCampSignInAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<SignInPageModel>() {
            @Override
            public void onClick(int position, View v, SignInPageModel signInPageModel) {

                // Row tap: status 0 or 1 sends 2, and status 2 sends 0. The section is the one
                // currently selected, not one taken from the row.
                if (signInPageModel.getSignStatus() == 0 || signInPageModel.getSignStatus() == 1) {
                    checkUserSignIn(signInPageModel.getAppUserId(), titleAdapter.getList().get(selectItem).getWhichSection(), 2);
                }
                if (signInPageModel.getSignStatus()==2){
                    checkUserSignIn(signInPageModel.getAppUserId(), titleAdapter.getList().get(selectItem).getWhichSection(), 0);
                }
            }
        });

        adapter.setOnSignClicklinstener(new TrainingCampSignInAdapter.OnSignClicklinstener() {
            @Override
            public void onClick(int signStatus, View sign, SignInPageModel signInPageModel) {
                // Sign button: status 0 or 2 sends 1, and status 1 sends 0. Both listeners need
                // the title list to contain an entry at selectItem.
                if (signInPageModel.getSignStatus() == 0 || signInPageModel.getSignStatus() == 2) {
                    checkUserSignIn(signInPageModel.getAppUserId(), titleAdapter.getList().get(selectItem).getWhichSection(), 1);
                }
                if (signInPageModel.getSignStatus()==1){
                    checkUserSignIn(signInPageModel.getAppUserId(), titleAdapter.getList().get(selectItem).getWhichSection(), 0);
                }
            }
        });
        rvContent.setAdapter(adapter);
    }

    /**
     * Sends the new status for one student in the given section. On success the current section is
     * fetched again from page 1, on failure the server message is shown as a toast, and network
     * errors are ignored.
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
                    getSelectItemData(selectItem);
                } else {
                    showToast(respon.getMsg());
                }
            }
            @Override
            public void myError(Call call, Exception e, int i) {
            }

        });
    }

    private void setTitleAdapter() {
        titleAdapter = new TrainingCampSignInTitleAdapter(getActivity());
        titleAdapter.setMode(SSelectedAdapter.SelectedMode.SINGLE_MUST_ONE_SELECTED);

        rvTitle.setListenerOnTabItemSelected(new HorizontalScrollViewPageIndicator.OnTabItemSelectedListener() {
            @Override
            public void onSelected(View v, int position) {
                // The tab highlight moves on every tap, even when no reload follows.
                titleAdapter.selectItem(position);
                isGetSelectItemData(position);
            }
        });
        rvTitle.setAdapter(titleAdapter);
    }

    private void isGetSelectItemData(int position) {
        // Reloads when a new section is chosen, or when the same section has no rows, so tapping a
        // tab can retry an empty load. The old rows are cleared first so they do not appear under
        // the new section while it loads.
        if (selectItem != position || adapter.getList().size()==0){
            selectItem = position;
            adapter.setData(new ArrayList<SignInPageModel>());
            getSelectItemData(selectItem);
        }
    }

    private void getSelectItemData(int position) {
        // The page is set to 1 so the request asks for the first page. The section id is sent as
        // text, and the section's remarks fill the time label.
        page = 1;
        getList(String.valueOf(titleAdapter.getList().get(position).getWhichSection()));
        tvTime.setText(titleAdapter.getList().get(position).getRemarks());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields that were bound in onCreateView.
        unbinder.unbind();
    }
}
