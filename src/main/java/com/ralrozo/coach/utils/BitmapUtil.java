/*
 * Shrinks a picture file before upload. It reads only the bounds first, decodes with a
 * power-of-two sample size, then scales to the exact long-side limit and turns the image by its
 * EXIF orientation in one matrix pass. The result is written as a JPEG into a "compress" folder in
 * the app cache. A missing file, an undecodable image or a write error returns the input path
 * unchanged.
 */
package com.ralrozo.coach.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.ralrozo.coach.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片压缩
 */
public class BitmapUtil {

    /**
     * Long-side limit in pixels for ordinary pictures; MAX_SIDE_HIGH replaces it when highQuality
     * is true.
     */
    private static final int MAX_SIDE = 1280;
    private static final int MAX_SIDE_HIGH = 1920;

    /**
     * Ordinary compression: 1280 px long side and JPEG quality 80.
     */
    public static String compressImage(String path) {
        return compressImage(path, false);
    }

    /**
     * 按长边缩小、按拍摄方向转正后存为 JPEG，返回压缩后的文件路径（文件名不变，扩展名为 .jpg）；
     * 无法解码时返回原路径
     *
     * @param highQuality true 时保留更大尺寸和更高质量（相册图片）
     */
    public static String compressImage(String path, boolean highQuality) {
        if (path == null || !new File(path).isFile()) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; for a file
        // that is not an image they stay non-positive, which the next check catches.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int maxSide = highQuality ? MAX_SIDE_HIGH : MAX_SIDE;
        int sample = 1;
        // Doubles the sample only while the halved image would still reach maxSide, so the decoded
        // long side stays at or above maxSide. Example: a 4000 px side with maxSide 1280 gives
        // 4000/2 = 2000 ≥ 1280, so sample 2; then 4000/4 = 1000 < 1280 stops the loop, and the
        // decoded side is about 2000.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int degree = readDegree(path);
        // Exact remaining factor, capped at 1 so small images are never enlarged; in the example
        // it is 1280/2000 = 0.64.
        float scale = Math.min(1f, (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // The matrix pass is skipped when neither a turn nor a shrink is needed, which avoids a
        // second bitmap.
        if (degree != 0 || scale < 1f) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The source is recycled only when a new bitmap came back; recycling the one still in
            // use would break the compress below.
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        File dir = new File(MyApplication.getInstance().getContext().getCacheDir(), "compress");
        dir.mkdirs();
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Keeps the base name and forces .jpg, so IMG_1.png becomes compress/IMG_1.jpg; inputs
        // with the same base name map to the same output file.
        File out = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, highQuality ? 90 : 80, fos);
            return out.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            // Runs after compress has finished writing, on both the success and the failure path.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees for postRotate; mirrored or unknown
     * values and unreadable files give 0.
     */
    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
