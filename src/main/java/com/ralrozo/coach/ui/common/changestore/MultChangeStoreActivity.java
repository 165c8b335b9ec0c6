/*
 * Hosts the multi-store picker: a title bar, a city switcher and two pages in a pager, which are
 * all stores and often-used stores. newInstance packs the preselected stores, city and launching
 * page name into the intent. The fragments read the store list and page name from that intent
 * themselves, while the activity hands them the city. Choosing a new city pushes it to every
 * created fragment through setCityIdRequest. Tab headers and pager stay in step both ways: tapping
 * a header moves the pager, and changing pages restyles the headers.
 */
package com.ralrozo.coach.ui.common.changestore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.StoreModel;
import com.ralrozo.coach.ui.activity.BaseBarActivity;
import com.ralrozo.coach.ui.common.changestore.view.ChangeCityView;
import com.ralrozo.coach.weight.SDViewPager;
import com.ralrozo.slibrary.adapter.SDFragmentPagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultChangeStoreActivity extends BaseBarActivity {

    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.ll_change_city)
    LinearLayout llChangeCity;
    @BindView(R.id.tv_tab0)
    TextView tvTab0;
    @BindView(R.id.v_line_tab0)
    View vLineTab0;
    @BindView(R.id.ll_tab0)
    LinearLayout llTab0;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.v_line_tab1)
    View vLineTab1;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.vpg_content)
    SDViewPager vpgContent;
    @BindView(R.id.cl_bg)
    ConstraintLayout clBg;

    private String cityId;
    private String cityName;
    /**
     * Filled inside getItemFragment, so it holds only fragments the pager has created; city
     * changes reach only these.
     */
    private List<BaseStoreFragment> fragments;
    public static final String EXTRA_VENUEIDS = "extra_venueIds";//已选中的多场馆列表
    public static final String EXTRA_CITY_ID = "extra_cityId";
    public static final String EXTRA_CITY_NAME = "extra_cityName";
    public static final String EXTRA_INTENT_NAME = "extra_intent_name";//启动页的名称

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_change_store);
        ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    public static void newInstance(Context context, List<StoreModel> list, String cityId, String cityName, String intentName) {
        Intent intent = new Intent(context, MultChangeStoreActivity.class);
        // The cast throws ClassCastException if the list implementation is not Serializable, and
        // the StoreModel elements must be serializable for the intent to carry them.
        intent.putExtra(EXTRA_VENUEIDS, (Serializable) list);
        intent.putExtra(EXTRA_CITY_ID, cityId);
        intent.putExtra(EXTRA_CITY_NAME, cityName);
        intent.putExtra(EXTRA_INTENT_NAME, intentName);
        context.startActivity(intent);
    }

    private void getIntentData() {
        cityId = getActivity().getIntent().getStringExtra(EXTRA_CITY_ID);
        cityName = getActivity().getIntent().getStringExtra(EXTRA_CITY_NAME);
    }

    private void initView() {
        titleTv.setText(MyApplication.getInstance().getContext().getResources().getString(R.string.select_the_store));
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // The city listener reads fragments, which initSDViewPager assigns next; this works
        // because the listener fires only on a later user action.
        addChangeCityView();
        llTab0.setOnClickListener(this);
        llTab1.setOnClickListener(this);
        initSDViewPager();
        // Selecting item 0 while the pager is already at 0 does not fire onPageSelected, so the
        // first header is styled explicitly.
        vpgContent.setCurrentItem(0);
        selectTab(0);
    }

    private void addChangeCityView() {
        ChangeCityView changeCityView = new ChangeCityView(getActivity());
        changeCityView.setCity(cityId, cityName);
        changeCityView.setShowNum(true);
        changeCityView.setOnSelectCityListener(new ChangeCityView.OnSelectCityListener() {
            @Override
            public void onSelect(String cityId, String cityName) {
                // The loop below passes the listener's own cityName argument to the fragments.
                MultChangeStoreActivity.this.cityId = cityId;
                for (int i = 0; i < fragments.size(); i++) {
                    // Each fragment records the new city, clears its ticked stores and reloads.
                    fragments.get(i).setCityIdRequest(MultChangeStoreActivity.this.cityId, cityName);
                }
            }
        });
        llChangeCity.addView(changeCityView);
    }

    private void initSDViewPager() {
        fragments = new ArrayList<>();
        // A limit of 2 with two pages keeps both fragments alive, so both stay in fragments and
        // receive city changes.
        vpgContent.setOffscreenPageLimit(2);
        vpgContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The two empty strings only give the adapter two pages; the position alone chooses which
        // fragment is built.
        List<String> data = new ArrayList<>();
        data.add("");
        data.add("");
        vpgContent.setAdapter(new SDFragmentPagerAdapter<String>(data, getActivity(), getSupportFragmentManager()) {
            @Override
            public Fragment getItemFragment(int position, String s) {
                BaseStoreFragment baseStoreFragment = null;
                switch (position) {
                    case 0:
                        baseStoreFragment = new MultAllStoreFragment();
                        // The city is set before the fragment is attached, so its first requests
                        // in onCreateView use it.
                        baseStoreFragment.setCityId(cityId, cityName);
                        break;
                    case 1:
                        baseStoreFragment = new MultOftenStoreFragment();
                        baseStoreFragment.setCityId(cityId, cityName);
                        break;
                }
                // Registered here so the city listener can reach it; only positions 0 and 1 exist,
                // so no null is added.
                fragments.add(baseStoreFragment);
                return baseStoreFragment;
            }
        });
    }

    /**
     * Any position other than 0 or 1 leaves both headers unselected.
     */
    private void selectTab(int position) {
        cleanTab();
        if (position == 0) {
            setTab(tvTab0, vLineTab0);
        } else if (position == 1) {
            setTab(tvTab1, vLineTab1);
        }
    }

    private void setTab(TextView tvTab, View vLineTab) {
        tvTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_backgroud));
        // The selected header uses 16sp and the theme colour; cleanTab puts both headers back to
        // 14sp.
        tvTab.setTextSize(16);
        vLineTab.setVisibility(View.VISIBLE);
    }

    private void cleanTab() {
        tvTab0.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro));
        tvTab0.setTextSize(14);
        tvTab1.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro));
        tvTab1.setTextSize(14);
        vLineTab0.setVisibility(View.INVISIBLE);
        vLineTab1.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Calls the base class handling first, then switches the pager for the two header ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_tab0:
                vpgContent.setCurrentItem(0);
                break;
            case R.id.ll_tab1:
                vpgContent.setCurrentItem(1);
                break;
        }
    }
}
