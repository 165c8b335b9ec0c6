/*
 * Carries one id set in the constructor; with no setter, it cannot change afterwards.
 */
package com.ralrozo.coach.event;

/**
 * 删除相册照片，id 为 albumId
 */
public class EPhotoDelete {

    private String id;

    public EPhotoDelete(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
