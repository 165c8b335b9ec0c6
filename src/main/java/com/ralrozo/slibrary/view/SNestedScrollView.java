/*
 * NestedScrollView subclass that only passes its three constructor forms to the superclass and
 * adds no behaviour.
 */
package com.ralrozo.slibrary.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView
 */
public class SNestedScrollView extends NestedScrollView {

    public SNestedScrollView(Context context) {
        super(context);
    }

    public SNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
