/*
 * Stand-in for CheckVersionLib's com.allenliu.versionchecklib.v2.builder.UIData (what the update
 * dialog shows).
 */
package com.allenliu.versionchecklib.v2.builder;

public class UIData {

    private String content;

    public static UIData create() {
        return new UIData();
    }

    public String getContent() {
        return content;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }
}
