/*
 * Builds the store picker screen: a title bar with an optional back arrow, a city selector, and
 * two tabs over a ViewPager. The pages are a SingleAllStoreFragment for tab 0 and a
 * SingleOftenStoreFragment for tab 1. Each page is recorded in fragments as the pager creates it.
 * City choices from ChangeCityView or updateData are pushed to every recorded page, which then
 * reloads. Tab taps move the pager and page changes repaint the tabs, so both paths end in
 * selectTab.
 */
package com.ralrozo.coach.ui.common.changestore;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.ui.common.changestore.view.ChangeCityView;
import com.ralrozo.coach.ui.fragment.BaseV4Fragment;
import com.ralrozo.coach.utils.StatusBarUtil;
import com.ralrozo.coach.weight.SDViewPager;
import com.ralrozo.slibrary.adapter.SDFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreListFragment extends BaseV4Fragment {
    //上下文参数
    public static final String EXTRA_DEFAULT_STORE_ID = "extra_default_store_id";
    public static final String EXTRA_CITY_ID = "extra_cityId";
    public static final String EXTRA_CITY_NAME = "extra_cityName";

    private View view;
    Unbinder unbinder;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.left_iv)
    ImageView left_iv;
    @BindView(R.id.vpg_content)
    SDViewPager vpg_content;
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
    @BindView(R.id.ll_change_city)
    LinearLayout llChangeCity;

    private boolean hasBack;
    /**
     * Filled lazily by getItemFragment, so loops over it reach only the pages the pager has
     * already created.
     */
    private List<BaseStoreFragment> fragments;
    private ChangeCityView changeCityView;

    private String cityId;
    private String cityName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_store_list, container, false);
        // getIntentData must come first because initView passes cityId and cityName to
        // ChangeCityView and the pages.
        unbinder = ButterKnife.bind(this, view);
        getIntentData();
        initView();
        return view;
    }

    public static  StoreListFragment newInstance() {
        StoreListFragment ins = new StoreListFragment();
        return ins;
    }

    private void getIntentData() {
        hasBack = getActivity().getIntent().getBooleanExtra(StoreListActivity.EXTRA_HAS_BACK, false);
        cityId = getArguments().getString(EXTRA_CITY_ID);
        cityName = getArguments().getString(EXTRA_CITY_NAME);
    }

    private void initView() {
        statusbar();
        left_iv.setVisibility(hasBack ? View.VISIBLE : View.GONE);
        title_tv.setText(MyApplication.getInstance().getContext().getResources().getString(R.string.select_the_store));
        left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        addChangeCityView();
        // The fragment itself handles both tab clicks in onClick.
        llTab0.setOnClickListener(this);
        llTab1.setOnClickListener(this);
        initSDViewPager();
        // selectTab is also called directly, because setting the already-current item 0 does not
        // raise onPageSelected.
        vpg_content.setCurrentItem(0);
        selectTab(0);
    }

    private void addChangeCityView() {
        changeCityView = new ChangeCityView(getActivity());
        // Shows the city from the arguments. A selection from this view replaces cityId and
        // reloads every created page.
        changeCityView.setCity(cityId, cityName);
        changeCityView.setShowNum(true);
        changeCityView.setOnSelectCityListener(new ChangeCityView.OnSelectCityListener() {
            @Override
            public void onSelect(String cityId, String cityName) {
                StoreListFragment.this.cityId = cityId;
                for (int i = 0; i < fragments.size(); i++) {
                    fragments.get(i).setCityIdRequest(StoreListFragment.this.cityId, cityName);
                }
            }
        });
        llChangeCity.addView(changeCityView);
    }

    private void initSDViewPager() {
        fragments = new ArrayList<>();
        // A limit of 2 with two pages keeps both pages alive once built, so both keep receiving
        // city updates.
        vpg_content.setOffscreenPageLimit(2);
        vpg_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        List<String> titles = new ArrayList<>();
        titles.add("");
        titles.add("");
        // Two entries, one per tab; getItemFragment handles positions 0 and 1.
        vpg_content.setAdapter(new SDFragmentPagerAdapter<String>(titles, getActivity(), getChildFragmentManager()) {
            @Override
            public Fragment getItemFragment(int position, String model) {
                BaseStoreFragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = new SingleAllStoreFragment();
                        // setCityId only stores the city because the new page has no views yet;
                        // the page loads in its own onCreateView.
                        fragment.setCityId(cityId, cityName);
                        break;
                    case 1:
                        fragment = new SingleOftenStoreFragment();
                        fragment.setCityId(cityId, cityName);
                        break;
                }
                // Both pages share this fragment's arguments, which hold the default store id they
                // read.
                fragment.setArguments(getArguments());
                fragments.add(fragment);
                return fragment;
            }
        });
    }

    private void selectTab(int position) {
        // Both tabs are reset first, so exactly one is highlighted for positions 0 and 1.
        cleanTab();
        if (position == 0) {
            setTab(tvTab0, vLineTab0);
        } else if (position == 1) {
            setTab(tvTab1, vLineTab1);
        }
    }

    private void setTab(TextView tvTab, View vLineTab) {
        tvTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_backgroud));
        // The selected tab's text is 16, against 14 for the unselected ones set in cleanTab.
        tvTab.setTextSize(16);
        vLineTab.setVisibility(View.VISIBLE);
    }

    private void cleanTab() {
        tvTab0.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro));
        tvTab0.setTextSize(14);
        tvTab1.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro));
        tvTab1.setTextSize(14);
        // INVISIBLE rather than GONE keeps the underline's space reserved while it is hidden.
        vLineTab0.setVisibility(View.INVISIBLE);
        vLineTab1.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_tab0:
                // The page change then calls selectTab through onPageSelected.
                vpg_content.setCurrentItem(0);
                break;
            case R.id.ll_tab1:
                vpg_content.setCurrentItem(1);
                break;
        }
    }

    private void statusbar() {
        View v_statusbar = view.findViewById(R.id.v_statusbar);
        // On API 19 and above, the placeholder takes the status bar's height and the
        // black_micro_cc color. On older versions it keeps its layout size.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHight(getActivity()));
            v_statusbar.setLayoutParams(params);
            v_statusbar.setBackgroundColor(getResources().getColor(R.color.black_micro_cc));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 更新数据
     */
    public void updateData(String cityId, String cityName, String defaultStoreId) {
        // Needs the views built in onCreateView. Each created page reloads for the new city before
        // its highlighted store is changed.
        changeCityView.setCity(cityId, cityName);
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).setCityIdRequest(cityId, cityName);
            fragments.get(i).setDefaultStoreId(defaultStoreId);
        }
    }
}
