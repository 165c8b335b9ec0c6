/*
 * Shows every store of one city, grouped under area tabs, and lets the user tick several of them.
 * onCreateView reads the preselected stores from the host activity's intent, wires both adapters,
 * then requests the area list. When that list arrives, an added 全部 tab is placed first and page 1
 * of the stores is loaded with an empty area id. Stores arrive ten per page, and the field page
 * always holds the next page to fetch. storeList is the single selection shared by click handling,
 * the adapter and the confirm event. The city must be set with setCityId before the view is
 * created, because the first area request reads cityId.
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
import com.ralrozo.coach.manager.LocationsManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.QueryStoreAreaListV1;
import com.ralrozo.coach.respon.QueryStoreListV1;
import com.ralrozo.coach.respon.StoreModel;
import com.ralrozo.coach.respon.StoreTitle;
import com.ralrozo.coach.ui.adapter.ChangeStoreMultAdapter;
import com.ralrozo.coach.ui.adapter.StoreTitleAdapter;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.manager.SEventManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MultAllStoreFragment extends BaseStoreFragment {
    @BindView(R.id.rv_title)
    SRecyclerView rvTitle;
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    Unbinder unbinder;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private View view;
    private StoreTitleAdapter storeTitleAdapter;
    private ChangeStoreMultAdapter adapter;
    /**
     * Next page to request, starting at 1; it advances only after a full page of 10 rows arrives.
     */
    private int page = 1;
    private String cityId, cityName;
    /**
     * Reset to empty whenever the area list reloads; tapping an area tab replaces it with that
     * tab's id.
     */
    private String areaId = "";
    private String intentName;
    /**
     * getIntentData replaces this with the intent's list or a new empty list, so later code never
     * sees null.
     */
    private List<StoreModel> storeList = null;//已选中的多场馆列表


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mult_all_store, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The intent is read before initView because the adapters use storeList; the views exist
        // before getTitleList because its response fills storeTitleAdapter.
        getIntentData();
        initView();
        getTitleList();
        return view;
    }

    public static MultAllStoreFragment newInstance() {
        return new MultAllStoreFragment();
    }

    private void getIntentData() {
        // The extra is written as a Serializable list by MultChangeStoreActivity.newInstance, so
        // this fragment relies on being hosted in that activity.
        storeList = (List<StoreModel>) getActivity().getIntent().getSerializableExtra(MultChangeStoreActivity.EXTRA_VENUEIDS);
        if (storeList == null) {
            storeList = new ArrayList<>();
        }
        intentName = getActivity().getIntent().getStringExtra(MultChangeStoreActivity.EXTRA_INTENT_NAME);
    }


    private void initView() {
        vStateLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        tvReset.setBackground(BackgroundLibUtil.getThemeStrokMax());
        tvSure.setBackground(BackgroundLibUtil.getThemeMax());
        // Both buttons route to this fragment's own onClick, which dispatches on the view id.
        tvReset.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        setRefreshLayout();
        setStoreAdapter();
        setTitleAdapter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_reset:
                // Clears the shared list in place and hands it back to the adapter, so every
                // visible tick is removed.
                storeList.clear();
                adapter.setSelectedModels(storeList);
                break;
            case R.id.tv_sure:
                /**
                 * 事件总线传值
                 */
                EMultChangeStore eMultChangeStore = new EMultChangeStore();
                // Sends the whole current selection together with the city last given to setCityId
                // or setCityIdRequest.
                eMultChangeStore.setList(storeList);
                eMultChangeStore.setCityId(cityId);
                eMultChangeStore.setCityName(cityName);
                eMultChangeStore.setIntentName(intentName);
                SEventManager.post(eMultChangeStore);
                getActivity().finish();
                break;
        }
    }

    private void setTitleAdapter() {
        rvTitle.setGridLayoutManager(1, 4);
        storeTitleAdapter = new StoreTitleAdapter(getActivity());
        // Exactly one area tab stays selected at any time.
        storeTitleAdapter.setMode(SSelectedRecyclerAdapter.SelectedMode.SINGLE_MUST_ONE_SELECTED);
        storeTitleAdapter.setOnItemClickListener(new OnItemClickListener<StoreTitle>() {
            @Override
            public void onClick(int position, View v, StoreTitle storeTitle) {
                // Changing area restarts paging, so the list is rebuilt from page 1 for the new
                // area.
                areaId = storeTitle.getAreaId();
                page = 1;
                getStoreList(page);
            }
        });
        rvTitle.setAdapter(storeTitleAdapter);
    }

    private void setRefreshLayout() {
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1; load-more asks for this.page, which the last full
                // response has already advanced.
                page = 1;
                getStoreList(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getStoreList(page);
            }

        });
    }

    private void setStoreAdapter() {
        adapter = new ChangeStoreMultAdapter(getActivity());
        adapter.setMode(SSelectedRecyclerAdapter.SelectedMode.MULTI);
        adapter.setOnItemClickListener(new OnItemClickListener<StoreModel>() {
            @Override
            public void onClick(int position, View v, StoreModel o) {
                // isSelected() is read as the item's new state: true adds it to the selection,
                // false removes it.
                if (o.isSelected()) {
                    addVenueId(o);
                } else {
                    removeVenueId(o);
                }
            }
        });
        rvContent.setAdapter(adapter);
    }

    private void addVenueId(StoreModel storeModel) {
        // Appends the model as it is; removal matches by id, so the entry is still found after
        // later page loads rebuild the models.
        storeList.add(storeModel);
    }

    private void removeVenueId(StoreModel storeModel) {
        // Matches on getId() rather than by reference, because Gson builds new StoreModel objects
        // on every response; only the first match is removed.
        for (int i = 0; i < storeList.size(); i++) {
            if (storeModel.getId().equals(storeList.get(i).getId())) {
                storeList.remove(i);
                storeList.size();
                break;
            }
        }
    }

    /**
     * Callers always pass the current field value, so the parameter and this.page agree. Starting
     * again from page 1 clears the no-more-data flag so load-more works again.
     */
    private void getStoreList(int page) {
        if (this.page == 1) {
            vSmartRefreshLayout.setNoMoreData(false);
        }
        final IdRequest request = new IdRequest();
        // Must stay equal to the 10 checked below, which decides whether another page may exist.
        request.setRows(TypeKey.LIST_ROWS);
        request.setPage(page);
        request.setCityId(cityId);
        request.setAreaId(areaId);
        // Latitude and longitude are sent only when a location is known; otherwise the request
        // carries none.
        if (LocationsManager.getInstance().getLocation() != null) {
            request.setLat(LocationsManager.getInstance().getLocation().getLatitude());
            request.setLng(LocationsManager.getInstance().getLocation().getLongitude());
        }
        new ScheduleLessonController(29, request, new StringCallBack(getActivity(), true) {
            @Override
            public void onResponse_(String response, int id) {
                QueryStoreListV1 o = new Gson().fromJson(response, QueryStoreListV1.class);
                if (o.isSuccess()) {
                    // Passes the page number the rows belong to, read before it is incremented
                    // below.
                    adapter.setData(o.getData(), MultAllStoreFragment.this.page);
                    // Re-applies the selection so stores already chosen show as ticked in the
                    // newly loaded rows.
                    adapter.setSelectedModels(storeList);
                    // Example: page 1 returns 10 rows, so page becomes 2 and load-more stays
                    // enabled; if page 2 returns 7 rows, page stays 2 and no more data is
                    // signalled.
                    if (o.getData() != null && o.getData().size() == TypeKey.LIST_ROWS) {
                        MultAllStoreFragment.this.page += 1;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    showToast(o.getMsg());
                    // On a failed response, loading stops and no further load-more is offered.
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                vSmartRefreshLayout.finishRefresh();
                // The state layout picks its shown state from the number of stores now in the
                // adapter.
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void myError(Call call, Exception e, int i) {
                vSmartRefreshLayout.finishLoadMore(0, false, false);
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });
    }

    private void getTitleList() {
        final IdRequest request = new IdRequest();
        request.setCityId(cityId);
        new ScheduleLessonController(210, request, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                QueryStoreAreaListV1 o = new Gson().fromJson(response, QueryStoreAreaListV1.class);
                if (o.isSuccess()) {
                    int allNum = 0;
                    // Sums every area's count for the 全部 tab; for example, areas holding 3 and 5
                    // stores give 8.
                    for (int i = 0, size = o.getData().size(); i < size; i++) {
                        allNum = allNum + o.getData().get(i).getAreaNum();
                    }
                    StoreTitle storeTitle = new StoreTitle();
                    storeTitle.setAreaNum(allNum);
                    storeTitle.setAreaName("全部");
                    // Inserted at index 0 so 全部 is the first tab; it has no area id of its own.
                    o.getData().add(0, storeTitle);
                    o.getData().size();
                    storeTitleAdapter.setData(o.getData());
                    // With the tabs in place, the store list restarts from page 1 with an empty
                    // area id.
                    cleanAndRequestStoreList();
                } else {
                    showToast(o.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int i) {
                cleanAndRequestStoreList();
            }
        });
    }


    private void cleanAndRequestStoreList() {
        areaId = "";
        page = 1;
        getStoreList(page);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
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
        storeList.clear();
        getTitleList();
    }
}
