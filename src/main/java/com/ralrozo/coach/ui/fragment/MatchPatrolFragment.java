/*
 * Shows the coach's match-patrol users as a paged list with pull-to-refresh and load more. Each
 * request goes through CoachScheduleController with user id, token, the current page and
 * TypeKey.LIST_ROWS as page size, and Gson parses the reply into MatchUsersRespon. Refresh resets
 * page to 1 and posts EFishCount; load more asks for whatever page the last full result advanced
 * to. Tapping a row's image opens a photo viewer, and tapping elsewhere opens that user's service
 * record list.
 */
package com.ralrozo.coach.ui.fragment;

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
import com.ralrozo.coach.controller.CoachScheduleController;
import com.ralrozo.coach.event.EFishCount;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.MatchUsersModel;
import com.ralrozo.coach.respon.MatchUsersRespon;
import com.ralrozo.coach.ui.activity.PhotoViewActivity;
import com.ralrozo.coach.ui.activity.ServicedRecordListActivity;
import com.ralrozo.coach.ui.adapter.MatchPatrolAdapter;
import com.ralrozo.coach.utils.ExampleUtil;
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
 * MatchPatrolFragment
 *
 * 陪巡
 */

public class MatchPatrolFragment extends BaseFragment {

    private View view;
    Unbinder unbinder;
    /**
     * The next page to request; it is also passed to adapter.setData. It is reset to 1 on refresh
     * and advanced only after a full page.
     */
    private int page = 1;

    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    private MatchPatrolAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initdata();
        return view;
    }

    private void initdata() {
        getList();
    }

    private void getList() {
        // Clears an earlier no-more-data state whenever the list starts again from page 1.
        if (page == 1) vSmartRefreshLayout.setNoMoreData(false);
        IdRequest idRequest = new IdRequest();
        idRequest.setUserId(SharedPreManager.getShared().getUserId());
        idRequest.setToken(TypeKey.getInstance().getToken());
        idRequest.setPage(page);
        idRequest.setRows(TypeKey.LIST_ROWS);
        // Sends request 214. Both callbacks stop the refresh and let the state layout decide from
        // the adapter's count.
        new CoachScheduleController(214, idRequest, new StringCallBack(getActivity(), true) {
            @Override
            public void myError(Call call, Exception e, int id) {
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0, false, true);
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void onResponse_(String response, int id) {
                MatchUsersRespon matchUsersRespon = new Gson().fromJson(response, MatchUsersRespon.class);

                if (matchUsersRespon.isSuccess()) {
                    if (matchUsersRespon.getData() != null)
                        adapter.setData(matchUsersRespon.getData().getMatchUsers(), page);
                    // When the result count equals LIST_ROWS, page advances. For example, a full
                    // page 1 makes the next load more ask for page 2, while a shorter page leaves
                    // page unchanged and ends load more.
                    if (matchUsersRespon.getData() != null && matchUsersRespon.getData().getMatchUsers().size() == TypeKey.LIST_ROWS) {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    // When the server reports failure, its message is toasted and load more ends
                    // as failed with no more data.
                    showToast(matchUsersRespon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }

                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });

    }

    private void initView() {
        setAdapter();
        setRefreshLayout();
    }

    private void setRefreshLayout() {
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Uses the page already advanced by the last full response.
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                onRefreshData();
                SEventManager.post(new EFishCount());//刷新页面广播
            }
        });

    }

    private void onRefreshData() {
        page = 1;
        getList();
    }

    private void setAdapter() {
        adapter = new MatchPatrolAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<MatchUsersModel>() {
            @Override
            public void onClick(int position, View view, MatchUsersModel model) {
                if (view.getId() == R.id.iv_image) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(ExampleUtil.getAliPicAll(model.getUploadHead()));
                    PhotoViewActivity.newInstance(getActivity(), list, 0);
                } else {
                    // Opens the record list with the row's id, app user id, head image, nickname
                    // and mobile.
                    ServicedRecordListActivity.newInstance(getActivity(), model.getId(), model.getAppUserId(), model.getUploadHead(), model.getNickName(), model.getMobile());
                }
            }
        });
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind throws from the binding.
        unbinder.unbind();
    }
}
