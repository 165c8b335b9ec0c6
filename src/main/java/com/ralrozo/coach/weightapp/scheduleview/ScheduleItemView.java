/*
 * Block of a schedule column whose size and offset are given in hours. It inflates a layout with
 * one TextView, gives it LinearLayout params DEFUALT_ITEM_WIDTH wide, and turns hour values into a
 * pixel height and top margin using DEFUALT_A_HOUR_HEIGHT pixels per hour. Colour, text and click
 * calls go to that TextView, and taps on it reach an optional OnTextClickListener. The two hour
 * setters modify the single layoutParams object that initTvItem attaches to the TextView.
 */
package com.ralrozo.coach.weightapp.scheduleview;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.weightapp.BaseAppView;

public class ScheduleItemView extends BaseAppView{
    //============properties========================//
    // 每小时对应的高度
    public static final int DEFUALT_A_HOUR_HEIGHT = MyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.px80dp);
    /**
     * These sizes are read from app resources when the class first loads, so
     * MyApplication.getInstance() must already return an instance by then.
     */
    public static final int DEFUALT_ITEM_WIDTH = MyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.px74dp);
    public static final int DEFUALT_HOUR_START = 0;
    public static final int DEFUALT_HOUR_END = 24;

    //============ui================================//
    private TextView tv_item;
    //============logical============================//
    private LinearLayout.LayoutParams layoutParams;
    //============listener==========================//
    private OnTextClickListener onTextClickListener;


    //============override========================//
    public ScheduleItemView(Context context) {
        super(context);
        init();
    }

    public ScheduleItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化view
     */
    private void init() {
        initData();
        setContentView(R.layout.view_schedule_item);
        initView();
    }

    private void initData() {

    }

    /**
     * 获取View
     */
    private void initView() {
        tv_item = (TextView) findViewById(R.id.tv_item);
        tv_item.setOnClickListener(this);
        initTvItem();
    }

    private void initTvItem() {
        // The start height is DEFUALT_A_HOUR_HEIGHT times DEFUALT_HOUR_START, which is 0, so the
        // item stays zero-high until setHoursForHeight is called.
        layoutParams = new LinearLayout.LayoutParams(DEFUALT_ITEM_WIDTH,DEFUALT_A_HOUR_HEIGHT * DEFUALT_HOUR_START);
        layoutParams.setMargins(0,0,0,0);
        tv_item.setLayoutParams(layoutParams);
    }

    public void setHoursForHeight(double hour) {
        // Fractional hours are scaled and then truncated toward zero; if DEFUALT_A_HOUR_HEIGHT
        // were 100, 1.25 hours gives 125 and 0.333 gives 33.
        layoutParams.height = (int) (DEFUALT_A_HOUR_HEIGHT * hour);

    }//============logical============================//
    public void setHoursForMarginTop(double hour){
        // All four margins are replaced, so left, right and bottom stay 0 while the top uses the
        // same truncating hour conversion.
        layoutParams.setMargins(0, (int) (DEFUALT_A_HOUR_HEIGHT*hour),0,0);
    }

    /**
     * Only the inner TextView is coloured, not this view itself.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color){
        tv_item.setBackgroundColor(color);
    }

    public void setTextColor(@ColorInt int color){
        tv_item.setTextColor(color);
    }

    public TextView getText(){
        return tv_item;
    }
    public void setText(@StringRes int stringRes){
        tv_item.setText(stringRes);
    }
    public void setText(CharSequence c){
        tv_item.setText(c);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_item:
                if (onTextClickListener!=null){
                    onTextClickListener.onClick(v);
                }
                break;
        }
    }

    //============get || set==========================//

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    //============inner class=========================//
    public interface OnTextClickListener {
        void onClick(View v);
    }
}
