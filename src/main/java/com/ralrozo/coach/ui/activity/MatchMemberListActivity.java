/*
 * Lists match members in one refreshable list and lets the coach switch each member between
 * unserviced and serviced. Taps on a row open a photo viewer, a web page or the member's serviced
 * records. onCreate sets the title, refresh listener and adapter before the first load, so the
 * callbacks have views to update. Loads use request code 501 and toggles use 503, and a successful
 * toggle reloads from page 1. After every parsed load, the title and the state layout follow the
 * adapter's item count.
 */
package com.ralrozo.coach.ui.activity;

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
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.MatchController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.AdditionalHttpHeaderModel;
import com.ralrozo.coach.respon.MatchUsersModel;
import com.ralrozo.coach.respon.MatchUsersRespon;
import com.ralrozo.coach.ui.adapter.MatchMemberAdapter;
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

/**
 * 赛事会员列表
 */
@Deprecated
public class MatchMemberListActivity extends BaseTitleActivity {

    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;

    private MatchMemberAdapter adapter;

    /**
     * Page number passed to adapter.setData with each load. It is reset to 1 on pull-to-refresh
     * and after a toggle, and advanced after any non-empty result.
     */
    private int page = 1;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, MatchMemberListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        initView();
        getList();
    }

    private void initView() {
        initTitle();
        setRefreshLayout();
        setStoreAdapter();
    }

    private void setRefreshLayout() {
        // Load-more starts disabled, so the list is reloaded by the first load, by pull-to-refresh
        // and by toggles.
        vSmartRefreshLayout.setEnableLoadMore(false);
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getList();
            }
        });
    }

    private void setStoreAdapter() {
        adapter = new MatchMemberAdapter(getActivity());
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<MatchUsersModel>() {
            @Override
            public void onClick(int position, View view, MatchUsersModel data) {
                // A tap on the avatar opens PhotoViewActivity with a one-item list holding the
                // picture address built by ExampleUtil from the uploaded head.
                if (view.getId() == R.id.iv_image) {
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(ExampleUtil.getAliPicAll(data.getUploadHead()));
                    PhotoViewActivity.newInstance(MatchMemberListActivity.this.getActivity(), photos, 0);
                } else if (view.getId() == R.id.tv_fish) {
                    // A tap on tv_fish opens AppWebViewActivity on FISHING_URL with four extra
                    // HTTP headers carrying the member, the system user, the coach and the token.
                    // The header list is an ArrayList, which lets the Serializable cast for the
                    // bundle succeed.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("lefthind",true); //是否隐藏左侧返回
                    bundle.putString("url", TypeKey.getInstance().FISHING_URL);
                    List<AdditionalHttpHeaderModel> additionalHttpHeaders = new ArrayList<>();
                    additionalHttpHeaders.add(new AdditionalHttpHeaderModel("userId", data.getAppUserId()));
                    additionalHttpHeaders.add(new AdditionalHttpHeaderModel("systemUserId", SharedPreManager.getShared().getSysUserId()));
                    additionalHttpHeaders.add(new AdditionalHttpHeaderModel("coachUserId", SharedPreManager.getShared().getUserId()));
                    additionalHttpHeaders.add(new AdditionalHttpHeaderModel("token", TypeKey.getInstance().getToken()));
                    bundle.putSerializable("additionalHttpHeaders", (Serializable) additionalHttpHeaders);
                    goIntent(AppWebViewActivity.class, bundle, false);
                } else {
                    //查看详情
                    ServicedRecordListActivity.newInstance(MatchMemberListActivity.this.getActivity(), data.getId(), data.getAppUserId(), data.getUploadHead(), data.getNickName(),data.getMobile());
                }
            }
        });

        adapter.setOnStateBtnClickLinstener(new MatchMemberAdapter.OnStateBtnClickLinstener() {
            @Override
            public void onClick(int position, View view, MatchUsersModel data) {
                // Tab 0 sends 1 and tab 1 sends 0, so the button flips the member's state; any
                // other tab value sends nothing.
                if (data.getTab() == 0) { //未服务
                    setServicedSign(1, data.getId());
                } else if (data.getTab() == 1) {//已服务
                    setServicedSign(0, data.getId());
                }
            }
        });
    }

    /**
     * Sends the new tab as a string with the row id as matchId. On success the list reloads from
     * page 1 so the row shows its new state; on failure the server message is toasted and the list
     * stays as it is.
     */
    private void setServicedSign(int tab, String matchId) {
        String userId = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        IdRequest data = new IdRequest();
        data.setUserId(userId);
        data.setToken(TypeKey.getInstance().getToken());
        data.setTab(String.valueOf(tab));
        data.setMatchId(matchId);

        new MatchController(503, data, new StringCallBack() {
            @Override
            public void myError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse_(String response, int id) {
                Gson gson = new Gson();
                MatchUsersRespon usersRespon = gson.fromJson(response, MatchUsersRespon.class);
                if (usersRespon.isSuccess()) {
                    page = 1;
                    getList();
                } else {
                    showToast(usersRespon.getMsg());
                }
            }
        });
    }

    /**
     * Fetches the member list for the stored user id, which is empty when none is saved.
     */
    private void getList() {
        String userId = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        IdRequest data = new IdRequest();
        data.setUserId(userId);
        data.setToken(TypeKey.getInstance().getToken());
        new MatchController(501, data, new StringCallBack(getActivity(), true) {
            @Override
            public void myError(Call call, Exception e, int id) {
                // On a network error both refresh and load-more are ended, load-more as failed
                // with no more data. The empty or content state then follows whatever rows the
                // adapter already holds.
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0, false, true);
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void onResponse_(String response, int id) {
                Gson gson = new Gson();
                MatchUsersRespon usersRespon = gson.fromJson(response, MatchUsersRespon.class);
                if (usersRespon.isSuccess()) {
                    // The list goes to the adapter together with the current page; a non-empty
                    // result then advances the page, while an empty or null list marks that there
                    // is no more data.
                    adapter.setData(usersRespon.getData().getMatchUsers(), page);
                    if (usersRespon.getData().getMatchUsers() != null && usersRespon.getData().getMatchUsers().size() > 0) {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    // On a server failure the message is toasted and load-more ends as failed;
                    // setData is skipped, so the adapter keeps its previous rows.
                    showToast(usersRespon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                // These run after every parsed response, so the spinner stops and the title shows
                // the current row count; for example, 12 rows give the title text followed by
                // （12）.
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
                getTitleView().setTitleText(getResources().getString(R.string.member_of_the_match_) + "（" + adapter.getCount() + "）");
            }
        });
    }

    private void initTitle() {
        // Starts at （0） until the first load replaces the count.
        getTitleView().setTitleText(getResources().getString(R.string.member_of_the_match_) + "（0）");
    }
}
