/*
 * The round member avatar of the member and comment lists.
 */
package com.ralrozo.coach.weight;

import android.content.Context;
import android.util.AttributeSet;

public class CircularImage extends SCircleImageView {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
