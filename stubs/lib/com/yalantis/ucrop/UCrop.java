/*
 * Stand-in for uCrop (com.yalantis.ucrop.UCrop). There is no crop screen: start(activity) at once
 * writes the largest centred region of the source with the requested aspect ratio to the destination
 * (a plain copy when the source is no decodable image), then calls
 * activity.startActivityForResult(new Intent(ACTION_CROP) with EXTRA_INPUT_URI / EXTRA_OUTPUT_URI, 69).
 * Hook: that request is answered with RESULT_OK and an intent holding EXTRA_OUTPUT_URI (the started
 * intent itself will do); getOutput(data) reads it, as the library's result path does.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final String ACTION_CROP = "com.yalantis.ucrop.action.CROP";
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Uri mSource;
    private final Uri mDestination;
    private float mRatioX;
    private float mRatioY;
    private Options mOptions = new Options();

    private UCrop(Uri source, Uri destination) {
        mSource = source;
        mDestination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        mRatioX = x;
        mRatioY = y;
        return this;
    }

    public UCrop withOptions(Options options) {
        mOptions = options;
        return this;
    }

    public void start(Activity activity) {
        try {
            crop();
        } catch (IOException e) {
            Log.w("UCrop", "crop failed", e);
        }
        Intent intent = new Intent(ACTION_CROP)
                .putExtra(EXTRA_INPUT_URI, mSource)
                .putExtra(EXTRA_OUTPUT_URI, mDestination);
        try {
            // The library starts its own crop activity by class. This bare action intent reaches
            // only an activity that declares the action; otherwise the failure is just logged and
            // no result comes back.
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            Log.w("UCrop", "no crop screen", e);
        }
    }

    private void crop() throws IOException {
        Bitmap source = BitmapFactory.decodeFile(mSource.getPath());
        if (source == null) {
            try (InputStream in = new FileInputStream(mSource.getPath());
                 OutputStream out = new FileOutputStream(mDestination.getPath())) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (mRatioX > 0 && mRatioY > 0) {
            // Example: a 4000×3000 image with ratio 1:1 gives 4000 > 3000, so width becomes 3000
            // and the crop starts 500 pixels from the left.
            if (width * mRatioY > height * mRatioX) {
                width = Math.max(1, Math.round(height * mRatioX / mRatioY));
            } else {
                height = Math.max(1, Math.round(width * mRatioY / mRatioX));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        try (OutputStream out = new FileOutputStream(mDestination.getPath())) {
            cropped.compress(mOptions.mCompressFormat, 90, out);
        }
    }

    public static Uri getOutput(Intent intent) {
        return intent == null ? null : (Uri) intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /**
     * 裁剪选项：只有压缩格式作用于输出，其余只影响原库的裁剪界面
     */
    public static class Options {

        private Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.JPEG;

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            mCompressFormat = format;
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setActiveWidgetColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }

        public void setCropGridColor(int color) {
        }
    }
}
