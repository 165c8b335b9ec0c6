/*
 * A ViewPager whose finger paging can be switched off (setLocked), for pagers that change page
 * only through their tabs. setCurrentItem still works while locked.
 */
package com.ralrozo.coach.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SDViewPager extends ViewPager {
    private boolean locked;

    public SDViewPager(Context context) {
        super(context);
    }

    public SDViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param locked true 禁止手指滑动翻页
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (locked) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // 子控件缩放时多指事件的pointerIndex可能越界
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (locked) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
