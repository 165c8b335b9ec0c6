/*
 * Stand-in for flexbox's com.google.android.flexbox.FlexboxLayoutManager, for the support library's
 * RecyclerView. Supports the row direction: items are laid out left to right in lines, wrapping to a
 * new line when the next item does not fit (FlexWrap.WRAP; otherwise one line), and with
 * AlignItems.STRETCH each item is stretched to its line's height (otherwise top-aligned). Scrolls
 * vertically. All items are laid out at once, which suits the short lists it is used for.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int mFlexWrap = FlexWrap.WRAP;
    private int mAlignItems = AlignItems.STRETCH;
    private int mScrollOffset;
    private int mContentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    /**
     * only FlexDirection.ROW is supported
     */
    public void setFlexDirection(int flexDirection) {
    }

    public void setFlexWrap(int flexWrap) {
        mFlexWrap = flexWrap;
        requestLayout();
    }

    /**
     * Only STRETCH changes anything here; every other value, such as CENTER or FLEX_END, leaves
     * items top-aligned in their line, while the library places them as the value names.
     */
    public void setAlignItems(int alignItems) {
        mAlignItems = alignItems;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Returns plain RecyclerView.LayoutParams, unlike the library, which returns its own
        // FlexboxLayoutManager.LayoutParams carrying per-item flex settings such as grow, shrink
        // and order; none of those are honoured by this layout.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        boolean wrap = mFlexWrap == FlexWrap.WRAP && getWidthMode() != View.MeasureSpec.UNSPECIFIED;
        List<View> line = new ArrayList<>();
        List<Integer> lineLefts = new ArrayList<>();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = outerWidth(child);
            if (wrap && !line.isEmpty() && x + width > right) {
                layoutLine(line, lineLefts, y, lineHeight);
                y += lineHeight;
                x = left;
                lineHeight = 0;
            }
            line.add(child);
            lineLefts.add(x);
            x += width;
            lineHeight = Math.max(lineHeight, outerHeight(child));
        }
        layoutLine(line, lineLefts, y, lineHeight);
        mContentHeight = y + lineHeight + getPaddingBottom();
        int scroll = Math.max(0, Math.min(mScrollOffset, mContentHeight - getHeight()));
        mScrollOffset = scroll;
        offsetChildrenVertical(-scroll);
    }

    private void layoutLine(List<View> line, List<Integer> lefts, int top, int lineHeight) {
        for (int i = 0; i < line.size(); i++) {
            View child = line.get(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mAlignItems == AlignItems.STRETCH && outerHeight(child) < lineHeight) {
                int height = lineHeight - lp.topMargin - lp.bottomMargin
                        - getTopDecorationHeight(child) - getBottomDecorationHeight(child);
                child.measure(View.MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            }
            int left = lefts.get(i);
            layoutDecoratedWithMargins(child, left, top, left + outerWidth(child), top + outerHeight(child));
        }
        line.clear();
        lefts.clear();
    }

    private int outerWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(mScrollOffset + dy, mContentHeight - getHeight()));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
