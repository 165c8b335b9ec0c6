/*
 * Wraps one UserInfo fixed at construction, with a getter and no setter.
 */
package com.ralrozo.coach.event;

import com.ralrozo.coach.respon.UserInfo;

/**
 * 销课选中的会员
 */
public class ESelectReductionMember {

    private UserInfo model;

    public ESelectReductionMember(UserInfo model) {
        this.model = model;
    }

    public UserInfo getModel() {
        return model;
    }
}
