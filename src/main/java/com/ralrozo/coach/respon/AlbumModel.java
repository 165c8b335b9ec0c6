/*
 * Holds one photo as an album string and its albumId, and is Serializable so it can be passed in
 * an Intent or Bundle.
 */
package com.ralrozo.coach.respon;

import java.io.Serializable;

/**
 * 相册照片
 */
public class AlbumModel implements Serializable {

    private String album;
    private String albumId;

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }
}
