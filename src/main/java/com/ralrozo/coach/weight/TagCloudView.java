/*
 * Shows a list of tags as rounded text chips that wrap onto new lines. With the XML attribute
 * tcvSingleLine="true" only the tags that fit in the first line are shown. Tapping a tag reports
 * its index; a tap beside the tags goes to the view's own OnClickListener.
 */
package com.ralrozo.coach.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;

import java.util.List;

public class TagCloudView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    private OnTagClickListener onTagClickListener;
    /**
     * Read from tcvSingleLine; when true, onMeasure sets every tag past the first line to GONE.
     */
    private boolean singleLine;
    /**
     * Gap in pixels between tags in a line and between lines, 8dp.
     */
    private int spacing;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagCloudView, defStyleAttr, 0);
        singleLine = a.getBoolean(R.styleable.TagCloudView_tcvSingleLine, false);
        a.recycle();
        spacing = dp(8);
    }

    /**
     * Rounds to the nearest pixel: 8dp at density 2.75 is 22.0 + 0.5, giving 22; at density 2.5 it
     * is 20.5, giving 20.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Replaces all tags on each call; a null list leaves the view empty. Each tag's index is
     * captured when it is created, so it matches its place in this list.
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tag.setTextColor(Color.parseColor("#666666"));
            tag.setGravity(Gravity.CENTER);
            // Single-line tags keep every line the same height; a tag wider than the line is held
            // to the line width by the AT_MOST spec in onMeasure.
            tag.setSingleLine();
            tag.setPadding(dp(10), dp(4), dp(10), dp(4));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#F2F2F2"));
            background.setCornerRadius(dp(12));
            tag.setBackground(background);
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position);
                    }
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, lineWidth comes out near Integer.MAX_VALUE, so tags in practice
        // never wrap.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int lineWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        // AT_MOST caps each tag at one line's width, so a long tag is shortened rather than
        // running past the edge.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, lineWidth), widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int x = 0;
        int lines = 0;
        int lineHeight = 0;
        int height = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified height lets each tag take its natural height.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // A new line opens for the first tag and whenever a tag does not fit after at least
            // one other; the x > 0 test keeps a too-wide tag from leaving an empty line behind.
            if (lines == 0 || (x > 0 && x + w > lineWidth)) {
                // lines counts lines opened; at the first overflow in single-line mode this tag
                // and every later one are hidden and measuring stops.
                if (singleLine && lines == 1) {
                    // 单行模式：放不下的标签不再显示
                    hide(i);
                    break;
                }
                // Adds the finished line's height plus the gap, but nothing before the first line.
                height += lines == 0 ? 0 : lineHeight + spacing;
                lines++;
                x = 0;
                lineHeight = 0;
            }
            // An earlier single-line pass may have hidden this tag, so visibility is set back each
            // time it is measured into a line.
            child.setVisibility(VISIBLE);
            // x carries a trailing gap after each tag, which usedWidth takes off again; tags 100
            // and 80 wide with spacing 22 give x = 122, then 224, and usedWidth 202.
            x += w + spacing;
            usedWidth = Math.max(usedWidth, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Adds the last line, which the loop never closes; with no children lineHeight is 0 and
        // the height is just the padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // Unless the width is exact, the view wraps to its widest line, and resolveSize keeps that
        // within an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? maxWidth : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Sets each tag from the given index onward to GONE, so onLayout skips them.
     */
    private void hide(int from) {
        for (int i = from; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats the wrapping rule of onMeasure on the final width and skips GONE tags, so each
        // tag lands in the line it was measured into when the two widths agree.
        int lineWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > lineWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + child.getMeasuredHeight());
            x += w + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
