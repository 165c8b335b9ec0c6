/*
 * Member management screen that lists either private-coaching members (mode 1) or group-class
 * members (mode 2), using a mode stored in SharedPreManager. getList reads that mode on every
 * call. It retitles the screen, attaches the matching adapter on the first page and fetches from
 * the matching request code (202 or 204), using one shared page counter. The initial load, a
 * pull-to-refresh and a successful switch in the dialog all go through onRefreshData, which resets
 * page to 1; load-more calls getList with the advanced page. Tapping a member opens the member
 * homepage with that member's id, and tapping the search bar opens the search screen for the
 * current mode.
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

/**
 * 私教会员管理
 */

public class PtMemberManagementFragment extends BaseFragment {


    @BindView(R.id.title)
    AppTitle title;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.searchMemberList)
    ListView searchMemberList;
    /**
     * Handle from ButterKnife.bind; onDestroyView releases the bindings through it.
     */
    Unbinder unbinder;
    @BindView(R.id.searchMemberLL)
    LinearLayout searchMemberLL;
    @BindView(R.id.v_statusbar)
    View vStatusbar;
    private View view;
    private PtMemberManagerAdapter ptMemberManagerAdapter;
    /**
     * Shared by both lists; it is safe to share because every mode switch goes through
     * onRefreshData, which resets it to 1.
     */
    private int page = 1;
    private GroupMemberManagerAdapter groupMemberManagerAdapter;
    /**
     * Created on first use in showSwitchMembersTypeDialog and reused after that.
     */
    private SwitchMembersTypeDialog switchMembersTypeDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ptmember_management, container, false);
        // Binding must precede initView, which uses the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        onRefreshData();
    }

    private void initView() {
        setStatusBar();
        initTitle();
        // Looks up the same view as searchMemberLL by id and gives it a rounded light background.
        view.findViewById(R.id.searchMemberLL).setBackground(BackgroundLibUtil.getF5f5f5(R.dimen.px40dp));
        // The fragment is the listener; the tap is handled in onClick below.
        searchMemberLL.setOnClickListener(this);
        setRefreshLayout();
        setPerAdapter();
        // Both adapters are created up front; getList attaches whichever one matches the current
        // mode.
        setGroupAdapter();
    }

    private void initTitle() {
        title.setTitleText(getString(R.string.member_management));
        title.setRightText(getString(R.string.switch_mode));
        title.getRightTextView().setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_backgroud));
        title.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSwitchMembersTypeDialog();
            }
        });
    }

    /**
     * 切换 私教/团教 会员
     */
    private void showSwitchMembersTypeDialog() {
        // The listener is registered only once, when the dialog is first created.
        if (switchMembersTypeDialog == null) {
            switchMembersTypeDialog = new SwitchMembersTypeDialog(getActivity());
            switchMembersTypeDialog.setOnUpdateSuccessListener(new SwitchMembersTypeDialog.OnUpdateSuccessListener() {
                @Override
                public void onSuccess(int switchType) {
                    // getList re-reads the stored mode rather than using switchType, and the page
                    // is reset so the new list starts at page 1.
                    onRefreshData();
                }
            });
        }
        // Preselects the current mode, writing the default first if none is stored yet.
        switchMembersTypeDialog.selectState(getSwitchMembersType());
        switchMembersTypeDialog.show();
    }

    /**
     * Returns the stored mode, where 0 means unset. On the first call it writes a default based on
     * the stored type: type 1 gives mode 1 (private), and any other type gives mode 2 (group).
     * Example: with type 3 and nothing stored, 2 is saved and returned.
     */
    private int getSwitchMembersType() {
        // 设置一下初始值
        if (SharedPreManager.getShared().getSwitchMembersType() == 0) {
            if (SharedPreManager.getShared().getType() == 1) {
                //教练  显示 会员管理 默认显示 私教
                SharedPreManager.getShared().setSwitchMembersType(1);
            } else {
                // 团教教练  显示 会员管理 默认显示 团教
                SharedPreManager.getShared().setSwitchMembersType(2);
            }
        }
        return SharedPreManager.getShared().getSwitchMembersType();
    }

    private void setRefreshLayout() {
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fetches the next page in whichever mode is current.
                getList();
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

    private void setPerAdapter() {
        ptMemberManagerAdapter = new PtMemberManagerAdapter(getActivity());
        ptMemberManagerAdapter.setOnItemClickListener(new OnItemClickListener<GetPerUserInfoListModel>() {
            @Override
            public void onClick(int i, View view, GetPerUserInfoListModel getPerUserInfoListModel) {
                // Opens the member homepage with the tapped private member's id.
                MemberHomepageActivity.newInstance(getActivity(), getPerUserInfoListModel.getId());
            }
        });
    }

    private void setGroupAdapter() {
        groupMemberManagerAdapter = new GroupMemberManagerAdapter(getActivity());
        groupMemberManagerAdapter.setOnItemClickListener(new OnItemClickListener<GetMyClassUserModel>() {
            @Override
            public void onClick(int i, View view, GetMyClassUserModel getMyClassUserModel) {
                MemberHomepageActivity.newInstance(getActivity(), getMyClassUserModel.getId());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Lets the base fragment handle the click first.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.searchMemberLL:
                // A mode other than 1 or 2 opens nothing.
                if (getSwitchMembersType() == 1) {
                    goIntent(PtMemberSearchActivity.class);
                } else if (getSwitchMembersType() == 2) {
                    goIntent(GroupMemberSearchActivity.class);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getList() {
        // Read on every call, so a mode change takes effect on the next refresh; values other than
        // 1 or 2 fetch nothing.
        if (getSwitchMembersType() == 1) {
            title.setTitleText(getString(R.string.private_member_management));
            setListAdapter(ptMemberManagerAdapter);
            getPerList();
        } else if (getSwitchMembersType() == 2) {
            title.setTitleText(getString(R.string.group_member_management));
            setListAdapter(groupMemberManagerAdapter);
            getCroupList();
        }

    }

    private void setListAdapter(SSimpleAdapter adapter) {
        // Only on the first page: the no-more-data state is cleared and the adapter is reattached,
        // so a switch shows the other list. Later pages keep the current adapter, and new rows go
        // to that adapter.
        if (page == 1) {
            vSmartRefreshLayout.setNoMoreData(false); // 重置加载更多
            searchMemberList.setAdapter(adapter);
        }
    }

    private void getCroupList() {
        IdRequest idRequest = new IdRequest();
        // The group list is requested by the stored teacher id, whereas the private list uses the
        // user id.
        idRequest.setTeacherId(SharedPreManager.getShared().getTeacherId());
        idRequest.setRows(TypeKey.LIST_ROWS);
        idRequest.setPage(page);
        // Request code 204 selects the group-member query.
        new CoachScheduleController(204, idRequest, new StringCallBack(getActivity(), true) {
            @Override
            public void myError(Call call, Exception e, int id) {
                vSmartRefreshLayout.finishRefresh();
                // Failure is reported without marking the list as having no more data, so
                // load-more can retry the same page.
                vSmartRefreshLayout.finishLoadMore(0, false, false);
                vStateLayout.updateStateForCount(groupMemberManagerAdapter.getCount());
            }

            @Override
            public void onResponse_(String response, int id) {
                GetMyClassUserRespon getMyClassUserRespon = new Gson().fromJson(response, GetMyClassUserRespon.class);
                if (getMyClassUserRespon.isSuccess()) {
                    // Passes the page just fetched, before it is incremented.
                    groupMemberManagerAdapter.setData(getMyClassUserRespon.getData(), page);
                    // A null or empty result leaves page unchanged and marks the end of the list.
                    if (getMyClassUserRespon.getData() != null && getMyClassUserRespon.getData().size() > 0) {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    showToast(getMyClassUserRespon.getMsg());
                    // A server-side failure shows the returned message and marks the list as
                    // having no more data.
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                // Runs on both success and server failure, so the pull-down indicator always stops
                // here.
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(groupMemberManagerAdapter.getCount());
            }
        });
    }

    private void getPerList() {
        // User id from shared preferences under "userid", or an empty string when none is stored.
        String userId = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        IdRequest idRequest = new IdRequest();
        idRequest.setUserId(userId);
        idRequest.setKeyword("");
        idRequest.setRows(TypeKey.LIST_ROWS);
        idRequest.setPage(page);
        // Request code 202 selects the private-member query.
        new CoachScheduleController(202, idRequest, new StringCallBack(getActivity(), true) {
            @Override
            public void myError(Call call, Exception e, int id) {
                vSmartRefreshLayout.finishRefresh();
                // Same retry-friendly failure handling as the group list.
                vSmartRefreshLayout.finishLoadMore(0, false, false);
                vStateLayout.updateStateForCount(ptMemberManagerAdapter.getCount());
            }

            @Override
            public void onResponse_(String response, int id) {
                GetPerUserInfoListRespon getPerUserInfoListRespon = new Gson().fromJson(response, GetPerUserInfoListRespon.class);
                if (getPerUserInfoListRespon.isSuccess()) {
                    ptMemberManagerAdapter.setData(getPerUserInfoListRespon.getData(), page);
                    // Non-empty data advances page; a null or empty result marks the end of the
                    // list.
                    if (getPerUserInfoListRespon.getData() != null && getPerUserInfoListRespon.getData().size() > 0) {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    showToast(getPerUserInfoListRespon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                // Always stops the refresh indicator and recomputes the state from the private
                // adapter's count.
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(ptMemberManagerAdapter.getCount());
            }
        });
    }

    private void setStatusBar() {
        statusbar();
        vStatusbar.setBackgroundColor(getResources().getColor(R.color.black_micro_cc));
    }

    private void statusbar() {
        // From KitKat on, the placeholder view is given the status bar's height; on older versions
        // it keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            vStatusbar.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHight(MyApplication.getInstance().getContext())));
        }
    }
}
