/*
 * A gap of dividerHeight pixels after every item of a list but the last: to the right when
 * orientation is LinearLayoutManager.HORIZONTAL, below the item for any other value. Equal
 * settings make equal decorations, so removeItemDecoration(new ...) takes off the one added.
 */
package com.ralrozo.coach.weight.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerHeight;
    private final int orientation;

    public LinearSpacingItemDecoration(int dividerHeight, int orientation) {
        this.dividerHeight = dividerHeight;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || position >= state.getItemCount() - 1) {
            return;
        }
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.right = dividerHeight;
        } else {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LinearSpacingItemDecoration)) {
            return false;
        }
        LinearSpacingItemDecoration other = (LinearSpacingItemDecoration) o;
        return dividerHeight == other.dividerHeight && orientation == other.orientation;
    }

    @Override
    public int hashCode() {
        return dividerHeight * 31 + orientation;
    }
}
