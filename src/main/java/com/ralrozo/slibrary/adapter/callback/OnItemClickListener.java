/*
 * Tap callback for adapter items, given the position, the tapped view and its model.
 */
package com.ralrozo.slibrary.adapter.callback;

import android.view.View;

/**
 * 适配器条目点击回调
 */
public interface OnItemClickListener<T> {
    void onClick(int position, View view, T model);
}
