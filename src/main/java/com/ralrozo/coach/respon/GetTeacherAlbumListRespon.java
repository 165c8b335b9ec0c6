/*
 * Extends BaseRespon with a list of AlbumModel entries as data; the list is null until set.
 */
package com.ralrozo.coach.respon;

import java.util.List;

/**
 * 教练相册 teacheralbum/getTeacherAlbumList
 */
public class GetTeacherAlbumListRespon extends BaseRespon {

    private List<AlbumModel> data;

    public List<AlbumModel> getData() {
        return data;
    }

    public void setData(List<AlbumModel> data) {
        this.data = data;
    }
}
