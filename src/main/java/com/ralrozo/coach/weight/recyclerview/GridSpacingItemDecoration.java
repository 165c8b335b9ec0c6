/*
 * Even gaps between the cells of a grid RecyclerView: spacing between columns and rows, and with
 * includeEdge also around the outside. Equal settings make equal decorations, so
 * removeItemDecoration(new GridSpacingItemDecoration(...)) takes off the one added before.
 */
package com.ralrozo.coach.weight.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A negative position, such as NO_POSITION, leaves the offsets at zero.
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || spanCount <= 0) {
            return;
        }
        // The column comes straight from the adapter position, which holds when every item takes
        // one span.
        int column = position % spanCount;
        if (includeEdge) {
            // Each cell takes spacing * (spanCount + 1) / spanCount across, so cells stay equal
            // width; with 3 spans and spacing 30 the columns get 30/10, 20/20 and 10/30, making
            // each gap and both edges 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // spanCount 3, spacing 30 gives left/right 0/20, 10/10, 20/0: gaps of 30 between
            // columns and none at the edges.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only rows after the first get a top gap.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GridSpacingItemDecoration)) {
            return false;
        }
        GridSpacingItemDecoration other = (GridSpacingItemDecoration) o;
        return spanCount == other.spanCount && spacing == other.spacing && includeEdge == other.includeEdge;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal decorations hash alike.
        return (spanCount * 31 + spacing) * 2 + (includeEdge ? 1 : 0);
    }
}
