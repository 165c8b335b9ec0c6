/*
 * Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView. The camera is a device: no real
 * one is opened. startCamera() makes this view the active scanner; startSpot() arms recognition, and a
 * successful decode disarms it until startSpot() is called again, as in the library.
 * Hook: QRCodeView.scan(text) hands decoded text to the active scanner (the last one whose camera was
 * started and not stopped); its delegate's onScanQRCodeSuccess(text) is called only while recognition
 * is armed. Returns whether the text was delivered. Call it on the main thread.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

public abstract class QRCodeView extends RelativeLayout {

    private static WeakReference<QRCodeView> sActive;

    protected ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    private boolean mSpotAble;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /**
     * 打开后置摄像头开始预览，但是并未开始识别
     */
    public void startCamera() {
        sActive = new WeakReference<>(this);
    }

    /**
     * 关闭摄像头预览，并且隐藏扫描框
     */
    public void stopCamera() {
        mSpotAble = false;
        mScanBoxView.setVisibility(GONE);
        if (sActive != null && sActive.get() == this) {
            sActive = null;
        }
    }

    /**
     * 开始识别
     */
    public void startSpot() {
        mSpotAble = true;
        startCamera();
    }

    /**
     * 显示扫描框并开始识别
     */
    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * 设备一方：识别出的文本交给当前扫描控件
     */
    public static boolean scan(String text) {
        QRCodeView view = sActive == null ? null : sActive.get();
        if (view == null || !view.mSpotAble || view.mDelegate == null) {
            return false;
        }
        view.mSpotAble = false;
        view.mDelegate.onScanQRCodeSuccess(text);
        return true;
    }

    public interface Delegate {
        /**
         * 处理扫描结果
         */
        void onScanQRCodeSuccess(String result);

        /**
         * 摄像头环境亮度发生变化
         */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        /**
         * 处理打开相机出错
         */
        void onScanQRCodeOpenCameraError();
    }
}
