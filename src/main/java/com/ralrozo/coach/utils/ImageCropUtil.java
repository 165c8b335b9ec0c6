/*
 * Starts the uCrop screen to crop an image file into a square PNG in the app's cache directory,
 * with fixed toolbar, status bar and grid colors. The caller must forward its activity result to
 * onActivityResult. That method turns a successful crop into an absolute file path, shows a toast
 * when the output is missing, and otherwise returns null.
 */
package com.ralrozo.coach.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.slibrary.utils.SToast;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class ImageCropUtil {
    /**
     * 裁剪
     */
    public static void startCropActivity(Activity activity, String sourcePath) {
        // The timestamp names the output file, so each crop writes a new cache file instead of
        // overwriting the last one.
        long time = System.currentTimeMillis();
        advancedConfig(basisConfig(UCrop.of(Uri.fromFile(new File(sourcePath)),
                Uri.fromFile(new File(activity.getCacheDir(), time + ".png")))))// 图片名称 时间戳
                .start(activity);
    }

    /**
     * 基础配置
     * 配置裁剪框的比例
     */
    public static UCrop basisConfig(@NonNull UCrop uCrop) {
        // Locks the crop frame to a square.
        uCrop = uCrop.withAspectRatio(1, 1);
        return uCrop;
    }

    /**
     * 高级配置
     */

    public static UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        // PNG matches the ".png" name given to the output file.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        // 隐藏底部控制栏
        options.setHideBottomControls(true);
        // 设置相关颜色，包括工具栏颜色，状态栏颜色，控件颜色，工具栏文字颜色
        options.setToolbarColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color_fffffe));
        options.setStatusBarColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black_micro_cc));
        options.setActiveWidgetColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color_fffffe));
        options.setToolbarWidgetColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.black_micro_33));
        // A transparent color makes the crop grid lines invisible.
        options.setCropGridColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.transparent));
        return uCrop.withOptions(options);
    }

    /**
     * 裁剪后回调 获取路径
     */
    public static String onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only crop results are handled. Other request codes, cancelled results and a missing
            // output all return null.
            if (requestCode == UCrop.REQUEST_CROP) {
                // 裁剪回调
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    return new File(resultUri.getPath()).getAbsolutePath();
                } else {
                    SToast.show("裁剪出错");
                }
            }
        }
        return null;
    }

}
