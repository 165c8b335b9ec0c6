/*
 * Small app-wide helpers: picture URLs from stored paths, phone-number masking, the app version,
 * the WeChat install check and the new-version prompt with its download.
 */
package com.ralrozo.coach.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.allenliu.versionchecklib.v2.builder.UIData;
import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.ui.dialog.ForceUpdateDialog;
import com.ralrozo.coach.ui.dialog.UpdateDialog;
import com.ralrozo.slibrary.manager.SActivityManager;
import com.ralrozo.slibrary.utils.SToast;

import java.io.File;

/**
 * Stateless static helpers; methods without a Context parameter take the context from
 * MyApplication.
 */
public class ExampleUtil {

    /**
     * Package name whose presence isWeChatAppInstalled checks.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * 图片完整地址：http(s) 地址和本机已有文件原样返回，其余相对路径拼上图片服务器地址
     */
    public static String getAliPicAll(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Values that are already complete pass through unchanged: http or https URLs, and paths
        // of files that exist on this device.
        if (path.startsWith("http://") || path.startsWith("https://") || new File(path).exists()) {
            return path;
        }
        // Strips every leading slash, so "//img/a.png" becomes "img/a.png". The result is
        // URL_PIC_IP followed directly by the stripped path, with no separator added here.
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return TypeKey.getInstance().URL_PIC_IP + path;
    }

    /**
     * 是否为手机号（1 开头的 11 位数字）
     */
    public static boolean isMobileNum(String mobile) {
        // The pattern must match the whole string, so spaces, a country prefix or twelve digits
        // all fail.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1\\d{10}$");
    }

    /**
     * 手机号掩码显示，如 13812345678 显示为 138****5678
     */
    public static String teleName(String mobile) {
        if (!isMobileNum(mobile)) {
            return mobile;
        }
        // Keeps the first three and last four of the eleven digits; null and anything that is not
        // an eleven-digit mobile number come back unmasked.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 当前版本名，取不到时为空串
     */
    public static String appVersion() {
        Context context = MyApplication.getInstance().getContext();
        try {
            // versionName may be null in the package info, hence the empty-string fallback.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 是否安装了微信；未安装且 showToast 为 true 时提示
     */
    public static boolean isWeChatAppInstalled(Context context, boolean showToast) {
        boolean installed;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent; only that
            // exception counts as not installed.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (!installed && showToast) {
            SToast.show(context.getString(R.string.wechat_is_not_installed));
        }
        return installed;
    }

    /**
     * 提示新版本：更新说明逐行显示在 UpdateDialog 中，确认后用系统下载器下载安装包，下载完成后打开安装。
     * compel 为 1 时强制更新：提示框不可关闭，确认后显示不可关闭的 ForceUpdateDialog。
     */
    public static void downLoadNewVersion_(final String url, String remarks, final int compel) {
        // The dialog is shown on the most recent activity from SActivityManager; with no live
        // activity or no URL nothing is shown.
        final Activity activity = SActivityManager.getInstance().getLastActivity();
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }
        final UpdateDialog dialog = new UpdateDialog(activity);
        dialog.setData(activity, UIData.create().setContent(remarks == null ? "" : remarks));
        dialog.setCompel(compel);
        // Buttons are found by the version-check library's dialog layout ids; an id that is not
        // found leaves that button without a handler here.
        View cancel = dialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        View commit = dialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order: the dialog is closed, then the download is queued, then
                    // ForceUpdateDialog is shown for compel 1, so it appears after the update
                    // dialog is gone.
                    dialog.dismiss();
                    downloadApk(activity, url);
                    if (compel == 1) {
                        new ForceUpdateDialog(activity).show();
                    }
                }
            });
        }
        dialog.show();
    }

    private static void downloadApk(Context context, String url) {
        // The application context is used so the completion receiver below is not tied to the
        // activity that started the download.
        final Context app = context.getApplicationContext();
        final DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(app.getString(R.string.app_name));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The APK goes to the app's own external Downloads folder, and the timestamp gives each
        // download its own file name.
        request.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, "update_" + System.currentTimeMillis() + ".apk");
        // The id is kept because ACTION_DOWNLOAD_COMPLETE is broadcast for every finished
        // download, not only this one; the receiver compares against it.
        final long downloadId = manager.enqueue(request);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // The receiver unregisters itself as soon as its own download completes, before
                // the result is checked.
                app.unregisterReceiver(this);
                // Null here means no file is available for this id, and no installer is opened.
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                if (apk == null) {
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, "application/vnd.android.package-archive");
                // NEW_TASK is needed because startActivity is called on the application context;
                // the read grant lets the installer open the download URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // Starting the installer can fail, for example when no activity handles the
                    // intent; the error is only logged.
                    app.startActivity(install);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
