/*
 * Adds an int whichSection to SignInPageModel; it reads 0 until set.
 */
package com.ralrozo.coach.respon;

/**
 * 补课学员
 */
public class MakeUpLessonUserModel extends SignInPageModel {

    private int whichSection;

    public int getWhichSection() {
        return whichSection;
    }

    public void setWhichSection(int whichSection) {
        this.whichSection = whichSection;
    }
}
