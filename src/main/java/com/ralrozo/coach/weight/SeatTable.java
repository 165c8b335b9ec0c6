/*
 * The seat map of a class: rows x columns of square cells, filling the width (a cell is at most
 * 60dp), centred, starting at the top padding. What each cell is comes from the SeatChecker:
 * an invalid cell (a pillar) is left blank, a sold seat shows its owner's avatar bitmap (a grey
 * dot until the bitmap is there), any other seat is an outline with its text, filled when
 * checked. A tap on a sold seat calls clickSold(row, column); a tap on another valid seat
 * toggles it and calls checked or unCheck.
 */
package com.ralrozo.coach.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds only the grid size and the seats the user checked; validity, sold state, pictures and text
 * are asked of the SeatChecker again on every draw and every tap, so nothing from it is cached.
 */
public class SeatTable extends View {

    public interface SeatChecker {
        boolean isValidSeat(int row, int column);

        boolean isSold(int row, int column);

        void clickSold(int row, int column);

        void checked(int row, int column);

        void unCheck(int row, int column);

        /**
         * Bitmap drawn on a sold seat; null or a recycled bitmap falls back to the grey dot.
         */
        Bitmap isSoldUrl(int row, int column);

        /**
         * Only the first element is drawn; null, an empty array or a null first element draws no
         * text.
         */
        String[] checkedSeatTxt(int row, int column);
    }

    private SeatChecker seatChecker;
    private int row;
    private int column;
    /**
     * Checked seats keyed as row * column + c, e.g. row 2, column 3 in a 5-column table is 13. The
     * key depends on the column count, which is why setData clears the set.
     */
    private final Set<Integer> checkedSeats = new HashSet<>();
    private final Paint seatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF seatRect = new RectF();
    private final Rect bitmapSrc = new Rect();
    /**
     * Upper bound on a cell's side in pixels, 60dp, e.g. 180 px at density 3.
     */
    private int maxCell;
    /**
     * Movement below this distance between down and up counts as a tap.
     */
    private int touchSlop;
    /**
     * Start point of the current gesture, compared on ACTION_UP.
     */
    private float downX, downY;

    public SeatTable(Context context) {
        this(context, null);
    }

    public SeatTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeatTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxCell = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // One-dp stroke for the outline of seats that are not checked.
        seatPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSeatChecker(SeatChecker seatChecker) {
        this.seatChecker = seatChecker;
    }

    /**
     * @param row    行数
     * @param column 列数
     */
    public void setData(int row, int column) {
        // The new size shows only after start(), which requests layout and a redraw.
        this.row = row;
        this.column = column;
        // Keys built with the old column count would point at other seats, so the set must be
        // cleared; no unCheck calls are made for the seats dropped here.
        checkedSeats.clear();
    }

    /**
     * 数据准备好后开始绘制
     */
    public void start() {
        // A new layout is needed because the measured height depends on row and column.
        requestLayout();
        invalidate();
    }

    /**
     * 座位数据（如头像）变化后重绘
     */
    public void reLoadData() {
        // Only redraws; the grid size and the measured height stay as they are.
        invalidate();
    }

    /**
     * Same formula as onMeasure but from the laid-out width; e.g. width 1080, no padding, 8
     * columns: min(180, 135) = 135. Zero columns give 0, which keeps division by zero out of
     * drawing and hit testing.
     */
    private int cellSize() {
        if (column <= 0) {
            return 0;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.min(maxCell, width / column);
    }

    /**
     * Centres the grid across: with a cell of 135 and 8 columns the grid fills 1080 and the offset
     * is just the left padding; when the 60dp cap applies, the leftover width is split evenly on
     * both sides.
     */
    private int offsetX(int cell) {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - cell * column) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit the view asks for one full-size cell per column.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? maxCell * column + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        int cell = column <= 0 ? 0 : Math.min(maxCell, (width - getPaddingLeft() - getPaddingRight()) / column);
        // Height is exactly the rows of square cells; the grid starts at the top padding and is
        // not centred vertically.
        int height = cell * row + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (seatChecker == null) {
            return;
        }
        int cell = cellSize();
        int left = offsetX(cell);
        // A 10% inset on every side leaves a gap between neighbouring seats and is also the corner
        // radius of the seat outline.
        float inset = cell * 0.1f;
        // Text is 30% of the cell side, so it scales with the seat.
        textPaint.setTextSize(cell * 0.3f);
        for (int r = 0; r < row; r++) {
            for (int c = 0; c < column; c++) {
                if (!seatChecker.isValidSeat(r, c)) {
                    continue;
                }
                seatRect.set(left + c * cell + inset, getPaddingTop() + r * cell + inset,
                        left + (c + 1) * cell - inset, getPaddingTop() + (r + 1) * cell - inset);
                // Sold state is tested before the checked set, so a seat sold after being checked
                // is drawn as sold.
                if (seatChecker.isSold(r, c)) {
                    Bitmap bitmap = seatChecker.isSoldUrl(r, c);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmapSrc.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        canvas.drawBitmap(bitmap, bitmapSrc, seatRect, bitmapPaint);
                    } else {
                        seatPaint.setStyle(Paint.Style.FILL);
                        seatPaint.setColor(Color.parseColor("#DDDDDD"));
                        canvas.drawOval(seatRect, seatPaint);
                    }
                    continue;
                }
                // Same key that clickSeat toggles.
                boolean checked = checkedSeats.contains(r * column + c);
                seatPaint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
                seatPaint.setColor(checked ? Color.parseColor("#36D66B") : Color.parseColor("#CCCCCC"));
                canvas.drawRoundRect(seatRect, inset, inset, seatPaint);
                String[] txt = seatChecker.checkedSeatTxt(r, c);
                if (txt != null && txt.length > 0 && txt[0] != null) {
                    textPaint.setColor(checked ? Color.WHITE : Color.parseColor("#999999"));
                    // Subtracting half of descent plus ascent moves the baseline so the text sits
                    // centred on the seat vertically.
                    canvas.drawText(txt[0], seatRect.centerX(), seatRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Returning true on down makes the rest of the gesture come to this view.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Movement of touchSlop or more on either axis is taken as a drag and gives no
                // click.
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    // Called before the hit test, so the view's own click handling runs even when
                    // the tap lands on no seat.
                    performClick();
                    clickSeat(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void clickSeat(float x, float y) {
        int cell = cellSize();
        if (seatChecker == null || cell <= 0) {
            return;
        }
        // Maps the touch into grid coordinates; e.g. cell 135, offset 0, no top padding, a tap at
        // (300, 420) gives column 2, row 3.
        float dx = x - offsetX(cell);
        float dy = y - getPaddingTop();
        // Needed because the int cast truncates a small negative such as -0.5 to 0, which would
        // hit the first row or column.
        if (dx < 0 || dy < 0) {
            return;
        }
        int c = (int) (dx / cell);
        int r = (int) (dy / cell);
        // Taps right of or below the grid, and taps on invalid cells, do nothing.
        if (r >= row || c >= column || !seatChecker.isValidSeat(r, c)) {
            return;
        }
        // Sold seats never enter the checked set.
        if (seatChecker.isSold(r, c)) {
            seatChecker.clickSold(r, c);
            return;
        }
        Integer key = r * column + c;
        // remove returns whether the key was there, so one call both tests and clears it.
        if (checkedSeats.remove(key)) {
            seatChecker.unCheck(r, c);
        } else {
            checkedSeats.add(key);
            seatChecker.checked(r, c);
        }
        // Redraw so the seat's fill matches its new checked state.
        invalidate();
    }
}
