/*
 * Holds one review category: a title and an int type that reads 0 until set, on top of
 * SSelectable.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

/**
 * 评价分类
 */
public class CommentsTitleModel extends SSelectable {

    private String title;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
