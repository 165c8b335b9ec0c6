/*
 * Lists a city's stores, filtered by area tabs, and applies one chosen store in a way picked by
 * the intent's extra_type. onCreateView reads the intent and arguments, builds the refresh
 * listener and both adapters, then loads the area list. When that list arrives, or its request
 * errors, the area filter is cleared and page 1 of stores is requested. Area clicks,
 * pull-to-refresh and load-more all go through getStoreList, which shares the page counter and
 * current area id with the response handler. An open store either is saved as the current store
 * with EChangeStore posted, or is sent as EChangeStoreLocal; either way the activity then closes.
 */
package com.ralrozo.coach.ui.common.changestore;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.ralrozo.coach.manager.LocationsManager;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.QueryStoreAreaListV1;
import com.ralrozo.coach.respon.QueryStoreListV1;
import com.ralrozo.coach.respon.StoreModel;
import com.ralrozo.coach.respon.StoreTitle;
import com.ralrozo.coach.ui.adapter.SelectStoreAdapter;
import com.ralrozo.coach.ui.adapter.StoreTitleAdapter;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.manager.SEventManager;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class SingleAllStoreFragment extends BaseStoreFragment {
    Unbinder unbinder;
    private View view;
    /**
     * Decides what a store click does: 1 saves the store to SharedPreManager and posts
     * EChangeStore, 2 posts EChangeStoreLocal, and 0 or any other value does nothing after the
     * open check. It is 0 when the extra is absent.
     */
    private int type;
    private String intentName;
    @BindView(R.id.rv_title)
    SRecyclerView rvTitle;
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    private int page = 1;
    private StoreTitleAdapter storeTitleAdapter;
    private SelectStoreAdapter selectStoreAdapter;
    private String cityId;
    private String cityName;
    /**
     * Area id sent with every store request; it starts empty, and cleanAndRequestStoreList sets it
     * back to empty to clear the filter.
     */
    private String areaId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_store, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getIntentData must run before initView, because setStoreAdapter hands defaultStoreId to
        // the adapter.
        getIntentData();
        initView();
        // Stores are not requested here directly; getTitleList requests them once the area request
        // has finished or failed.
        getTitleList();
        return view;
    }


    public static SingleAllStoreFragment newInstance() {
        return new SingleAllStoreFragment();
    }

    private void getIntentData() {
        type = getActivity().getIntent().getIntExtra("extra_type", 0);
        intentName = getActivity().getIntent().getStringExtra("extra_intent_name");
        // getArguments() is dereferenced, so an arguments bundle must be set before onCreateView;
        // newInstance does not set one. defaultStoreId is a field of BaseStoreFragment.
        defaultStoreId = getArguments().getString("extra_default_store_id");
    }

    private void initView() {
        setRefreshLayout();
        setStoreAdapter();
        setTitleAdapter();
    }

    private void setTitleAdapter() {
        rvTitle.setGridLayoutManager(1, 4);
        storeTitleAdapter = new StoreTitleAdapter(getActivity());
        storeTitleAdapter.setMode(SSelectedRecyclerAdapter.SelectedMode.SINGLE_MUST_ONE_SELECTED);
        storeTitleAdapter.setOnItemClickListener(new OnItemClickListener<StoreTitle>() {
            @Override
            public void onClick(int position, View view, StoreTitle item) {
                // Picking an area tab restarts at page 1 with that tab's area id.
                areaId = item.getAreaId();
                page = 1;
                getStoreList(page);
            }
        });
        rvTitle.setAdapter(storeTitleAdapter);
    }

    private void setRefreshLayout() {
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getStoreList(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh keeps the current area filter and only resets paging.
                page = 1;
                getStoreList(page);

            }
        });
    }

    private void setStoreAdapter() {
        selectStoreAdapter = new SelectStoreAdapter(getActivity());
        selectStoreAdapter.setDefaultStoreId(defaultStoreId);
        selectStoreAdapter.setOnItemClickListener(new OnItemClickListener<StoreModel>() {
            @Override
            public void onClick(int id, View view, StoreModel storeModel) {
                // A null item and a store whose isOpen is "0" both show the not-yet-opened toast
                // and return before any action.
                if (storeModel == null) {
                    String isOpenNo = MyApplication.getInstance().getContext().getString(R.string.not_yet_opened);
                    SToast.show(isOpenNo);
                    return;
                }
                if ("0".equals(storeModel.getIsOpen())) {
                    String isOpenNo = MyApplication.getInstance().getContext().getString(R.string.not_yet_opened);
                    SToast.show(isOpenNo);
                    return;
                }
                switch (type) {
                    case 0:
                        break;
                    case 1:
                        // The store, city and store coordinates are written to SharedPreManager
                        // before the event is posted.
                        SharedPreManager.getShared().setStoreId(storeModel.getId());
                        SharedPreManager.getShared().setStoreName(storeModel.getTitle());
                        SharedPreManager.getShared().setCityId(cityId);
                        SharedPreManager.getShared().setCityName(cityName);
                        SharedPreManager.getShared().setLat(storeModel.getLat());
                        SharedPreManager.getShared().setLng(storeModel.getLng());
                        EChangeStore orderEChangeStore = new EChangeStore();
                        orderEChangeStore.setStoreId(storeModel.getId());
                        SEventManager.post(orderEChangeStore);
                        getActivity().finish();
                        break;
                    case 2://通用本地存储
                        // Only posts the choice, carrying city, store, coordinates and the intent
                        // name; nothing is saved to SharedPreManager.
                        EChangeStoreLocal eChangeStoreLocal = new EChangeStoreLocal();
                        eChangeStoreLocal.setCityId(cityId);
                        eChangeStoreLocal.setCityName(cityName);
                        eChangeStoreLocal.setStoreId(storeModel.getId());
                        eChangeStoreLocal.setStoreName(storeModel.getTitle());
                        eChangeStoreLocal.setLat(storeModel.getLat());
                        eChangeStoreLocal.setLng(storeModel.getLng());
                        eChangeStoreLocal.setIntentName(intentName);
                        SEventManager.post(eChangeStoreLocal);
                        getActivity().finish();
                        break;
                }
            }
        });
        rvContent.setAdapter(selectStoreAdapter);
    }

    /**
     * 门店列表
     *
     * @param pageNumber 页码
     */
    private void getStoreList(int pageNumber) {
        // Clearing no-more-data only for page 1 lets load-more work again after an earlier list
        // ended.
        if (page == 1) {
            vSmartRefreshLayout.setNoMoreData(false);
        }
        IdRequest idRequest = new IdRequest();
        idRequest.setRows(TypeKey.LIST_ROWS);
        idRequest.setPage(pageNumber);
        idRequest.setCityId(cityId);
        idRequest.setAreaId(areaId);
        // Latitude and longitude are added only when a location fix exists; otherwise the request
        // goes without them.
        if (LocationsManager.getInstance().getLocation() != null) {
            idRequest.setLat(LocationsManager.getInstance().getLocation().getLatitude());
            idRequest.setLng(LocationsManager.getInstance().getLocation().getLongitude());
        }
        new ScheduleLessonController(29, idRequest, new StringCallBack() {

            @Override
            public void onResponse_(String response, int id) {
                QueryStoreListV1 footCourseV1 = new Gson().fromJson(response, QueryStoreListV1.class);
                if (footCourseV1.isSuccess()) {
                    // The same paging rule applies here: a full page of TypeKey.LIST_ROWS items
                    // moves page from 1 to 2 and keeps load-more on, while a shorter or null list
                    // marks the end.
                    selectStoreAdapter.setData(footCourseV1.getData(), page);
                    if (footCourseV1.getData() != null && footCourseV1.getData().size() == TypeKey.LIST_ROWS) {
                        page = page + 1;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    showToast(footCourseV1.getMsg());
                    // A server-side failure shows its message, ends loading as unsuccessful and
                    // marks no more data.
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(selectStoreAdapter.getCount());
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                // A network error leaves no-more-data unset so load-more can be retried; the state
                // layout still reflects the rows already held.
                vSmartRefreshLayout.finishLoadMore(0, false, false);
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(selectStoreAdapter.getCount());
            }
        });
    }

    /**
     * 门店区域列表
     */
    private void getTitleList() {
        IdRequest idRequest = new IdRequest();
        // Only the city id is sent, so the area list comes back unpaged.
        idRequest.setCityId(cityId);
        new ScheduleLessonController(210, idRequest, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                QueryStoreAreaListV1 queryStoreAreaListV1 = new Gson().fromJson(response, QueryStoreAreaListV1.class);
                if (queryStoreAreaListV1.isSuccess()) {
                    // On success the area list is used directly, so it must be non-null.
                    int size = queryStoreAreaListV1.getData().size();
                    int data = 0;
                    for (int i = 0; i < size; i++) {
                        // Adds up every area's count for the total entry: areas with 3 and 5
                        // stores give 8.
                        data += queryStoreAreaListV1.getData().get(i).getAreaNum();
                    }
                    //设置区域
                    StoreTitle storeTitle = new StoreTitle();
                    storeTitle.setAreaNum(data);
                    storeTitle.setAreaName("全部");
                    // Inserting at index 0 puts the total entry first among the tabs.
                    queryStoreAreaListV1.getData().add(0, storeTitle);
                    queryStoreAreaListV1.getData().size();
                    storeTitleAdapter.setData(queryStoreAreaListV1.getData());
                    // Each new area list clears the area filter and reloads page 1, so no earlier
                    // area id stays applied.
                    cleanAndRequestStoreList();
                } else {
                    // When the server reports failure, only a toast is shown and the store list is
                    // not requested.
                    showToast(queryStoreAreaListV1.getMsg());
                }

            }

            @Override
            public void myError(Call call, Exception e, int id) {
                // A network error still loads stores, with the area filter cleared.
                cleanAndRequestStoreList();
            }
        });
    }

    /**
     * Used by both outcomes of getTitleList: the area id becomes empty and paging restarts at 1.
     */
    private void cleanAndRequestStoreList() {
        areaId = "";
        page = 1;
        getStoreList(page);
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
        // Changing the city reloads the area tabs first, and the store list then follows from
        // getTitleList.
        getTitleList();
    }

    @Override
    public void setDefaultStoreId(String defaultStoreId) {
        // Requires onCreateView to have run, since selectStoreAdapter is created there;
        // notifyDataSetChanged redraws the existing rows with the new default id.
        this.defaultStoreId = defaultStoreId;
        selectStoreAdapter.setDefaultStoreId(defaultStoreId);
        selectStoreAdapter.notifyDataSetChanged();
    }
}
