/*
 * Base RecyclerView adapter that holds a list of models and uses one generic holder type.
 * onCreateViewHolder inflates the layout id the subclass returns for each view type.
 * onBindViewHolder sets a click handler on the item view and then calls onBindData with the
 * position and its model. setData replaces the list and refreshes; the paged overload appends
 * every page after the first.
 */
package com.ralrozo.slibrary.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用步骤：
 * 1    getLayoutId 返回条目布局id
 * 2    onBindData  绑定数据
 * 条目点击默认回调 onItemClickListener，子类可在 onBindData 中重新设置
 */
public abstract class SSimpleRecyclerAdapter<T> extends RecyclerView.Adapter<SRecyclerViewHolder> {

    private Activity activity;
    private List<T> list = new ArrayList<>();
    protected OnItemClickListener<T> onItemClickListener;

    public SSimpleRecyclerAdapter(Activity activity) {
        this.activity = activity;
    }

    public abstract int getLayoutId(ViewGroup parent, int viewType);

    public abstract void onBindData(SRecyclerViewHolder holder, int position, T model);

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
        // Keeps the caller's list itself, not a copy. Null becomes a new empty list, so the count
        // is 0 rather than a crash.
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
            // Appends to the list from the last replace. A null page adds nothing but still
            // refreshes.
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // A position out of range gives null instead of throwing, so onBindData and click handlers
        // can receive a null model.
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    public int getCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Counts through getCount, so a subclass that overrides getCount also changes how many
        // rows RecyclerView shows.
        return getCount();
    }

    @Override
    public SRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent but not attached, so its layout attributes are
        // resolved against the RecyclerView; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(parent, viewType), parent, false);
        return new SRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SRecyclerViewHolder holder, int position) {
        // Set before onBindData, so a subclass can replace it there. A new handler is made on
        // every bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at tap time rather than the bound one, which can be
                // stale after inserts or removals. NO_POSITION means the row is no longer in the
                // data, so the tap is dropped.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onClick(pos, v, getItem(pos));
                }
            }
        });
        onBindData(holder, position, getItem(position));
    }
}
