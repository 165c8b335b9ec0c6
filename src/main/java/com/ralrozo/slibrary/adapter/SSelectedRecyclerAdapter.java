/*
 * RecyclerView adapter whose items carry their own selected flag. selectItem applies the current
 * mode through SSelectable.select, and the two bulk methods set every flag. After each change the
 * adapter refreshes all rows. setMode does not touch existing data, so the first-item default of
 * SINGLE_MUST_ONE_SELECTED happens only on a later setData.
 */
package com.ralrozo.slibrary.adapter;

import android.app.Activity;

import com.ralrozo.slibrary.model.SSelectable;

import java.util.List;

/**
 * 可选中的 RecyclerView 适配器，选中状态保存在实体的 SSelectable 中
 */
public abstract class SSelectedRecyclerAdapter<T extends SSelectable> extends SSimpleRecyclerAdapter<T> {

    public enum SelectedMode {
        /**
         * 单选，再次点击已选中的条目取消选中
         */
        SINGLE,
        /**
         * 单选，始终保持一个条目选中（设置数据时默认选中第一个）
         */
        SINGLE_MUST_ONE_SELECTED,
        /**
         * 多选，点击切换选中状态
         */
        MULTI
    }

    private SelectedMode mode = SelectedMode.SINGLE;

    public SSelectedRecyclerAdapter(Activity activity) {
        super(activity);
    }

    public void setMode(SelectedMode mode) {
        this.mode = mode;
    }

    @Override
    public void setData(List<T> list) {
        // setData(list, page) also comes here for the first page, because that overload calls this
        // one; appended pages are not checked.
        if (mode == SelectedMode.SINGLE_MUST_ONE_SELECTED) {
            // Runs before the list is stored, so the first row already shows as selected on the
            // refresh.
            SSelectable.selectFirstIfNone(list);
        }
        super.setData(list);
    }

    /**
     * 按当前模式选中（或取消选中）某个条目并刷新
     */
    public void selectItem(int position) {
        T item = getItem(position);
        if (item == null) {
            return;
        }
        // With the tapped item already selected, SINGLE clears every item,
        // SINGLE_MUST_ONE_SELECTED leaves that item selected, and MULTI flips only that item.
        SSelectable.select(getList(), item, mode == SelectedMode.MULTI, mode == SelectedMode.SINGLE_MUST_ONE_SELECTED);
        notifyDataSetChanged();
    }

    /**
     * 取消所有选中
     */
    public void cleanAllSelected() {
        // Ignores the mode: even in SINGLE_MUST_ONE_SELECTED this leaves nothing selected until
        // the next setData or selectItem.
        SSelectable.setAllSelected(getList(), false);
        notifyDataSetChanged();
    }

    /**
     * 全部选中
     */
    public void selectAllSelected() {
        // Also ignores the mode, so the single modes can end up with several items selected.
        SSelectable.setAllSelected(getList(), true);
        notifyDataSetChanged();
    }

}
