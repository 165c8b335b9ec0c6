/*
 * Stand-in for flexbox's com.google.android.flexbox.FlexDirection (the flex-direction values; only ROW is used).
 */
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
