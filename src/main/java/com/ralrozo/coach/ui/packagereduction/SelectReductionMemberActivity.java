/*
 * Lists members page by page, filtered by the phone-or-name text in the search box, and hands the
 * tapped member to whoever listens for ESelectReductionMember before closing. The search icon and
 * the keyboard's search action both go through onRefreshData, which clears the list and resets
 * page to 1 before calling getData. Scrolling to the end calls getData again for the next page.
 * The page field is shared by these paths: getData reads it for the request, and its response
 * handler moves it forward only after a full page arrives.
 */
package com.ralrozo.coach.ui.packagereduction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.PackageReduceController;
import com.ralrozo.coach.event.ESelectReductionMember;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetPerUserListRespon;
import com.ralrozo.coach.respon.UserInfo;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.adapter.SelectReductionMemberAdapter;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.manager.SEventManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 选择课包降价会员页面
 */
public class SelectReductionMemberActivity extends BaseTitleActivity {
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    private SelectReductionMemberAdapter adapter;
    /**
     * Next page number to request, starting at 1. getData treats page 1 as a fresh query, and only
     * its response handler advances the number.
     */
    private int page = 1;
    /**
     * Bumped by onRefreshData so that responses to requests made for an earlier query are ignored.
     */
    private int queryGeneration = 0;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, SelectReductionMemberActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_reduction_member);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        getData();
    }

    private void initView() {
        initTitle();
        ivSearch.setOnClickListener(this);
        etContent.setBackground(BackgroundLibUtil.getDrawable(R.dimen.px1000dp, R.color.color_f5f5f5, R.color.color_f5f5f5, R.dimen.px0dp));
        // Only IME_ACTION_SEARCH is consumed, so other editor actions keep their default handling;
        // returning true marks the search action as handled.
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefreshData();
                    return true;
                }
                return false;
            }
        });
        setAdapter();
        setRefreshLayout();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search:
                onRefreshData();
                break;
        }
    }

    private void getData() {
        // On the first page the no-more-data flag is cleared so load-more works again. This
        // matters for the first load from initData, which does not pass through onRefreshData.
        if (page == 1) {
            vSmartRefreshLayout.setNoMoreData(false);
        }
        IdRequest mIdRequest = new IdRequest();
        mIdRequest.setToken(TypeKey.getInstance().getToken());
        mIdRequest.setSysUserId(SharedPreManager.getShared().getSysUserId());
        mIdRequest.setTeacherId(SharedPreManager.getShared().getTeacherId());
        // The response handler compares against these 10 rows: a full page of 10 means another
        // page may exist.
        mIdRequest.setRows(TypeKey.LIST_ROWS);
        mIdRequest.setPage(page);
        final int requestPage = page;
        final int requestGeneration = queryGeneration;
        // The box is read each time a request is built, so a load-more uses whatever is typed now,
        // not the text of the first query.
        mIdRequest.setPhoneOrName(etContent.getText().toString());
        new PackageReduceController(1605, mIdRequest, new StringCallBack(getActivity()) {
            @Override
            public void myError(Call call, Exception e, int i) {
                if (requestGeneration != queryGeneration) {
                    return;
                }
                vSmartRefreshLayout.finishRefresh();
                // With SmartRefreshLayout's finishLoadMore(delay, success, noMoreData), a failure
                // is reported with no more data. Further load-more stays off until onRefreshData
                // resets it. page is not advanced, and the state layout is set from the rows
                // already shown.
                vSmartRefreshLayout.finishLoadMore(0, false, true);
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void onResponse_(String response, int i) {
                if (requestGeneration != queryGeneration) {
                    return;
                }
                GetPerUserListRespon mGetPerUserListRespon = new Gson().fromJson(response,
                        GetPerUserListRespon.class);
                if (mGetPerUserListRespon.isSuccess()) {
                    // The requested page goes to the adapter along with the rows; page is advanced
                    // only after this call.
                    adapter.setData(mGetPerUserListRespon.getData(), requestPage);
                    // A null or short list ends paging. Example: page 1 returns 10 rows, so page
                    // becomes 2 and load-more stays on; page 2 returns 4 rows, so page stays 2 and
                    // noMoreData is set.
                    if (mGetPerUserListRespon.getData() != null && mGetPerUserListRespon.getData().size() >= TypeKey.LIST_ROWS) {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    // A failure reported by the server shows its message and stops further loading
                    // in the same way as a network error.
                    showToast(mGetPerUserListRespon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });
    }

    private void setRefreshLayout() {
        // Pull-down refresh is disabled. New queries come from the search icon or keyboard, so
        // this listener in practice serves load-more.
        vSmartRefreshLayout.setEnableRefresh(false);
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
    }

    private void onRefreshData() {
        // Clearing the rows, the no-more-data flag and page before fetching keeps results of an
        // old query out of the new list.
        adapter.setData(new ArrayList<UserInfo>());
        vSmartRefreshLayout.setNoMoreData(false);
        page = 1;
        queryGeneration++;
        getData();
    }

    private void setAdapter() {
        adapter = new SelectReductionMemberAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<UserInfo>() {
            @Override
            public void onClick(int position, View view, UserInfo data) {
                // The chosen member goes out as an event and the screen closes at once, so nothing
                // comes back through an activity result.
                SEventManager.post(new ESelectReductionMember(data));
                finish();
            }
        });
        rvContent.setAdapter(adapter);
    }

    private void initTitle() {
        getTitleView().setTitleText(MyApplication.getInstance().getString(R.string.select_members_who_need_to_reduce_price));
    }
}
