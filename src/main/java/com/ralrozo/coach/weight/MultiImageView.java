/*
 * The pictures of a comment as a grid of square thumbnails, three to a row. Each path goes
 * through ExampleUtil.getAliPicAll like the photo viewer's; a tap reports the picture's index.
 */
package com.ralrozo.coach.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;

import java.util.List;

/**
 * Child ImageViews are kept and reused between setList calls, and the measured height grows by
 * whole rows of square cells as the child count grows.
 */
public class MultiImageView extends ViewGroup {
    private static final int COLUMNS = 3;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;
    /**
     * Gap in pixels between cells, both across and down; 4dp, e.g. 12 px at density 3.
     */
    private int gap;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Trims surplus children first, then reuses the existing ones in order and creates only the
     * missing ones; a null list counts as empty and removes every child.
     */
    public void setList(List<String> list) {
        int count = list == null ? 0 : list.size();
        // Removing from the end keeps indexes 0..count-1 in place, so each kept child still
        // matches the position its click listener captured.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView;
            if (i < getChildCount()) {
                imageView = (ImageView) getChildAt(i);
            } else {
                imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The index is captured once, when the child is created; since children are only
                // added or removed at the end, child i always reports i.
                final int position = i;
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position);
                        }
                    }
                });
                // These MATCH_PARENT params do not set the size; onMeasure gives each child an
                // exact cell size.
                addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            // Also runs for reused children, so a kept thumbnail is loaded again with the new
            // path.
            GlideUtils.loadImage(getContext(), ExampleUtil.getAliPicAll(list.get(i)), R.mipmap.course_illustrations, imageView);
        }
    }

    /**
     * Width left after padding and the two gaps, split across three columns; e.g. width 330, no
     * padding, gap 12: (330 - 24) / 3 = 102. Clamped at zero for very narrow widths; the remainder
     * of the integer division stays unused on the right.
     */
    private int cellSize(int width) {
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        // Ceiling division: 4 pictures give (4 + 2) / 3 = 2 rows, 0 pictures give 0.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Two rows of 102 with gap 12 give 216 px of content; an empty list measures to just the
        // padding.
        int height = getPaddingTop() + getPaddingBottom() + (rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputes the cell from the laid-out width, which matches onMeasure when the final
        // width equals the measured one.
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Column is i % 3 and row is i / 3; index 4 sits in column 1, row 1, at left = padding
            // + cell + gap.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
