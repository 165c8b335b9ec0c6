/*
 * Holds an array of strings named faqImage that is read and replaced as a whole through its two
 * accessors.
 */
package com.ralrozo.coach.request;

public class IdRequestJs {
    private String[] faqImage;

    public String[] getFaqImage() {
        return faqImage;
    }

    public void setFaqImage(String[] faqImage) {
        this.faqImage = faqImage;
    }
}
