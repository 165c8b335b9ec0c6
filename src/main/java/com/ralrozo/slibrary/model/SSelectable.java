package com.ralrozo.slibrary.model;

import java.io.Serializable;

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
}
