/*
 * FragmentPagerAdapter with one page per model. getItem passes the position and its model to the
 * subclass's getItemFragment, and the page count is the list size.
 */
package com.ralrozo.slibrary.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，每个数据对应一页，由 getItemFragment 创建
 */
public abstract class SDFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    private List<T> listModel;
    private Activity activity;

    public SDFragmentPagerAdapter(List<T> listModel, Activity activity, FragmentManager fm) {
        super(fm);
        // Keeps the caller's list itself. A null list becomes empty, which gives zero pages.
        this.listModel = listModel != null ? listModel : new ArrayList<T>();
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract Fragment getItemFragment(int position, T model);

    @Override
    public Fragment getItem(int position) {
        // There is no range check here, so a position outside the list throws from the list.
        return getItemFragment(position, listModel.get(position));
    }

    @Override
    public int getCount() {
        return listModel.size();
    }
}
