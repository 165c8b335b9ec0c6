/*
 * Sends the caller's object as JSON to a teacheralbum or teacherDuration endpoint chosen by flag
 * 1501 to 1506. It uses the base URL from TypeKey and SOkHttpUtils for the post. Each instance
 * performs one send from its constructor and keeps nothing.
 */
package com.ralrozo.coach.controller;

import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.utils.SOkHttpUtils;
import com.ralrozo.slibrary.utils.LogUtil;
import com.google.gson.Gson;

public class TeacheralbumController {
    public TeacheralbumController(int flag, Object type, StringCallBack stringCallBack) {
        OkHttpUtilsPost(flag, type, stringCallBack);
    }


    private void OkHttpUtilsPost(int flag, Object o, StringCallBack callBack) {
        String url = "";
        switch (flag) {
            case 1501:
                url = TypeKey.getInstance().getURL_IP() + "teacheralbum/getTeacherAlbumList";
                break;
            case 1502:
                url = TypeKey.getInstance().getURL_IP() + "teacheralbum/deleteTeacherAlbum";
                break;
            case 1503:
                url = TypeKey.getInstance().getURL_IP() + "teacheralbum/addTeacherAlbum";
                break;
            case 1504:
                url = TypeKey.getInstance().getURL_IP() + "teacheralbum/getTeacherAlbumCount";
                break;
            // 1505 and 1506 leave the album path for teacherDuration, both with a v1 suffix.
            case 1505:
                url = TypeKey.getInstance().getURL_IP() + "teacherDuration/follow/v1";
                break;
            case 1506:
                url = TypeKey.getInstance().getURL_IP() + "teacherDuration/queryDuration/v1";
                break;
            default:
                break;
        }
        // The verbose log pairs the flag with the URL so the two can be matched when tracing a
        // request.
        LogUtil.v(flag + "____" + url);
        SOkHttpUtils.postString(url, new Gson().toJson(o), flag, callBack);
    }
}
