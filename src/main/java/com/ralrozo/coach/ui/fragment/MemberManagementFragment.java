/*
 * Shows a paged list of the signed-in coach's members, as either a private-coaching list or a
 * group-class list, chosen by a stored member type of 1 or 2. Pull-to-refresh and the switch
 * dialog's success callback both reset the page counter to 1, and load-more reuses the current
 * counter; every path goes through getList. getList reads the stored type and picks the title, the
 * adapter and the request to send. Each response passes its rows to that adapter with the current
 * page, advances the page only when rows came back, then closes the refresh and load-more
 * indicators and updates the state layout from the adapter's row count.
 */
package com.ralrozo.coach.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.CoachScheduleController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetMyClassUserModel;
import com.ralrozo.coach.respon.GetMyClassUserRespon;
import com.ralrozo.coach.respon.GetPerUserInfoListModel;
import com.ralrozo.coach.respon.GetPerUserInfoListRespon;
import com.ralrozo.coach.ui.activity.GroupMemberSearchActivity;
import com.ralrozo.coach.ui.activity.PtMemberSearchActivity;
import com.ralrozo.coach.ui.adapter.GroupMemberManagerAdapter;
import com.ralrozo.coach.ui.adapter.PtMemberManagerAdapter;
import com.ralrozo.coach.ui.dialog.SwitchMembersTypeDialog;
import com.ralrozo.coach.ui.membermain.MemberHomepageActivity;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.StatusBarUtil;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.coach.weightapp.AppTitle;
import com.ralrozo.slibrary.adapter.SSimpleAdapter;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class MemberManagementFragment extends BaseV4Fragment {
    @BindView(R.id.title)
    AppTitle title;
    @BindView(R.id.searchMemberLL)
    LinearLayout searchMemberLL;
    @BindView(R.id.searchMemberList)
    ListView searchMemberList;
    private View view;
    @BindView(R.id.v_statusbar)
    View vStatusbar;
    Unbinder unbinder;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    /**
     * Next page to request: reset to 1 by onRefreshData and incremented only after a successful
     * non-empty response, so an empty or failed load asks for the same page again next time.
     */
    private int page = 1;
    /**
     * Both adapters live for the whole fragment; switching type only changes which one is attached
     * to the ListView, so neither is rebuilt.
     */
    private GroupMemberManagerAdapter groupMemberManagerAdapter;//团课
    private PtMemberManagerAdapter ptMemberManagerAdapter;//私教
    /**
     * Created on first use and then kept, so its success listener is registered only once.
     */
    private SwitchMembersTypeDialog switchMembersTypeDialog;//选择类型弹窗

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ptmember_management, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Must run after initView, because getList uses the adapters and the refresh layout that
        // initView sets up.
        initData();
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        onRefreshData();
    }

    private void initView() {
        setStatusBar();
        initTitle();
        view.findViewById(R.id.searchMemberLL).setBackground(BackgroundLibUtil.getF5f5f5(R.dimen.px40dp));
        searchMemberLL.setOnClickListener(this);
        setRefreshLayout();
        // Both adapters are built up front, whatever the current type, so getList can attach
        // either one at any time.
        setPerAdapter();
        setGroupAdapter();
    }

    private void initTitle() {
        title.setTitleText(getString(R.string.member_management));
        title.setRightText(getString(R.string.switch_mode));
        title.getRightTextView().setTextColor(ContextCompat.getColor(getActivity(),R.color.theme_backgroud));
        title.getLeftImageView().setImageResource(R.mipmap.icon_back);
        title.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        title.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSwitchMembersTypeDialog();
            }
        });
    }

    /**
     * 显示选择类型弹窗
     */
    private void showSwitchMembersTypeDialog(){
        if (switchMembersTypeDialog == null){
            switchMembersTypeDialog = new SwitchMembersTypeDialog(getActivity());
            switchMembersTypeDialog.setOnUpdateSuccessListener(new SwitchMembersTypeDialog.OnUpdateSuccessListener() {
                @Override
                public void onSuccess(int type) {
                    // The type passed back is ignored here; getList rereads the stored value when
                    // it loads page 1.
                    onRefreshData();
                }
            });
        }
        // The current stored type, 1 or 2, is passed in before show so the dialog opens with it
        // selected.
        switchMembersTypeDialog.selectState(getSwitchMembersType());
        switchMembersTypeDialog.show();
    }

    /**
     * 获取会员类型
     */
    private int getSwitchMembersType(){
        // A stored 0 means no type has been chosen yet. It is seeded from getType(): 1 stays 1 and
        // any other value becomes 2, and the result is written back so later calls skip this
        // branch. For example, getType() returning 3 stores 2, which selects the group list.
        if (SharedPreManager.getShared().getSwitchMembersType() == 0){
            if (SharedPreManager.getShared().getType() == 1) {
                SharedPreManager.getShared().setSwitchMembersType(1);
            }else {
                SharedPreManager.getShared().setSwitchMembersType(2);
            }
        }
        return SharedPreManager.getShared().getSwitchMembersType();
    }

    //设置是否刷新
    private void setRefreshLayout() {
        // Refresh restarts from page 1, while load-more calls getList directly with the page
        // already advanced by the last non-empty response.
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getList();
            }
        });
    }

    private void onRefreshData(){
        page = 1;
        getList();
    }

    /**
     * 设置私教UI适配器
     */
    private void setPerAdapter(){
        ptMemberManagerAdapter = new PtMemberManagerAdapter(getActivity());
        ptMemberManagerAdapter.setOnItemClickListener(new OnItemClickListener<GetPerUserInfoListModel>() {
            @Override
            public void onClick(int position, View v, GetPerUserInfoListModel obj) {
                MemberHomepageActivity.newInstance(getActivity(),obj.getId());
            }
        });
    }

    /**
     * 设置团课UI适配器
     */
    private void setGroupAdapter(){
        groupMemberManagerAdapter = new GroupMemberManagerAdapter(getActivity());
        groupMemberManagerAdapter.setOnItemClickListener(new OnItemClickListener<GetMyClassUserModel>() {
            @Override
            public void onClick(int position, View v, GetMyClassUserModel obj) {
                MemberHomepageActivity.newInstance(getActivity(), obj.getId());
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.searchMemberLL:
                // Only types 1 and 2 open a search screen; any other stored value makes the tap do
                // nothing.
                if (getSwitchMembersType() == 1){
                    //跳转会员搜索界面
                    goIntent(PtMemberSearchActivity.class);
                }else if (getSwitchMembersType() == 2){
                    //跳转团会员搜索界面
                    goIntent(GroupMemberSearchActivity.class);
                }
                break;
        }
    }

    private void getList() {//获取数据
        // The title is reset on every load so it follows a type change made in the dialog.
        if (getSwitchMembersType() == 1){
            title.setTitleText(getString(R.string.private_member_management));
            setListAdapter(ptMemberManagerAdapter);
            getPerList();
        }else if (getSwitchMembersType() == 2){
            title.setTitleText(getString(R.string.group_member_management));
            setListAdapter(groupMemberManagerAdapter);
            getCroupList();
        }
    }

    /**
     * Only a page-1 load attaches the adapter and clears the no-more-data flag. A load-more keeps
     * the attached adapter, while a refresh or type switch resets both.
     */
    private void setListAdapter(SSimpleAdapter adapter){
        if (page == 1) {
            vSmartRefreshLayout.setNoMoreData(false);
            searchMemberList.setAdapter(adapter);
        }
    }

    /**
     * 获取团课
     */
    private void getCroupList(){
        IdRequest request = new IdRequest();
        // The group list is requested by teacher id, while getPerList sends the stored "userid"
        // string instead.
        request.setTeacherId(SharedPreManager.getShared().getTeacherId());
        request.setRows(TypeKey.LIST_ROWS);
        request.setPage(page);
        new CoachScheduleController(204, request, new StringCallBack(getActivity(), true){
            @Override
            public void myError(Call call, Exception e, int i) {
                vSmartRefreshLayout.finishRefresh();
                // A transport error marks the load as failed but not out of data, so load-more
                // stays available to retry. The state layout is then based on whatever rows the
                // adapter already holds.
                vSmartRefreshLayout.finishLoadMore(0, false, false);
                vStateLayout.updateStateForCount(groupMemberManagerAdapter.getCount());
            }

            @Override
            public void onResponse_(String s, int i) {
                GetMyClassUserRespon resPon_ = new Gson().fromJson(s,GetMyClassUserRespon.class);
                if (resPon_.isSuccess()){
                    // Page is passed before it is incremented, so it is the number of the page
                    // these rows belong to.
                    groupMemberManagerAdapter.setData(resPon_.getData(),page);
                    // Non-empty data advances the page and keeps loading enabled, while null or
                    // empty data marks the end. For example, page 1 returns 10 rows and page
                    // becomes 2; page 2 then returns none, so page stays 2 and no-more-data is
                    // set.
                    if (resPon_.getData()!= null && resPon_.getData().size()>0)
                    {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    }
                    else
                    {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                }else{
                    showToast(resPon_.getMsg());
                    // When the server reports failure, its message is shown and further loading is
                    // blocked until the next page-1 load clears the flag in setListAdapter.
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                // Runs on both the success and failure branches, so the pull indicator is always
                // stopped.
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(groupMemberManagerAdapter.getCount());
            }
        });
    }

    /**
     * 获取私教列表
     */
    private void getPerList() {
        // The user id is read from shared preferences and defaults to an empty string when none is
        // stored.
        String userId = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        IdRequest idRequest = new IdRequest();
        idRequest.setUserId(userId);
        idRequest.setKeyword("");
        idRequest.setRows(TypeKey.LIST_ROWS);
        idRequest.setPage(page);
        new CoachScheduleController(202, idRequest, new StringCallBack(getActivity(), true) {
            @Override
            public void onResponse_(String s, int i) {
                // Handled the same way as getCroupList, but against the private-coaching adapter.
                GetPerUserInfoListRespon resPon_ = new Gson().fromJson(s, GetPerUserInfoListRespon.class);
                if (resPon_.isSuccess()) {
                    ptMemberManagerAdapter.setData(resPon_.getData(),page);
                    if (resPon_.getData()!= null && resPon_.getData().size()>0)
                    {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    }
                    else
                    {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    showToast(resPon_.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(ptMemberManagerAdapter.getCount());
            }

            @Override
            public void myError(Call call, Exception e, int i) {
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0, false, false);
                vStateLayout.updateStateForCount(ptMemberManagerAdapter.getCount());
            }
        });
    }

    private void setStatusBar(){
        statusbar();
        vStatusbar.setBackgroundColor(getResources().getColor(R.color.black_micro_cc));
    }

    private void statusbar() {
        // On KitKat and later, the placeholder view's height is set to the system status bar
        // height; on earlier versions it keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            vStatusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    StatusBarUtil.getStatusBarHight(MyApplication.getInstance().getContext())));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A second unbind on the same Unbinder throws, so this must
        // run once per onCreateView.
        unbinder.unbind();
    }
}
