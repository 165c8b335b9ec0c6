/*
 * Starts the store picker. Static starters pack city, default store, launch type, back-arrow and
 * intent-name extras into an Intent, and onCreate places a StoreListFragment in fl_content. City
 * and default store are copied into the fragment's arguments. Type, back flag and intent name are
 * read straight from this activity's intent by the fragments.
 */
package com.ralrozo.coach.ui.common.changestore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.activity.BaseActivity;

public class StoreListActivity extends BaseActivity {
    /**
     * The key values equal StoreListFragment's own constants, so the fragment can read these
     * arguments with either set of names.
     */
    public static final String EXTRA_CITY_ID = "extra_cityId";
    public static final String EXTRA_CITY_NAME = "extra_cityName";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_HAS_BACK = "extra_has_back";
    public static final String EXTRA_DEFAULT_STORE_ID = "extra_default_store_id";
    public static final String EXTRA_INTENT_NAME = "extra_intent_name";

    private StoreListFragment storeListFragment;
    private String defaultStoreId;
    private String cityId;
    private String cityName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        getIntentData();
        setFragment();
    }

    private void getIntentData() {
        // Read before setFragment, which forwards these values as fragment arguments.
        defaultStoreId = getActivity().getIntent().getStringExtra(EXTRA_DEFAULT_STORE_ID);
        cityId = getActivity().getIntent().getStringExtra(EXTRA_CITY_ID);
        cityName = getActivity().getIntent().getStringExtra(EXTRA_CITY_NAME);
    }

    public void setFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (storeListFragment == null) {
            storeListFragment = (StoreListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        }
        // The fragment is created and added only while the field is null; otherwise an empty
        // transaction is committed.
        if (storeListFragment == null) {
            storeListFragment = StoreListFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_DEFAULT_STORE_ID, defaultStoreId);
            bundle.putString(EXTRA_CITY_ID, cityId);
            bundle.putString(EXTRA_CITY_NAME, cityName);
            // This bundle is later also passed down to both tab pages, which read the default
            // store id from it.
            storeListFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fl_content, storeListFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * @param type 0 场馆详情   1 app端切换场馆   2 局部切换场馆
     */
    public static void newInstance(Context context, String cityId, String cityName, String defaultStoreId, int type, String intentName) {
        Intent it = new Intent(context, StoreListActivity.class);
        it.putExtra(EXTRA_CITY_ID, cityId);
        it.putExtra(EXTRA_CITY_NAME, cityName);
        it.putExtra(EXTRA_DEFAULT_STORE_ID, defaultStoreId);
        it.putExtra(EXTRA_TYPE, type);
        // Always true here, so every start through these methods shows the back arrow in
        // StoreListFragment.
        it.putExtra(EXTRA_HAS_BACK, true);
        it.putExtra(EXTRA_INTENT_NAME, intentName);
        context.startActivity(it);
    }

    /**
     * 场馆详情跳转
     */
    public static void newInstanceVenueDetail(Context context, String cityId, String cityName, String defaultStoreId) {
        // Type 0 opens the picker where tapping a store only checks that it is open.
        newInstance(context, cityId, cityName, defaultStoreId, 0, "");
    }

    /**
     * app端切换场馆跳转
     */
    public static void newInstanceAppChangeVenue(Context context, String cityId, String cityName, String defaultStoreId) {
        // Type 1 makes a tapped store the app-wide current store.
        newInstance(context, cityId, cityName, defaultStoreId, 1, "");
    }

    /**
     * 局部切换场馆跳转
     */
    public static void newInstanceLocalChangeVenue(Context context, String cityId, String cityName, String defaultStoreId, String intentName) {
        // Type 2 only announces the chosen store through an event carrying intentName.
        newInstance(context, cityId, cityName, defaultStoreId, 2, intentName);
    }
}
