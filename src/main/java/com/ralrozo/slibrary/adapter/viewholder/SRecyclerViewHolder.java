/*
 * ViewHolder that looks up a child view by id on its first request and caches it in a SparseArray,
 * so repeated binds skip findViewById.
 */
package com.ralrozo.slibrary.adapter.viewholder;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * RecyclerView 通用 ViewHolder，get(id) 查找并缓存子控件
 */
public class SRecyclerViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    /**
     * 条目上的倒计时，复用时由适配器取消
     */
    public CountDownTimer countDownTimer;

    public SRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V get(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
