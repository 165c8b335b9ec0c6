package com.ralrozo.coach.respon;

/**
 * 相册照片数 teacheralbum/getTeacherAlbumCount，data 为数量文本
 */
public class GetTeacherAlbumCountRespon extends DataStringRespon {
}
