/*
 * Describes one entry with an int icon, a title and a red flag. The constructor sets only the icon
 * and title, so the flag starts false and changes only through setRed.
 */
package com.ralrozo.coach.respon;

/**
 * 工作台入口
 */
public class WorkspaceModel {

    private int icon;
    private String title;
    private boolean red;

    public WorkspaceModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRed() {
        return red;
    }

    public void setRed(boolean red) {
        this.red = red;
    }
}
