/*
 * Carries a list of UserCourseModel items beside BaseRespon; the list is null rather than empty
 * when unset.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class GetUserCourseListRespon extends BaseRespon {
    private List<UserCourseModel> data;

    public List<UserCourseModel> getData() {
        return data;
    }

    public void setData(List<UserCourseModel> data) {
        this.data = data;
    }
}
