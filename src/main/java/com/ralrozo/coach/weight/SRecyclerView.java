/*
 * Extends RecyclerView with helpers for choosing a layout manager, adding spacing or divider
 * decorations and jumping to the first or last item. Every constructor stores the context and runs
 * init, which installs a vertical LinearLayoutManager and a scroll listener. While
 * isScrollPauseLoadPic is true, that listener pauses Glide requests for the stored context during
 * dragging or settling and resumes them when scrolling goes idle. isScrolling records that a pause
 * happened, so a resume only follows one. Any layout manager set later replaces the default.
 */
package com.ralrozo.coach.weight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.ralrozo.coach.weight.recyclerlayoutmanager.FlowLayoutManager;
import com.ralrozo.coach.weight.recyclerview.GridSpacingItemDecoration;
import com.ralrozo.coach.weight.recyclerview.LinearSpacingItemDecoration;
import com.ralrozo.slibrary.SLibrary;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

public class SRecyclerView extends RecyclerView {

    private Context context;
    /**
     * True from a dragging or settling state until the next idle state. It is only updated while
     * the pause flag is on.
     */
    private boolean isScrolling;
    private boolean isScrollPauseLoadPic = true;//是否在滑动过程中暂停加载图片

    public SRecyclerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        // Default manager, so items lay out even if the caller never picks one.
        setLinearLayoutManager(LinearLayoutManager.VERTICAL);
        addOnScrollListener();
    }

    private void addOnScrollListener() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exceptions thrown by Glide here are printed and swallowed, so a failing pause or
                // resume does not escape the scroll callback.
                try {
                    if (isScrollPauseLoadPic) {
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                //滑动中
                                isScrolling = true;
                                Glide.with(context).pauseRequests();
                                break;
                            case RecyclerView.SCROLL_STATE_IDLE:
                                //停止滑动时
                                if (isScrolling) {
                                    Glide.with(context).resumeRequests();
                                }
                                isScrolling = false;
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    public boolean isScrollPauseLoadPic() {
        return isScrollPauseLoadPic;
    }

    /**
     * The flag is read on every scroll-state change, so it can be toggled at any time.
     */
    public void setScrollPauseLoadPic(boolean scrollPauseLoadPic) {
        isScrollPauseLoadPic = scrollPauseLoadPic;
    }

    public LinearLayoutManager getLinearLayoutManager() {
        LayoutManager manager = getLayoutManager();
        // Returns null when no manager is set or it is another type; GridLayoutManager extends
        // LinearLayoutManager, so a grid manager is returned here too.
        if (manager instanceof LinearLayoutManager) {
            return (LinearLayoutManager) manager;
        }
        return null;
    }

    public void setLinearLayoutManager(int orientation) {
        // Only the two orientation constants are accepted; any other int throws before the current
        // manager is replaced.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be RecyclerView.VERTICAL or RecyclerView.HORIZONTAL");
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(orientation);
        setLayoutManager(manager);
    }

    public void setGridLayoutManager(int orientation, int spanCount) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be RecyclerView.VERTICAL or RecyclerView.HORIZONTAL");
        }
        // spanCount goes straight to GridLayoutManager, which throws for values below 1.
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
        manager.setOrientation(orientation);
        setLayoutManager(manager);
    }

    @Deprecated
    public void setFlowLayoutManager() {
        setLayoutManager(new FlowLayoutManager());
    }

    public void setFlexboxLayoutManager(Context context) {
        // Uses the context argument, not the stored one. Items run along a row, wrap onto new
        // lines when they do not fit, and stretch to the size of their line.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        // 换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        setLayoutManager(layoutManager);
    }

    public GridLayoutManager getGridLayoutManager() {
        LayoutManager manager = getLayoutManager();
        // Null unless the current manager is a GridLayoutManager.
        if (manager instanceof GridLayoutManager) {
            return (GridLayoutManager) manager;
        }
        return null;
    }

    public int getItemCount() {
        Adapter adapter = getAdapter();
        if (adapter != null) {
            // Returns 0 when no adapter is attached, which makes scrollToEnd do nothing.
            return adapter.getItemCount();
        }
        return 0;
    }

    public void scrollToStart() {
        scrollToPosition(0);
    }

    public void scrollToEnd() {
        int count = getItemCount();
        // With 10 items this scrolls to position 9; the guard keeps an empty list from scrolling
        // to -1.
        if (count > 0) {
            scrollToPosition(count - 1);
        }
    }

    public void addGridSpacingItemDecoration(int spanCount, int spacing) {
        // includeEdge defaults to true.
        addGridSpacingItemDecoration(spanCount, spacing, true);
    }

    public void addGridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
    }

    public void removeGridSpacingItemDecoration(int spanCount, int spacing) {
        removeGridSpacingItemDecoration(spanCount, spacing, true);
    }

    public void removeGridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        removeItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
    }

    public void addLinearSpacingItemDecoration(int dividerHeight, int orientation) {
        addItemDecoration(new LinearSpacingItemDecoration(dividerHeight, orientation));
    }

    public void removeLinearSpacingItemDecoration(int dividerHeight, int orientation) {
        removeItemDecoration(new LinearSpacingItemDecoration(dividerHeight, orientation));
    }

    public void addDividerHorizontal(Drawable divider) {
        // Takes the context from SLibrary rather than this view. VERTICAL orientation draws lines
        // between vertically stacked items, and the given drawable sets their look.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(SLibrary.getInstance().getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(divider);
        addItemDecoration(itemDecoration);
    }

}
