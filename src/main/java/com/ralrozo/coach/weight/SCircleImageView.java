/*
 * An ImageView that shows its picture clipped to a circle (the largest circle centred in the
 * view). Glide and setImageBitmap load into it like into any ImageView.
 */
package com.ralrozo.coach.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SCircleImageView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public SCircleImageView(Context context) {
        this(context, null);
    }

    public SCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, getRadius(), Path.Direction.CW);
    }

    /**
     * 圆的半径：宽高中较小者的一半
     */
    protected float getRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
