/*
 * Starts and stops frame animations held in a Drawable, ignoring any drawable that is not an
 * AnimationDrawable, null included.
 */
package com.ralrozo.slibrary.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

/**
 * View 工具
 */
public class SViewUtil {

    private SViewUtil() {
    }

    public static void startAnimationDrawable(Drawable drawable) {
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            // Starting only when it is not running keeps repeated calls from restarting the
            // animation at its first frame.
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
    }

    public static void stopAnimationDrawable(Drawable drawable) {
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }
}
