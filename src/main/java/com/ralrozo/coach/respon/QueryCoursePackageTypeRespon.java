/*
 * Wraps one QueryCoursePackageTypeData payload with BaseRespon; reading packages goes through
 * getData then getCoursePackageList, and either may return null.
 */
package com.ralrozo.coach.respon;

/***
 * 根据教练ID和公司ID查询对应的课包类型
 * queryCoursePackageType
 */

public class QueryCoursePackageTypeRespon extends BaseRespon {
    private QueryCoursePackageTypeData data;

    public QueryCoursePackageTypeData getData() {
        return data;
    }

    public void setData(QueryCoursePackageTypeData data) {
        this.data = data;
    }
}
