/*
 * Holds one group member's image and nickname. The fields keep their Tag_Profile_IM_ names and the
 * accessors repeat them, so any mapping by field name depends on these exact spellings.
 */
package com.ralrozo.coach.respon;

/**
 * 群成员
 */
public class GetGroupMemberInfoUserModel {

    private String Tag_Profile_IM_Image;
    private String Tag_Profile_IM_Nick;

    public String getTag_Profile_IM_Image() {
        return Tag_Profile_IM_Image;
    }

    public void setTag_Profile_IM_Image(String Tag_Profile_IM_Image) {
        this.Tag_Profile_IM_Image = Tag_Profile_IM_Image;
    }

    public String getTag_Profile_IM_Nick() {
        return Tag_Profile_IM_Nick;
    }

    public void setTag_Profile_IM_Nick(String Tag_Profile_IM_Nick) {
        this.Tag_Profile_IM_Nick = Tag_Profile_IM_Nick;
    }
}
