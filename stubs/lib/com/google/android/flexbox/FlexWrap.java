/*
 * Stand-in for flexbox's com.google.android.flexbox.FlexWrap (the flex-wrap values; only WRAP is used).
 */
package com.google.android.flexbox;

public interface FlexWrap {
    int WRAP = 1;
}
