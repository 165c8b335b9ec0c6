/*
 * Holds one action from the action library, an id and a title, and extends SSelectable so it can
 * be handed to code that takes that type.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

/**
 * 动作库动作
 */
public class ClPerActionsChildrenListModel extends SSelectable {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
