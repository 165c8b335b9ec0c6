/*
 * Base for models that carry a selected flag, with static helpers the selectable adapters use to
 * change flags across a list. select handles the toggle for every mode, selectFirstIfNone gives
 * the must-keep-one mode its default, and setAllSelected sets every flag.
 */
package com.ralrozo.slibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 可选中的实体基类，供 SSelectedRecyclerAdapter / SSelectedAdapter 使用
 */
public class SSelectable implements Serializable {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 必须保持一项选中时：列表里都未选中则选中第一项
     */
    public static void selectFirstIfNone(List<? extends SSelectable> list) {
        // Null and empty lists are left alone.
        if (list == null || list.isEmpty()) {
            return;
        }
        for (SSelectable item : list) {
            if (item.isSelected()) {
                return;
            }
        }
        // Reached only when no item is selected, so an existing selection is never moved.
        list.get(0).setSelected(true);
    }

    /**
     * 选中（或取消选中）某项：多选切换该项；单选清除其他项后切换该项，mustOne 时该项始终选中
     */
    public static void select(List<? extends SSelectable> list, SSelectable item, boolean multi, boolean mustOne) {
        if (multi) {
            item.setSelected(!item.isSelected());
            return;
        }
        // The old state is read before clearing, because clearing would lose it. For example, in
        // single mode with the item already selected, every item is cleared and the item is then
        // set to mustOne || false, so it stays selected only when mustOne is true.
        boolean selected = item.isSelected();
        setAllSelected(list, false);
        item.setSelected(mustOne || !selected);
    }

    public static void setAllSelected(List<? extends SSelectable> list, boolean selected) {
        for (SSelectable item : list) {
            item.setSelected(selected);
        }
    }
}
