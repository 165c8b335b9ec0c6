/*
 * Writes bitmaps to JPEG files and removes files from disk, through one lazily created shared
 * instance. saveImage can first delete older files whose names share the part before the last
 * underscore and the same last three characters. It then creates the folder and writes at quality
 * 100. If anything throws, it closes the stream and removes the partial file. saveImageToGallery
 * writes a timestamped JPEG at quality 60, asks the media scanner to index it, and returns the
 * file name, or an empty string on failure.
 */
package com.ralrozo.coach.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * Created on first call of the synchronized accessor and reused after that.
     */
    private static FileUtil instance;

    public static synchronized FileUtil getInstances() {
        if (instance == null)
            instance = new FileUtil();
        return instance;
    }

    /**
     * When isOnly is true, path is joined to fileName by plain concatenation for the match, so
     * path must end with a separator. Returns false for a null bitmap or when any step throws.
     */
    public boolean saveImage(boolean isOnly, Bitmap bmp, String path, String fileName) {
        if (bmp == null) {
            return false;
        }
        if (isOnly) {
            // Example: for "avatar_12.jpg", other files in the folder that start with "avatar_"
            // and end with "jpg" are deleted before the write.
            deleteMatchName(path + fileName);
        }
        File mDir = new File(path);
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
        File mImgFile = new File(mDir, fileName);
        FileOutputStream out = null;
        try {
            mImgFile.createNewFile();
            out = new FileOutputStream(mImgFile);
            // The result of compress is not checked, so true is returned whenever the stream
            // closes without throwing.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            closeQuietly(out);
            // Removes a half-written file so no truncated image is left behind.
            if (mImgFile.exists()) {
                deteleFile(mImgFile);
            }
        }
        return false;
    }

    public String saveImageToGallery(Context context, Bitmap bitmap, String headStr, String path) {
        boolean isSaveSuccess;
        File mDir = new File(path);
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
        // The millisecond timestamp keeps each name distinct; headStr only sets the prefix.
        String fileName = headStr + System.currentTimeMillis() + ".jpg";
        File mImgFile = new File(mDir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(mImgFile);
            isSaveSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            out.flush();
            out.close();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mImgFile));
            context.sendBroadcast(intent);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(out);
            // An empty string means failure, both here and when compress reports false.
            return "";
        }
        return isSaveSuccess ? fileName : "";
    }

    private void closeQuietly(FileOutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    public boolean deteleFile(File delFile) {
        if (delFile != null) {
            // Renames the file to a sibling named by the current milliseconds, then deletes that.
            // If the rename does not happen, the new path does not exist, so the method returns
            // false and the original stays.
            File to = new File(delFile.getParent() + File.separator + System.currentTimeMillis());
            delFile.renameTo(to);
            return to.delete();
        }
        return false;
    }

    /**
     * 已知文件名  删除文件
     */
    private boolean deleteMatchName(String pathName) {
        File file = new File(pathName);
        String fileName = file.getName();
        String[] strArr = fileName.split("_");
        // 正常情况 文件名分割长度不小于2
        if (strArr == null || strArr.length < 2) {
            return false;
        }
        // 截取倒数第一个 '_'前面的部分 用于匹配更新前的文件名
        String preFileName = "";
        // Example: "a_b_c.jpg" splits into [a, b, c.jpg], so the prefix is "a_b_".
        for (int i = 0; i < strArr.length - 1; i++) {
            preFileName += strArr[i] + "_";
        }
        // 判断是否在文件夹中取到
        File mFile = new File(file.getParent());
        File[] mFileList;
        if (mFile.exists()) {
            mFileList = mFile.listFiles();
            if (mFileList == null) {
                // A folder that is missing or cannot be listed counts as success.
                return true;
            }
        } else {
            return true;
        }
        for (File aMFileList : mFileList) {
            boolean isContains = aMFileList.getName().toString().startsWith(preFileName);
            int len = fileName.length();
            // The last three characters stand in for the extension, for example "jpg".
            String endfixStr = fileName.substring(len - 3, len);
            boolean isEndWithName = aMFileList.getName().toString().endsWith(endfixStr);
            if (isContains && isEndWithName) {
                // Delete results are ignored, and the target name itself also matches.
                aMFileList.delete();
            }
        }
        return true;
    }
}
