/*
 * Caches child views of a list row by id in a SparseArray kept as the row view's tag, so each id
 * is looked up once per row.
 */
package com.ralrozo.slibrary.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * ListView 条目控件缓存，缓存保存在 convertView 的 tag 中
 */
public class SViewHolder {

    private SViewHolder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(int id, View convertView) {
        // The tag must be null or a SparseArray of views; any other tag set on the row fails this
        // cast.
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        // An id that findViewById cannot find stores null and is searched for again on the next
        // call.
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
