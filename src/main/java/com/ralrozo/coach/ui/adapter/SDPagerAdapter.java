/*
 * An abstract PagerAdapter in which each list element becomes one page built by the subclass's
 * getView. instantiateItem adds that view to the container and returns the view itself as the page
 * key, and destroyItem removes it using that same key.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 适配器，每个数据一页，页面由 getView 创建
 */
public abstract class SDPagerAdapter<T> extends PagerAdapter {

    private List<T> listModel;
    private Activity activity;

    public SDPagerAdapter(List<T> listModel, Activity activity) {
        // A null list is replaced with an empty one, so getCount returns 0 instead of throwing.
        this.listModel = listModel != null ? listModel : new ArrayList<T>();
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public T getItemModel(int position) {
        return listModel.get(position);
    }

    public abstract View getView(ViewGroup container, int position);

    @Override
    public int getCount() {
        return listModel.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This comparison works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
