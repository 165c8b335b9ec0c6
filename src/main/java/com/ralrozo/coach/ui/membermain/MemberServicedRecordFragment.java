/*
 * A deprecated fragment that inflates a list layout for a member's serviced records. It reads the
 * member id from its arguments, attaches a ServicedRecordAdapter to the recycler view and
 * configures the refresh layout. onCreateView runs arguments, views and data in that order, and
 * onDestroyView releases the bindings.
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
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.MatchController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.ServicedRecordRespon;
import com.ralrozo.coach.ui.adapter.ServicedRecordAdapter;
import com.ralrozo.coach.ui.fragment.BaseV4Fragment;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

@Deprecated
public class MemberServicedRecordFragment extends BaseV4Fragment {

    Unbinder unbinder;
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    private ServicedRecordAdapter adapter;
    private int page = 1;
    private View view;
    /**
     * The empty-string default stays if no arguments are set. A bundle that lacks the key replaces
     * it with null, because getString returns null for a missing key.
     */
    private String appUserId="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_member_main_list, container, false);
        // Binding must come before initView, which uses the bound refresh layout and recycler
        // view.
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
    }

    private void getList() {
        String userId_ = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        IdRequest idRequest = new IdRequest();
        idRequest.setUserId(userId_);
        idRequest.setToken(TypeKey.getInstance().getToken());
        idRequest.setAppUserId(appUserId);
        new MatchController(504, idRequest, new StringCallBack() {
            @Override
            public void onResponse_(String json, int requestCode) {
                ServicedRecordRespon respon = new Gson().fromJson(json, ServicedRecordRespon.class);
                if (respon.isSuccess()) {
                    adapter.setData(respon.getData().getServiceRecords(), page);
                    if (respon.getData() != null && respon.getData().getServiceRecords().size() > 0) {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    showToast(respon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                vSmartRefreshLayout.finishRefresh();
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
        // Both gestures are switched off, so the UI never reaches either listener method below.
        vSmartRefreshLayout.setEnableRefresh(false);
        vSmartRefreshLayout.setEnableLoadMore(false);
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            }
        });
    }

    private void setDaysAdapter() {
        adapter = new ServicedRecordAdapter(getActivity());
        // The adapter is created with the hosting activity and attached before any data arrives,
        // so the list starts empty.
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a second call throws IllegalStateException.
        unbinder.unbind();
    }
}
