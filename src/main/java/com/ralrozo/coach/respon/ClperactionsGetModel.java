/*
 * Holds one action-library category: a name and its list of actions, each a
 * ClPerActionsChildrenListModel. Both the category and its actions extend SSelectable, so either
 * level can go to code that takes that type.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

import java.util.List;

/**
 * 动作库分类
 */
public class ClperactionsGetModel extends SSelectable {

    private String name;
    private List<ClPerActionsChildrenListModel> clPerActionsChildrenList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ClPerActionsChildrenListModel> getClPerActionsChildrenList() {
        return clPerActionsChildrenList;
    }

    public void setClPerActionsChildrenList(List<ClPerActionsChildrenListModel> clPerActionsChildrenList) {
        this.clPerActionsChildrenList = clPerActionsChildrenList;
    }
}
