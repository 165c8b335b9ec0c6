/*
 * Shows a paged, multi-select list of regular stores for a chosen city and returns the selection
 * as an event. onCreateView binds the views, reads the intent name, sets up the refresh listener
 * and adapter, then loads page 1. Pull-to-refresh and setCityIdRequest restart at page 1.
 * Load-more requests whatever page the response handler last advanced to. The page counter, city
 * id and name, and the adapter are shared by the refresh callbacks, the response handler and the
 * click handler. Confirming posts the selected models with the city and intent name, then closes
 * the host activity.
 */
package com.ralrozo.coach.ui.common.changestore;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.controller.ScheduleLessonController;
import com.ralrozo.coach.event.EMultChangeStore;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.QueryStoreListV1;
import com.ralrozo.coach.ui.adapter.ChangeStoreMultAdapter;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.manager.SEventManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class MultOftenStoreFragment extends BaseStoreFragment {
    /**
     * Holds the binding returned by ButterKnife.bind so onDestroyView can null the view fields.
     */
    Unbinder unbinder;

    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Next page to request: it starts at 1, goes back to 1 on refresh or a city change, and moves
     * forward only after a full page arrives.
     */
    private int page = 1;
    private View view;
    private ChangeStoreMultAdapter adapter;
    /**
     * The city id and name are set only through setCityId or setCityIdRequest; both are sent with
     * each request and copied into the confirm event.
     */
    private String cityId;
    private String intentName;
    private String cityName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mult_often_store, container, false);
        unbinder = ButterKnife.bind(this, view);
        getIntentData();
        // initView must run before getStoreList because the response callback writes into the
        // adapter that setStoreAdapter creates.
        initView();
        getStoreList(page);
        return view;
    }

    public static MultOftenStoreFragment newInstance() {
        return new MultOftenStoreFragment();
    }

    private void getIntentData() {
        intentName = getActivity().getIntent().getStringExtra("extra_intent_name");
    }

    private void initView() {
        vStateLayout.getEmptyView().setText(getActivity().getResources().getText(R.string.there_are_no_regular_shops_in_the_city));
        vStateLayout.getEmptyView().setImageResource(R.mipmap.img_empty_privilege);
        vStateLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        tvReset.setBackground(BackgroundLibUtil.getThemeStrokMax());
        tvSure.setBackground(BackgroundLibUtil.getThemeMax());
        tvReset.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        setRefreshLayout();
        setStoreAdapter();
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first; ids other than reset and confirm fall through the
        // switch untouched.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_reset://重置
                // Reset clears only the selection; the loaded rows and the page counter stay as
                // they are.
                adapter.cleanAllSelected();
                break;
            case R.id.tv_sure://确定

                EMultChangeStore multChangeStore = new EMultChangeStore();
                // No check is made on how many items are selected; whatever the adapter holds is
                // sent with the current city, then the activity is finished.
                multChangeStore.setList(adapter.getSelectedModel());
                multChangeStore.setCityId(cityId);
                multChangeStore.setCityName(cityName);
                multChangeStore.setIntentName(intentName);
                SEventManager.post(multChangeStore);
                getActivity().finish();
                break;
        }
    }

    private void setRefreshLayout() {
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the page field, which already points one past the last full
                // page received.
                getStoreList(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();

            }
        });
    }

    private void onRefreshData(){
        // Going back to page 1 also makes getStoreList clear the refresh layout's no-more-data
        // flag.
        page = 1;
        getStoreList(page);
    }

    private void setStoreAdapter() {
        adapter = new ChangeStoreMultAdapter(getActivity());
        // MULTI mode lets several stores be selected at once, and the confirm button collects all
        // of them.
        adapter.setMode(SSelectedRecyclerAdapter.SelectedMode.MULTI);
        rvContent.setAdapter(adapter);
    }

    /**
     * 门店列表
     *
     * @param pageNumber 页码
     */
    private void getStoreList(int pageNumber) {
        // Only a first-page load clears no-more-data, so paging can resume after an earlier list
        // ended; the check reads the page field, which callers set to the value they pass.
        if (page == 1) {
            vSmartRefreshLayout.setNoMoreData(false);
        }
        IdRequest idRequest = new IdRequest();
        idRequest.setRows(TypeKey.LIST_ROWS);
        idRequest.setPage(pageNumber);
        idRequest.setCityId(cityId);
        idRequest.setUserId(SharedPreManager.getShared().getUserId());
        new ScheduleLessonController(222, idRequest, new StringCallBack(getActivity(), true) {

            @Override
            public void onResponse_(String response, int id) {
                QueryStoreListV1 queryStoreListV1 = new Gson().fromJson(response, QueryStoreListV1.class);
                if (queryStoreListV1.isSuccess()) {
                    // The adapter receives the page this response belongs to, because page is
                    // advanced only afterwards.
                    adapter.setData(queryStoreListV1.getData(), page);
                    // A full page (exactly TypeKey.LIST_ROWS items) means more may exist, so page
                    // goes from 1 to 2 and load-more stays on; a shorter or null list marks no
                    // more data. finishLoadMore takes the delay, success and noMoreData.
                    if (queryStoreListV1.getData() != null && queryStoreListV1.getData().size() == TypeKey.LIST_ROWS) {
                        page = page + 1;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    showToast(queryStoreListV1.getMsg());
                    // A server-side failure shows its message and ends loading as unsuccessful,
                    // also marking no more data.
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                // Refresh is finished in every branch, and the state layout follows the adapter's
                // total count rather than this page's size.
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                // On a network error no-more-data is left unset, so load-more can be tried again.
                vSmartRefreshLayout.finishLoadMore(0, false, false);
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, as the matching ViewBinding class shows.
        unbinder.unbind();
    }

    @Override
    public void setCityId(String cityId, String cityName) {
        // Records the city without sending a request; the next load or confirm uses it.
        this.cityId = cityId;
        this.cityName = cityName;
    }

    @Override
    public void setCityIdRequest(String cityId, String cityName) {
        // Same as setCityId, but also reloads the list from page 1 for the new city.
        this.cityId = cityId;
        this.cityName = cityName;
        onRefreshData();
    }
}
