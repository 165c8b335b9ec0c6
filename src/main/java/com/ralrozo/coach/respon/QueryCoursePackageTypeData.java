/*
 * Pairs an int count with a list of QueryCoursePackageTypeModel entries.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class QueryCoursePackageTypeData {
    /**
     * count is an int, 0 when unset, unlike the string count in GetUserAccountV1OrderList; nothing
     * keeps it equal to the list's size.
     */
    private int count;
    private List<QueryCoursePackageTypeModel> coursePackageList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<QueryCoursePackageTypeModel> getCoursePackageList() {
        return coursePackageList;
    }

    public void setCoursePackageList(List<QueryCoursePackageTypeModel> coursePackageList) {
        this.coursePackageList = coursePackageList;
    }
}
