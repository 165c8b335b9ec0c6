/*
 * Shows a paged list of the user's messages of one type, with pull to refresh and load more.
 * newInstance passes the title and type as extras, and onCreate reads them before it sets up the
 * adapter and sends the first request. The type goes into both the request and the adapter.
 * getData requests ten rows of the current page through MessageController and hands the result to
 * MessagesAdapter. Both refresh paths and an ERefreshMessageList event restart from page 1, and
 * tapping a type-4 message opens GroupTableListActivity for it.
 */
package com.ralrozo.coach.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.controller.MessageController;
import com.ralrozo.coach.event.ERefreshMessageList;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetUserNewsByGroupModel;
import com.ralrozo.coach.respon.GetUserNewsByGroupV2Respon;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.adapter.MessagesAdapter;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述: 消息列表
 */

public class MessageListActivity extends BaseTitleActivity {
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_TYPE = "extra_type";
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    private MessagesAdapter adapter;
    /**
     * Next page to request. It increments only after a successful non-empty page, and
     * onRefreshData resets it to 1.
     */
    private int page = 1;
    private String title;
    /**
     * Message group type from the intent, 0 when missing. It is sent as a string in every request
     * and also given to the adapter.
     */
    private int type;

    public static void newInstance(Context context, String title, int type) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        title = getIntent().getStringExtra(EXTRA_TITLE);
        type = getIntent().getIntExtra(EXTRA_TYPE,0);
    }

    private void initData() {
        getData();
    }

    private void initView() {
        initTitle();
        setAdapter();
        setRefreshLayout();
    }

    private void getData() {
        // Starting over clears a no-more-data flag left by an earlier empty page.
        if (page == 1) {
            vSmartRefreshLayout.setNoMoreData(false);
        }
        String id = SharedPreManager.getShared().getUserId();
        IdRequest request = new IdRequest();
        request.setToken(TypeKey.getInstance().getToken());
        request.setUserId(id);
        request.setType(String.valueOf(type));
        // Ten rows per page. Only an empty page, not a short one, marks the end of the list.
        request.setRows(TypeKey.LIST_ROWS);
        request.setPage(page);
        new MessageController(603, request, new StringCallBack() {
            @Override
            public void myError(Call call, Exception e, int id) {
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0, false, true);
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void onResponse_(String response, int id) {
                GetUserNewsByGroupV2Respon respon = new Gson().fromJson(response, GetUserNewsByGroupV2Respon.class);
                if (respon.isSuccess()) {
                    adapter.setData(respon.getData(), page);
                    // For example, pages 1 and 2 return rows and page becomes 3; if page 3 comes
                    // back empty, no more data is marked and page stays 3.
                    if (respon.getData() != null && respon.getData().size() > 0) {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                } else {
                    showToast(respon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });
    }

    private void setRefreshLayout() {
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
        page = 1;
        getData();
    }

    /**
     * GroupTableListActivity posts this event after a successful confirmation, so the list reloads
     * from page 1 when the event is delivered.
     */
    @Subscribe
    public void onEvent(ERefreshMessageList e) {
        onRefreshData();
    }

    private void setAdapter() {
        adapter = new MessagesAdapter(getActivity());
        // The adapter gets the same type that is sent in the request.
        adapter.setGroupType(type);
        adapter.setOnItemClickListener(new OnItemClickListener<GetUserNewsByGroupModel>() {
            @Override
            public void onClick(int position, View view, GetUserNewsByGroupModel model) {
                // Only type-4 messages open the confirmation screen, which receives the message
                // title and, as its confirmation id, the message params; taps on other types do
                // nothing.
                if (model.getType() == 4)
                    GroupTableListActivity.newInstance(getActivity(), model.getTitle(), model.getParams());
            }
        });
        rvContent.setAdapter(adapter);
    }


    private void initTitle() {
        getTitleView().setTitleText(title);
    }
}
