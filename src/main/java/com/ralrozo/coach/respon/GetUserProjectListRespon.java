/*
 * Adds a list of UserProjectModel entries to BaseRespon; getData hands back the stored list, so
 * changes made through it alter this response.
 */
package com.ralrozo.coach.respon;

import java.util.List;

/**
 * 根据用户 U_ID    查询项目列表
 * getUserProjectList
 */

public class GetUserProjectListRespon extends BaseRespon {
    private List<UserProjectModel> data;

    public List<UserProjectModel> getData() {
        return data;
    }

    public void setData(List<UserProjectModel> data) {
        this.data = data;
    }
}
