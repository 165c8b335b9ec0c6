/*
 * Shows, for one venue, a list of camp entries and a grid of the children currently in it, with an
 * in-venue count. On construction it picks the venue. If no location is known, it falls back to
 * the saved store and shows a full-screen empty state. Otherwise it asks the server for the best
 * venue at the current latitude and longitude, and uses the store saved in SharedPreManager on
 * error, on a code other than "1", or on a JSON failure. Once setStore has fixed the venue,
 * getData sends two independent requests keyed by storeId. The change-store button opens
 * StoreListActivity tagged with INTENT_NAME, and an EChangeStoreLocal event carrying the same tag
 * switches the venue and reloads.
 */
package com.ralrozo.coach.ui.children.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.ChildrenController;
import com.ralrozo.coach.controller.ScheduleLessonController;
import com.ralrozo.coach.event.EChangeStoreLocal;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.LocationsManager;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.request.Location;
import com.ralrozo.coach.respon.ChildrenCampInModel;
import com.ralrozo.coach.respon.GetCampInListRespon;
import com.ralrozo.coach.respon.GetInVenueChildrenRespon;
import com.ralrozo.coach.ui.adapter.ChildrenCampAdapter;
import com.ralrozo.coach.ui.adapter.ChildrenHeadAdapter;
import com.ralrozo.coach.ui.children.ChildrenCampChildListActivity;
import com.ralrozo.coach.ui.common.changestore.StoreListActivity;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.coach.weightapp.BaseAppView;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.utils.SToast;
import com.ralrozo.slibrary.view.SNestedScrollView;
import com.google.gson.Gson;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ChildrenInAndOutView extends BaseAppView {

    /**
     * Tag handed to the store picker and compared in onEvent, so that only store changes started
     * from this view are acted on.
     */
    private static final String INTENT_NAME = "ChildrenInAndOutView";

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.rv_child)
    SRecyclerView rvChild;
    @BindView(R.id.tv_in_venue_num)
    TextView tvInVenueNum;
    @BindView(R.id.ll_change_store)
    LinearLayout llChangeStore;
    @BindView(R.id.v_state_layout_content)
    StateLayout vStateLayoutContent;
    @BindView(R.id.v_state_layout_child)
    StateLayout vStateLayoutChild;
    @BindView(R.id.v_state_layout_all)
    StateLayout vStateLayoutAll;
    @BindView(R.id.nsv_content)
    SNestedScrollView nsvContent;

    /**
     * Rows of the camp list; childrenHeadAdapter below feeds the children grid. Both are created
     * in initView and filled only by the request callbacks.
     */
    private ChildrenCampAdapter adapter;
    private ChildrenHeadAdapter childrenHeadAdapter;

    private OnSearchLisener onSearchLisener;
    /**
     * Venue id sent with both data requests and passed to the picker as the current choice; it is
     * written only by setStore.
     */
    private String storeId;
    /**
     * cityId and cityName are kept only to prefill the store picker.
     */
    private String cityId;
    private String cityName;

    public ChildrenInAndOutView(Context context) {
        super(context);
        init();
    }

    public ChildrenInAndOutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * setContentView must come before bind, because binding looks views up in the inflated layout.
     * initView must run before initData, because the request callbacks write into the adapters it
     * creates.
     */
    private void init() {
        setContentView(R.layout.view_children_in_and_out);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initData() {
        getBestVenueData();
    }

    /**
     * Fallback for when the best-venue lookup yields no venue: it takes the stored store and loads
     * its data.
     */
    private void getDefaultData() {
        setStore(SharedPreManager.getShared().getStoreId(), SharedPreManager.getShared().getStoreName(), SharedPreManager.getShared().getCityId(), SharedPreManager.getShared().getCityName());
        getData();

    }

    private void getBestVenueData() {
        if (LocationsManager.getInstance().getLocation() == null) {
            setStore(SharedPreManager.getShared().getStoreId(), SharedPreManager.getShared().getStoreName(), SharedPreManager.getShared().getCityId(), SharedPreManager.getShared().getCityName());
            // Overwrites the store name that setStore just wrote. The label shows the location
            // message, while the ids still hold the saved store, so the picker opens on it.
            tvStore.setText(getActivity().getString(R.string.location_not_opened_unable_to_match_store));
            // No data is requested in this branch; the full-screen empty state stays until a store
            // is picked and the event reloads.
            vStateLayoutAll.setVisibility(VISIBLE);
            nsvContent.setVisibility(GONE);
            return;
        }
        Location location = new Location();
        location.setUserId(SharedPreManager.getShared().getUserId());
        location.setLatitude(LocationsManager.getInstance().getLocation().getLatitude());
        location.setLongitude(LocationsManager.getInstance().getLocation().getLongitude());
        // Sends the user id and current coordinates. The reply is read as {"code", "data":
        // {"clVenue": {...}}}.
        new ScheduleLessonController(299, location, new StringCallBack(){

            @Override
            public void myError(Call call, Exception e, int id) {
                getDefaultData();
            }


            @Override
            public void onResponse_(String result, int id) {
                JSONObject obj;
                try {
                    JSONObject objAll = new JSONObject(result);
                    String code = objAll.optString("code");
                    String data = objAll.optString("data");
                    // data and clVenue are read with optString, so a missing key makes the
                    // JSONObject constructor throw; that lands in the catch and falls back to the
                    // saved store.
                    JSONObject jsonObject = new JSONObject(data);
                    String clVenue = jsonObject.optString("clVenue");
                    obj = new JSONObject(clVenue);
                    // The body is parsed before the code is checked, so a failure reply that lacks
                    // clVenue also ends in the catch, with the same fallback.
                    if ("1".equalsIgnoreCase(code)) {
                        String id1 = obj.getString("id");
                        String title = obj.getString("title");
                        String cityId = obj.getString("cityId");
                        String cityName = obj.getString("cityName");
                        // the venue must carry coordinates, otherwise parsing fails
                        obj.getString("lat");
                        obj.getString("lng");
                        // getString throws on any missing field, so setStore runs only when id,
                        // title, cityId, cityName, lat and lng are all present.
                        setStore(id1, title, cityId, cityName);
                        getData();
                    } else {
                        getDefaultData();
                    }
                } catch (JSONException e) {
                    getDefaultData();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the content and hides the full-screen empty state first. The two requests then run
     * side by side, and neither waits for the other.
     */
    private void getData() {
        nsvContent.setVisibility(VISIBLE);
        vStateLayoutAll.setVisibility(GONE);
        getCampInList();
        getInVenueChildren();
    }

    /**
     * On success, fills the count label, the grid and the child state layout. On failure, toasts
     * the server message and leaves the previous data in place.
     */
    private void getInVenueChildren() {
        IdRequest request = new IdRequest();
        request.setVenueId(storeId);
        new ChildrenController(1802, request, new StringCallBack() {
            @Override
            public void onResponse_(String result, int id) {
                GetInVenueChildrenRespon respon = new Gson().fromJson(result, GetInVenueChildrenRespon.class);
                if (respon.isSuccess()) {
                    // The count comes from getInNum, not from the list size, so the label and the
                    // number of grid cells can differ.
                    tvInVenueNum.setText(String.format(MyApplication.getInstance().getString(R.string.children_in_Library_num), respon.getInNum()));
                    childrenHeadAdapter.setData(respon.getData());
                    // The empty view for the children grid appears only when the returned list has
                    // no entries.
                    vStateLayoutChild.updateStateForCount(respon.getData().size());
                } else {
                    SToast.show(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * On success, fills the camp list and shows vStateLayoutContent only for an empty list; for
     * example, 0 rows makes it VISIBLE and 3 rows makes it GONE.
     */
    private void getCampInList() {
        IdRequest request = new IdRequest();
        request.setVenueId(storeId);
        new ChildrenController(1801, request, new StringCallBack() {
            @Override
            public void onResponse_(String result, int id) {
                GetCampInListRespon respon = new Gson().fromJson(result, GetCampInListRespon.class);
                if (respon.isSuccess()) {
                    adapter.setData(respon.getData());
                    if (respon.getData().size() == 0) {
                        vStateLayoutContent.setVisibility(VISIBLE);
                    } else {
                        vStateLayoutContent.setVisibility(GONE);
                    }
                } else {
                    SToast.show(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Sets the empty text and image of the three state layouts. A count of 0 puts the all and
     * content layouts in their empty state before any data arrives. Both click listeners route to
     * onClick.
     */
    private void initView() {
        vStateLayoutAll.getEmptyView().setText(getActivity().getString(R.string.you_need_to_locate_or_select_a_store_to_obtain_the_course_data_of_parent_child_account));
        vStateLayoutContent.getEmptyView().setText(getActivity().getString(R.string.no_children_in_the_library));
        vStateLayoutChild.getEmptyView().setText(getActivity().getString(R.string.no_children_in_the_library));

        vStateLayoutAll.getEmptyView().setImageResource(R.mipmap.img_empty_privilege);
        vStateLayoutContent.getEmptyView().setImageResource(R.mipmap.img_empty_privilege);
        vStateLayoutChild.getEmptyView().setImageResource(R.mipmap.img_empty_privilege);

        vStateLayoutAll.updateStateForCount(0);
        vStateLayoutContent.updateStateForCount(0);
        tvSearch.setBackground(BackgroundLibUtil.getF2F2F2(R.dimen.px8dp));
        tvSearch.setOnClickListener(this);
        llChangeStore.setOnClickListener(this);
        setAdapter();
        setChildrenAdapter();
    }

    private void setChildrenAdapter() {
        childrenHeadAdapter = new ChildrenHeadAdapter(getActivity());
        rvChild.setAdapter(childrenHeadAdapter);
        // A six-column grid; the spacing decoration is given the same column count, so the gaps
        // line up with the columns.
        rvChild.setGridLayoutManager(1, 6);
        rvChild.addGridSpacingItemDecoration(6, getResources().getDimensionPixelOffset(R.dimen.px20dp));
    }

    private void setAdapter() {
        adapter = new ChildrenCampAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<ChildrenCampInModel>() {
            @Override
            public void onClick(int position, View view, ChildrenCampInModel model) {
                // Tapping a camp row opens the child list for that camp's model.
                ChildrenCampChildListActivity.newInstance(getActivity(), model);
            }
        });
        rvContent.setAdapter(adapter);
        rvContent.addLinearSpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.px30dp), getResources().getDimensionPixelOffset(R.dimen.px30dp));
    }

    /**
     * super.onClick runs first. A search tap is passed on only if a listener is set, and
     * change-store opens the picker with the current city and store.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_search:
                if (onSearchLisener != null) {
                    onSearchLisener.onClick(v);
                }
                break;
            case R.id.ll_change_store:
                StoreListActivity.newInstanceLocalChangeVenue(getActivity(), cityId, cityName, storeId, INTENT_NAME);
                break;
        }
    }

    /**
     * Events carrying any other intent name are ignored, so pickers opened by other screens don't
     * move this view's venue.
     */
    @Subscribe
    public void onEvent(EChangeStoreLocal eChangeStoreLocal) {
        if (INTENT_NAME.equals(eChangeStoreLocal.getIntentName())){
            setStore(eChangeStoreLocal.getStoreId(), eChangeStoreLocal.getStoreName(), eChangeStoreLocal.getCityId(), eChangeStoreLocal.getCityName());
            getData();
        }
    }

    /**
     * The only place that stores the venue. The store name goes to the label only and is not kept
     * in a field.
     */
    private void setStore(String storeId, String storeName, String cityId, String cityName) {
        this.storeId = storeId;
        this.cityId = cityId;
        this.cityName = cityName;
        tvStore.setText(storeName);
    }

    public void setOnSearchLisener(OnSearchLisener onSearchLisener) {
        this.onSearchLisener = onSearchLisener;
    }

    /**
     * Receives the tapped search view; it is set by the host through setOnSearchLisener.
     */
    public interface OnSearchLisener {
        void onClick(View v);
    }
}
