/*
 * Shows a fixed list of reserved users handed in by the caller; nothing is fetched. newInstance
 * puts the list into the intent as a Serializable extra, and onCreate reads it back. It then
 * builds the adapter and fills it once, with pull-to-refresh and load-more turned off.
 */
package com.ralrozo.coach.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.UserInfo;
import com.ralrozo.coach.ui.adapter.ReservedUserAdapter;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;

import java.io.Serializable;
import java.util.List;

/**
 * 已预约用户列表
 */

public class ReservedUserListActivity extends BaseTitleActivity {

    /**
     * The key that both newInstance and getIntentData use for the list extra.
     */
    private static String EXTRA_LIST = "extra_list";

    private ReservedUserAdapter reservedUserAdapter;

    private List<UserInfo> userInfoList;

    @BindView(R.id.lv_content)
    ListView lvContent;

    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;

    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;

    public static void newInstance(Context context,List<UserInfo> userInfoList) {
        Intent i = new Intent(context, ReservedUserListActivity.class);
        // The cast needs a List that is also Serializable, such as ArrayList; any other List
        // throws ClassCastException here.
        i.putExtra(EXTRA_LIST, (Serializable) userInfoList);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        ButterKnife.bind(this);
        // Must run before getList, which hands userInfoList to the adapter; initView must also
        // come first because it creates that adapter.
        getIntentData();
        initView();
        getList();
    }

    private void getIntentData() {
        // Null if the extra was never put.
        userInfoList =  (List<UserInfo>) getIntent().getSerializableExtra(EXTRA_LIST);
    }

    private void initView() {
        initTitle();
        setRefreshLayout();
        setStoreAdapter();
    }

    private void setRefreshLayout() {
        vSmartRefreshLayout.setEnableRefresh(false);
        vSmartRefreshLayout.setEnableLoadMore(false);
    }

    private void setStoreAdapter() {
        reservedUserAdapter = new ReservedUserAdapter(getActivity());
        lvContent.setAdapter(reservedUserAdapter);
        // Row clicks are received but do nothing.
        reservedUserAdapter.setOnItemClickListener(new OnItemClickListener<UserInfo>() {
            @Override
            public void onClick(int position, View v, UserInfo data) {

            }
        });
    }

    private void getList() {
        reservedUserAdapter.setData(userInfoList);
        vSmartRefreshLayout.finishLoadMore(0, true, true);
        // The state layout picks its state from the adapter's item count, so an empty list is
        // shown through that layout.
        vStateLayout.updateStateForCount(reservedUserAdapter.getCount());
    }


    private void initTitle() {
        getTitleView().setTitleText(getResources().getString(R.string.reserved_user));
    }

}
