/*
 * A round avatar with a white ring, so that avatars piled over each other in PileView stay apart.
 */
package com.ralrozo.coach.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Draws the base circular image first, then the ring over its edge.
 */
public class CircleImageWView extends SCircleImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageWView(Context context) {
        this(context, null);
    }

    public CircleImageWView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageWView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // Ring width is 1.5 dp in pixels, for example 4.5 px at density 3.
        borderPaint.setStrokeWidth(1.5f * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke straddles its path, so subtracting half the width puts the ring's outer edge
        // exactly at getRadius(). With radius 60 and stroke 4.5, the path is at 57.75 and the ring
        // covers 55.5 to 60.
        float half = borderPaint.getStrokeWidth() / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getRadius() - half, borderPaint);
    }
}
