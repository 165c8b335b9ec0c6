/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.lib.entity.LocalMedia (one picked file).
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
