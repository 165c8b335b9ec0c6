/*
 * The camera preview of CameraActivity (android.hardware.Camera, back camera, portrait). The
 * camera opens and previews when the surface is created and is released when it is destroyed
 * or the view leaves the window; startPreview and takePhoto open it first if it is not open.
 */
package com.ralrozo.coach.utils.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.util.Log;

import java.io.IOException;
import java.util.List;

/**
 * Holds at most one Camera at a time, and camera is null while it is closed. startPreview and
 * takePhoto open the camera first, and focus and release check that it is open.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * 预览区域是竖屏9:16，照片尺寸尽量取16:9
     */
    private static final float RATIO = 16f / 9f;

    private static final String TAG = "CameraPreview";

    private Camera camera;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    /**
     * Opens the camera with Camera.open() and applies the parameters once; it returns true at once
     * if a camera is already open. It returns false only when opening fails; a parameter error is
     * logged and still returns true, leaving the camera at its defaults.
     */
    private boolean openCamera() {
        if (camera != null) {
            return true;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera failed " + e.getMessage());
            camera = null;
        }
        if (camera == null) {
            return false;
        }
        try {
            // Turns the preview 90 degrees for portrait; setDisplayOrientation does not affect the
            // saved JPEG, which setRotation below handles.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // Preview and picture sizes are chosen separately, each from its own supported list.
            Camera.Size previewSize = bestSize(parameters.getSupportedPreviewSizes());
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            Camera.Size pictureSize = bestSize(parameters.getSupportedPictureSizes());
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            parameters.setRotation(90);
            // All parameters go through one setParameters call, so a single rejected value makes
            // the whole set fail; that failure is logged.
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.e(TAG, "camera parameters " + e.getMessage());
        }
        return true;
    }

    /**
     * 宽高比最接近16:9的尺寸中面积最大的
     */
    private Camera.Size bestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            if (best == null) {
                best = size;
                continue;
            }
            float diff = Math.abs((float) size.width / size.height - RATIO);
            float bestDiff = Math.abs((float) best.width / best.height - RATIO);
            // Ratio differences within 0.01 count as ties, and then the larger area wins;
            // otherwise the closer ratio wins. Example: 1920x1080 and 1280x720 both differ by 0,
            // so 1920x1080 is kept, and 1600x1200 (1.333) loses to either.
            if (diff < bestDiff - 0.01f || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best;
    }

    public void startPreview() {
        if (!openCamera()) {
            return;
        }
        try {
            // The holder is attached before the preview starts; an error in either call is logged
            // and leaves the camera open without a preview.
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start preview failed " + e.getMessage());
        }
    }

    /**
     * 对焦
     */
    public void focus() {
        if (camera == null) {
            return;
        }
        try {
            // A null callback starts one focus pass and ignores its result.
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            Log.e(TAG, "focus failed " + e.getMessage());
        }
    }

    /**
     * 拍照，照片数据（JPEG）交给callback
     */
    public void takePhoto(Camera.PictureCallback callback) {
        if (!openCamera()) {
            return;
        }
        try {
            // Only the JPEG callback is passed; the shutter and raw callbacks are null. The Camera
            // API stops the preview once the picture is taken.
            camera.takePicture(null, null, callback);
        } catch (RuntimeException e) {
            Log.e(TAG, "take picture failed " + e.getMessage());
        }
    }

    private void release() {
        if (camera != null) {
            // The preview is stopped before release. Nulling camera lets a later openCamera reopen
            // it and makes a second release do nothing.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Also released here for the case where the view is removed before surfaceDestroyed runs;
        // a repeated release is harmless.
        release();
    }
}
