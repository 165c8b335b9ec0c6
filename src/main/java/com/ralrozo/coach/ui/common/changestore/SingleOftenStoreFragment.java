/*
 * Shows one paged list of stores for the current city inside the store picker. It loads ten rows
 * at a time through ScheduleLessonController and hands each page to SelectStoreAdapter.
 * onCreateView reads the launch options, wires the refresh layout and adapter, then requests page
 * 1. Pull-to-refresh and city changes restart from page 1, while load-more requests the page
 * counter that the last full page advanced. Tapping an open store depends on the launch type: type
 * 1 saves it as the app-wide store and posts EChangeStore, type 2 posts EChangeStoreLocal tagged
 * with the caller's intent name, and both close the activity.
 */
package com.ralrozo.coach.ui.common.changestore;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.ScheduleLessonController;
import com.ralrozo.coach.event.EChangeStore;
import com.ralrozo.coach.event.EChangeStoreLocal;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.QueryStoreListV1;
import com.ralrozo.coach.respon.StoreModel;
import com.ralrozo.coach.ui.adapter.SelectStoreAdapter;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.manager.SEventManager;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class SingleOftenStoreFragment extends BaseStoreFragment {
    private View view;
    Unbinder unbinder;
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private SelectStoreAdapter selectStoreAdapter;
    /**
     * Next page to request. It starts at 1, is advanced only after a response holding a full page
     * of 10 rows, and is set back to 1 on refresh.
     */
    private int page = 1;
    /**
     * City filter sent with each request; set by setCityId or setCityIdRequest from the parent
     * StoreListFragment.
     */
    private String cityId;
    /**
     * Launch type from the activity intent, defaulting to 0; it picks what a store tap does in
     * setStoreAdapter.
     */
    private int type;
    private String intentName;
    private String areaId = "";
    private String cityName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_list, container, false);
        // Views must be bound before initView touches them. getIntentData must run before initView
        // so the adapter receives the default store id and the click handler sees the real type.
        unbinder = ButterKnife.bind(this, view);
        getIntentData();
        initView();
        getStoreList(page);
        return view;
    }

    public static SingleOftenStoreFragment newInstance() {
        SingleOftenStoreFragment ins = new SingleOftenStoreFragment();
        return ins;
    }

    private void getIntentData() {
        // type and intentName come from the hosting activity's intent, while the default store id
        // comes from the arguments that StoreListFragment copies from its own.
        type = getActivity().getIntent().getIntExtra(StoreListActivity.EXTRA_TYPE, 0);
        intentName = getActivity().getIntent().getStringExtra(StoreListActivity.EXTRA_INTENT_NAME);
        // defaultStoreId is a field of BaseStoreFragment; SelectStoreAdapter receives it to mark
        // the current store.
        defaultStoreId = getArguments().getString(StoreListActivity.EXTRA_DEFAULT_STORE_ID);
    }

    private void initView() {
        vStateLayout.getEmptyView().setText(getActivity().getResources().getText(R.string.there_are_no_regular_shops_in_the_city));
        vStateLayout.getEmptyView().setImageResource(R.mipmap.img_empty_privilege);
        llContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        setRefreshLayout();
        setStoreAdapter();
    }

    private void setRefreshLayout() {
        // Load-more asks for the current page value, which the last full response already
        // advanced, so no increment happens here.
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getStoreList(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                onRefreshData();
            }
        });
    }

    private void onRefreshData() {
        // Resetting to 1 also makes getStoreList clear the no-more-data flag and makes setData
        // receive page 1.
        page = 1;
        getStoreList(page);
    }

    private void setStoreAdapter() {
        selectStoreAdapter = new SelectStoreAdapter(getActivity());
        selectStoreAdapter.setDefaultStoreId(defaultStoreId);
        selectStoreAdapter.setOnItemClickListener(new OnItemClickListener<StoreModel>() {
            @Override
            public void onClick(int position, View view, StoreModel model) {
                // A null model and a store whose isOpen is "0" are both rejected with the same
                // not-yet-opened toast, before any type branch runs.
                if (model == null) {
                    SToast.show(MyApplication.getInstance().getContext().getString(R.string.not_yet_opened));
                    return;
                }
                if ("0".equals(model.getIsOpen())) {
                    SToast.show(MyApplication.getInstance().getContext().getString(R.string.not_yet_opened));
                    return;
                }
                switch (type) {
                    // Type 0 does nothing after the open check, so the picker stays on screen.
                    case 0:
                        break;
                    case 1:
                        // Store, city and coordinates are all persisted before the event is
                        // posted, so subscribers reading SharedPreManager already see the new
                        // store.
                        SharedPreManager.getShared().setStoreId(model.getId());
                        SharedPreManager.getShared().setStoreName(model.getTitle());
                        SharedPreManager.getShared().setCityId(model.getCityId());
                        SharedPreManager.getShared().setCityName(model.getCityName());
                        SharedPreManager.getShared().setLat(model.getLat());
                        SharedPreManager.getShared().setLng(model.getLng());
                        EChangeStore event = new EChangeStore();
                        event.setStoreId(model.getId());
                        SEventManager.post(event);
                        getActivity().finish();
                        break;
                    case 2:
                        // Nothing is persisted here; the choice travels only in the event, and
                        // intentName lets the receiver tell which caller asked.
                        EChangeStoreLocal eChangeStore = new EChangeStoreLocal();
                        eChangeStore.setCityId(model.getCityId());
                        eChangeStore.setCityName(model.getCityName());
                        eChangeStore.setStoreId(model.getId());
                        eChangeStore.setStoreName(model.getTitle());
                        eChangeStore.setLat(model.getLat());
                        eChangeStore.setLng(model.getLng());
                        eChangeStore.setIntentName(intentName);
                        SEventManager.post(eChangeStore);
                        getActivity().finish();
                        break;
                }
            }
        });
        rvContent.setAdapter(selectStoreAdapter);
    }

    private void getStoreList(int page) {
        // Checks the field, not the parameter, so only a reset to page 1 clears the no-more-data
        // state left by an earlier short page.
        if (this.page == 1) {
            vSmartRefreshLayout.setNoMoreData(false);
        }
        IdRequest model = new IdRequest();
        // Page size is 10, matching the size check in onResponse_ that decides whether more pages
        // exist.
        model.setRows(TypeKey.LIST_ROWS);
        model.setPage(page);
        model.setCityId(cityId);
        model.setUserId(SharedPreManager.getShared().getUserId());
        new ScheduleLessonController(222, model, new StringCallBack() {
            @Override
            public void onResponse_(String s, int tag) {
                // The page passed to setData is the field's value before the increment below,
                // which is the page just loaded.
                QueryStoreListV1 model = new Gson().fromJson(s, QueryStoreListV1.class);
                if (model.isSuccess()) {
                    selectStoreAdapter.setData(model.getData(), SingleOftenStoreFragment.this.page);
                    // a full page means more data may follow
                    if (model.getData() != null && model.getData().size() == TypeKey.LIST_ROWS) {
                        // For example, if page 1 returns 10 rows, the counter moves to 2 and
                        // load-more ends as successful with more data allowed. If page 2 then
                        // returns 7 rows, the counter stays at 2 and the else branch marks no more
                        // data.
                        SingleOftenStoreFragment.this.page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    // On a failed result the server message is shown and load-more is ended as
                    // failed with no more data.
                    showToast(model.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                // Refresh is finished on every successful or failed result. The state layout is
                // then updated from the adapter's item count.
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(selectStoreAdapter.getCount());
            }

            @Override
            public void myError(Call call, Exception e, int tag) {
                vSmartRefreshLayout.finishLoadMore(0, false, false);
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(selectStoreAdapter.getCount());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setCityId(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    @Override
    public void setCityIdRequest(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
        onRefreshData();
    }

    @Override
    public void setDefaultStoreId(String defaultStoreId) {
        this.defaultStoreId = defaultStoreId;
        selectStoreAdapter.setDefaultStoreId(defaultStoreId);
        selectStoreAdapter.notifyDataSetChanged();
    }
}
