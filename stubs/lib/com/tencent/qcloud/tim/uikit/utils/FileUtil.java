/*
 * Stand-in for Tencent TUIKit's com.tencent.qcloud.tim.uikit.utils.FileUtil: only initPath, which
 * makes the kit's media folders on external storage.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    public static void initPath() {
        File root = new File(Environment.getExternalStorageDirectory(), "tuikit");
        for (String dir : new String[]{"record", "video", "image", "file"}) {
            new File(root, dir).mkdirs();
        }
    }
}
