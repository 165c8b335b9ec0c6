/*
 * Extends the library's network JavaScript bridge with methods a page can call through
 * @JavascriptInterface. These methods reload through a posted event, close the activity, show
 * toasts, open the keyboard and launch a multi-image picker. The class also builds the system
 * Wi-Fi settings intent and offers goIntent helpers that start another activity. showInputMethod
 * uses the field set by setWebview, which stays null until that call.
 */
package com.ralrozo.coach.jsinterfaces;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.ralrozo.coach.R;
import com.ralrozo.coach.utils.SoftKeyBoardUtil;
import com.ralrozo.slibrary.event.ERefreshReload;
import com.ralrozo.slibrary.jsinterfaces.NetWorkJsInterface;
import com.ralrozo.slibrary.manager.SEventManager;
import com.ralrozo.slibrary.utils.SToast;
import com.ralrozo.slibrary.view.webview.SWebView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * APP js方法
 */
public class AppJsInterface extends NetWorkJsInterface {
    private SWebView webview;

    public AppJsInterface(Activity activity) {
        super(activity);
    }

    public static Intent createNetWorkIntent() {

        Intent intent;

        // Above SDK 10 this opens the Wi-Fi settings action; older versions target the settings
        // app's WirelessSettings component explicitly.
        if (Build.VERSION.SDK_INT > 10) {

            intent = new Intent(Settings.ACTION_WIFI_SETTINGS);

        } else {

            intent = new Intent();
            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");

            intent.setComponent(comp);
            intent.setAction("android.intent.action.VIEW");

        }

        return intent;


    }

    public void setWebview(SWebView webview) {
        this.webview = webview;
    }

    /**
     * APP刷新
     */
    @JavascriptInterface
    public void app_refresh() {
        // Reload is done by whichever subscriber handles ERefreshReload, not here.
        SEventManager.post(new ERefreshReload());
    }


    /**
     * 关闭当前页
     */
    @JavascriptInterface
    public void app_finish() {
        getActivity().finish();
    }


    @JavascriptInterface
    public void showToast(String msg) {
        // Null or empty messages are ignored, so no blank toast appears.
        if(TextUtils.isEmpty(msg)){
            return;
        }
        SToast.show(msg);
    }


    //跳转到系统网络设置界面
    @Override
    public void openNetwork(Activity mContent) {
        // Uses the activity passed in rather than getActivity().
        mContent.startActivity(createNetWorkIntent());
    }

    @JavascriptInterface
    public void choiceUpPic() {
        choicePic();
    }


    @JavascriptInterface
    public void showInputMethod() {
        // Passes the webview field and a delay of 300 to SoftKeyBoardUtil.
        SoftKeyBoardUtil.showInputMethod(webview,300);
    }


    @JavascriptInterface
    public void hiddenBackBtn() {
    }

    private void choicePic() {
        // Opens the gallery for images only, with zero to nine selections, a camera option, and no
        // crop or compression; the result returns to the activity under request code 188.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)
                .minSelectNum(0)// 最小选择数量
                .isCamera(true)
                .selectionMode(2)// 多选
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .enableCrop(false)
                .compress(false)
                .showCropGrid(false)
                .glideOverride(160, 160)
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .isZoomAnim(true)//图片列表点击 缩放效果 默认true
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .hideBottomControls(true)
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)
                .isGif(false)
                .forResult(188);
    }


    /**
     * 启动Activity
     */
    public void goIntent(Class<?> clazz, Bundle bundle, boolean isFinish) {
        // Adds extras only when bundle is non-null, and finishes the current activity after
        // starting the new one when isFinish is true.
        Intent myIntent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            myIntent.putExtras(bundle);
        }
        getActivity().startActivity(myIntent);
        if (isFinish) {
            getActivity().finish();
        }
    }

    public void goIntent(Class<?> clazz, boolean isFinish) {
        // The overloads default bundle to null and isFinish to false, and all of them end in the
        // three-argument version.
        goIntent(clazz, null, isFinish);
    }

    public void goIntent(Class<?> clazz, Bundle bundle) {
        goIntent(clazz, bundle, false);
    }

    public void goIntent(Class<?> clazz) {
        goIntent(clazz, false);
    }

}
