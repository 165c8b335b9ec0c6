/*
 * A progress ring with the percentage in its middle, drawn over the uploading video's cover.
 */
package com.ralrozo.coach.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    /**
     * max starts at 100 and only setProgress changes it, always to a positive value, so the
     * divisions in getPercent and onDraw never divide by zero.
     */
    private int max = 100;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(3 * density);
        // A translucent white track lies under the opaque white progress arc.
        trackPaint.setColor(0x66FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param progress 已完成的量
     * @param max      总量，不大于0时不改变显示
     */
    public void setProgress(int progress, int max) {
        if (max <= 0) {
            return;
        }
        this.max = max;
        // Progress is clamped into 0..max, so 150 of 100 shows 100% and -5 shows 0%.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    private int getPercent() {
        // The long multiplication keeps progress * 100 from overflowing int. The result truncates,
        // so 2 of 3 gives 66.
        return (int) (progress * 100L / max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = progressPaint.getStrokeWidth();
        // The ring fits the smaller padded side and is centred in the padded area.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // A whole stroke width is subtracted, not half, so the stroke and its round caps keep a
        // margin inside the bounds.
        float radius = size / 2f - stroke;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, trackPaint);
        // Starts at -90 degrees (12 o'clock) and sweeps clockwise by the progress fraction of 360;
        // 25 of 100 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
        // Shifting the baseline by minus half of descent plus ascent centres the glyph box
        // vertically on cy.
        canvas.drawText(getPercent() + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
