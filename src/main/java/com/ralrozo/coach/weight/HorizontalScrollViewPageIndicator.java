/*
 * A horizontally scrolling row of tabs whose views come from an Adapter; it rebuilds the row when
 * the adapter's data changes. Tapping a tab scrolls it to the middle and reports its position.
 */
package com.ralrozo.coach.weight;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class HorizontalScrollViewPageIndicator extends HorizontalScrollView {

    public interface OnTabItemSelectedListener {
        void onSelected(View v, int position);
    }

    private LinearLayout tabLayout;
    private Adapter adapter;
    private OnTabItemSelectedListener listenerOnTabItemSelected;
    /**
     * Any data change or invalidation from the adapter rebuilds the tabs.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public HorizontalScrollViewPageIndicator(Context context) {
        this(context, null);
    }

    public HorizontalScrollViewPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollViewPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        // All tabs live in one horizontal LinearLayout, the scroll view's single child, which
        // fills the scroll view's height.
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setListenerOnTabItemSelected(OnTabItemSelectedListener listenerOnTabItemSelected) {
        this.listenerOnTabItemSelected = listenerOnTabItemSelected;
    }

    /**
     * The observer moves from the old adapter to the new one, so only the current adapter triggers
     * rebuilds; a null adapter clears all tabs.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    /**
     * 按adapter重建标签，已有的标签作为convertView复用
     */
    private void populate() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Tab i gets the view now at index i for reuse, or null beyond the existing tabs.
            View old = i < tabLayout.getChildCount() ? tabLayout.getChildAt(i) : null;
            final View tab = adapter.getView(i, old, tabLayout);
            // A new view from the adapter replaces the old one at the same index, which keeps the
            // order.
            if (tab != old) {
                if (old != null) {
                    tabLayout.removeViewAt(i);
                }
                tabLayout.addView(tab, i);
            }
            final int position = i;
            // Listeners are set again on every rebuild, so a reused view always reports its
            // current position.
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Puts the tab's centre in the middle of the visible width. Example: a 100 px
                    // tab at left 500 in a 400 px view scrolls to 500 - 150 = 350.
                    smoothScrollTo(v.getLeft() - (getWidth() - v.getWidth()) / 2, 0);
                    if (listenerOnTabItemSelected != null) {
                        listenerOnTabItemSelected.onSelected(v, position);
                    }
                }
            });
        }
        // Surplus tabs are removed by taking the child at index count until exactly count children
        // remain.
        while (tabLayout.getChildCount() > count) {
            tabLayout.removeViewAt(count);
        }
    }
}
