/*
 * Stand-in for flexbox's com.google.android.flexbox.AlignItems (the align-items values; only STRETCH is used).
 */
package com.google.android.flexbox;

public interface AlignItems {
    int STRETCH = 4;
}
