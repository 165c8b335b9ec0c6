/*
 * Interface for objects that supply an android.graphics.Rect through a single getter.
 */
package com.ralrozo.coach.interfaces;

import android.graphics.Rect;

public interface Recter {
    Rect getRect();
}
