/*
 * Pairs a title string with a list of SignInPageModel entries.
 */
package com.ralrozo.coach.respon;

import java.util.List;

public class SignInPageV1Data {
    /**
     * Title and list are set independently, so a title may be present while the list is null or
     * empty.
     */
    private List<SignInPageModel> signInfoList;
    private String title;

    public List<SignInPageModel> getSignInfoList() {
        return signInfoList;
    }

    public void setSignInfoList(List<SignInPageModel> signInfoList) {
        this.signInfoList = signInfoList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
