/*
 * Carries its payload directly as a list of MessageV2Model rather than as a wrapper data object.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class QueryMessageListV2Respon extends BaseRespon {
    private List<MessageV2Model> data;

    public List<MessageV2Model> getData() {
        return data;
    }

    public void setData(List<MessageV2Model> data) {
        this.data = data;
    }
}
