/*
 * Extends SSelectable with one description string; any other state comes from the parent class.
 */
package com.ralrozo.coach.respon;

import com.ralrozo.slibrary.model.SSelectable;

/**
 * 课程包类型
 */
public class QueryCoursePackageTypeModel extends SSelectable {

    private String packageDes;

    public String getPackageDes() {
        return packageDes;
    }

    public void setPackageDes(String packageDes) {
        this.packageDes = packageDes;
    }
}
