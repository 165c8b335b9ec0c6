/*
 * Base ListView adapter that keeps a list of items, serves the count and the items from it, and
 * leaves building each row to onGetView. setData replaces the list; the paged overload appends
 * every page after the first, and both call notifyDataSetChanged. The click listener is only
 * stored here, and subclasses decide when to call it.
 */
package com.ralrozo.slibrary.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器基类，持有数据列表，子类实现 onGetView
 */
public abstract class SBaseAdapter<T> extends BaseAdapter {

    private Activity activity;
    private List<T> list = new ArrayList<>();
    protected OnItemClickListener<T> onItemClickListener;

    public SBaseAdapter(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * 设置数据，null 时清空
     */
    public void setData(List<T> list) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show on the
        // next refresh. Null becomes a new empty list, so getCount never sees null.
        this.list = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * 分页设置数据，第1页替换，之后的页追加
     */
    public void setData(List<T> list, int page) {
        // Page 0 and negative pages count as the first page and replace the data.
        if (page <= 1) {
            setData(list);
            return;
        }
        if (list != null) {
            // Appends to the current list, which is the list from the last replace. A null page
            // adds nothing but still refreshes.
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        // A position out of range gives null instead of throwing.
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return onGetView(position, convertView, parent);
    }

    protected abstract View onGetView(int position, View convertView, ViewGroup parent);
}
