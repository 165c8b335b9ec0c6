/*
 * The photo of one PhotoViewActivity page. Pinch zooms it (then one finger pans), a tap reports
 * OnTapListener, and dragging it down follows the finger and shrinks it: released lower than a
 * fifth of its height it reports OnExitListener, otherwise it springs back. Sideways drags at
 * normal size are left to the ViewPager.
 */
package com.ralrozo.coach.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class DragPhotoView extends AppCompatImageView {
    /**
     * Upper pinch-zoom limit; the lower limit is 1, normal size.
     */
    private static final float MAX_ZOOM = 3f;
    /**
     * Smallest scale the photo shrinks to while it is dragged down.
     */
    private static final float MIN_DRAG_SCALE = 0.5f;

    public interface OnTapListener {
        void onTap(DragPhotoView view);
    }

    public interface OnExitListener {
        void onExit(DragPhotoView view, float translateX, float translateY, float width, float height);
    }

    private OnTapListener onTapListener;
    private OnExitListener onExitListener;
    private ScaleGestureDetector scaleDetector;
    private int touchSlop;
    private float zoom = 1f;
    /**
     * down* hold the raw screen point where the gesture began, and last* the previous move event's
     * point, used for step-by-step panning.
     */
    private float downX, downY, lastX, lastY;
    /**
     * Set once the finger passes the touch slop; a gesture with moved still false on UP counts as
     * a tap.
     */
    private boolean moved;
    /**
     * Set when a second finger comes down; until the next ACTION_DOWN, the gesture is no longer a
     * tap, pan or drag.
     */
    private boolean multiTouch;
    private boolean dragging;

    public DragPhotoView(Context context) {
        this(context, null);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each pinch step multiplies zoom by its factor, clamps it to 1..3 and applies it
                // as view scale; returning to 1 also clears any pan offset.
                zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                setScaleX(zoom);
                setScaleY(zoom);
                if (zoom == 1f) {
                    setTranslationX(0);
                    setTranslationY(0);
                }
                return true;
            }
        });
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    public void setOnExitListener(OnExitListener onExitListener) {
        this.onExitListener = onExitListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so pinch tracking works whichever branch
        // below runs.
        scaleDetector.onTouchEvent(event);
        // Raw screen coordinates are used because this view's own translation and scale would
        // distort view-local ones.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                multiTouch = false;
                dragging = false;
                // A zoomed photo claims the gesture at once so the ViewPager cannot take a pan; at
                // normal size the parent may still intercept sideways swipes.
                disallowParentIntercept(zoom > 1f);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                disallowParentIntercept(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                }
                if (moved && !multiTouch) {
                    // While zoomed, one finger pans by the distance moved since the last event.
                    if (zoom > 1f) {
                        setTranslationX(getTranslationX() + x - lastX);
                        setTranslationY(getTranslationY() + y - lastY);
                    } else if (dragging || (y - downY > touchSlop && y - downY > Math.abs(x - downX))) {
                        dragging = true;
                        disallowParentIntercept(true);
                        // Upward movement is clamped to 0, while sideways movement follows the
                        // finger freely.
                        float dy = Math.max(0, y - downY);
                        setTranslationX(x - downX);
                        setTranslationY(dy);
                        // Scale shrinks linearly with the drop: at height 1000, a dy of 200 gives
                        // 0.8, and from a dy of 500 on it stays 0.5.
                        float scale = getHeight() > 0 ? Math.max(MIN_DRAG_SCALE, 1 - dy / getHeight()) : 1f;
                        setScaleX(scale);
                        setScaleY(scale);
                    }
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && !multiTouch) {
                    performClick();
                    if (onTapListener != null) {
                        onTapListener.onTap(this);
                    }
                } else if (dragging) {
                    dragging = false;
                    // For a 1000 px view, exit needs a drop beyond 200 px; without an exit
                    // listener the photo always springs back.
                    if (onExitListener != null && getTranslationY() > getHeight() / 5f) {
                        onExitListener.onExit(this, getTranslationX(), getTranslationY(), getWidth(), getHeight());
                    } else {
                        springBack();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A cancelled drag springs back and never exits.
                    springBack();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the MOVE and UP events coming to this view after DOWN.
        return true;
    }

    private void springBack() {
        animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f).setDuration(200).start();
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
