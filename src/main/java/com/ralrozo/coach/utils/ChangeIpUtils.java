/*
 * Watches volume key presses for a fixed six-key sequence. When the sequence completes, it opens
 * ConfigDialog prefilled with the current addresses. On confirm it saves the trimmed values to
 * shared preferences and calls TypeKey.updateWxUrl. Progress is kept in two static fields shared
 * by every caller, so presses made in different activities count toward one sequence.
 */
package com.ralrozo.coach.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.ui.dialog.ConfigDialog;
import com.ralrozo.slibrary.utils.SToast;

/**
 * 切换服务器地址：依次按 音量+ 音量+ 音量+ 音量- 音量- 音量-（相邻两次间隔不超过 2 秒），
 * 弹出 ConfigDialog，确定后保存 url_ip / url_wx
 */
public class ChangeIpUtils {

    private static final int[] SEQUENCE = {KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN};
    private static final long MAX_INTERVAL = 2000;

    /**
     * Number of sequence keys matched so far. It is reset to 0 on completion, so between calls it
     * stays below SEQUENCE.length and SEQUENCE[index] is always in range.
     */
    private static int index = 0;
    private static long lastTime = 0;

    /**
     * 记录按键，序列完成时弹出配置框
     *
     * @return true 本次按键打开了配置框
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event, Activity activity) {
        // Auto-repeat events from a held key are ignored, so holding a volume key counts as one
        // press.
        if (event != null && event.getRepeatCount() > 0) {
            return false;
        }
        long now = System.currentTimeMillis();
        // A gap longer than MAX_INTERVAL restarts matching before this key is checked; the first
        // call sees lastTime 0 and always restarts.
        if (now - lastTime > MAX_INTERVAL) {
            index = 0;
        }
        lastTime = now;
        if (keyCode == SEQUENCE[index]) {
            index++;
        } else {
            // A mismatch falls back instead of dropping to 0: after up, up, up, a fourth up keeps
            // 3 matched, so an extra press does not force a restart.
            index = fallback(index, keyCode);
        }
        if (index < SEQUENCE.length) {
            return false;
        }
        index = 0;
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        showConfigDialog(activity);
        return true;
    }

    /**
     * 匹配中断时，返回已按按键的最长后缀中同时是序列前缀的长度
     */
    private static int fallback(int matched, int keyCode) {
        // Tries each length k from the longest down. The new key must equal SEQUENCE[k-1], and the
        // last k-1 matched keys must equal the first k-1 keys of the sequence. Example: with up,
        // up, up, down matched and then up, k=4 fails on down, k=3 and k=2 fail on the earlier
        // down, and k=1 succeeds, returning 1.
        for (int k = matched; k > 0; k--) {
            if (SEQUENCE[k - 1] != keyCode) {
                continue;
            }
            boolean ok = true;
            for (int i = 0; i < k - 1; i++) {
                if (SEQUENCE[i] != SEQUENCE[matched - k + 1 + i]) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                return k;
            }
        }
        return 0;
    }

    private static void showConfigDialog(final Activity activity) {
        final ConfigDialog dialog = new ConfigDialog(activity);
        dialog.setTitle(activity.getString(R.string.server_config));
        dialog.getIpEditView().setText(TypeKey.getInstance().getURL_IP());
        dialog.getWxEditView().setText(TypeKey.getInstance().getUrlWx());
        dialog.setOnConfirmClickListener(new ConfigDialog.OnConfirmClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreManager.getShared().setStrShared("url_ip", formatUrl(dialog.getIpEditView().getText().toString()));
                SharedPreManager.getShared().setStrShared("url_wx", formatUrl(dialog.getWxEditView().getText().toString()));
                TypeKey.getInstance().updateWxUrl();
                dialog.dismiss();
                SToast.show(activity.getString(R.string.save_success));
            }
        });
        dialog.show();
    }

    /**
     * 去掉首尾空白，非空时保证以 / 结尾；空串表示恢复默认地址
     */
    private static String formatUrl(String url) {
        // Example: " host:8080 " becomes "host:8080/"; null or blank input becomes the empty
        // string.
        url = url == null ? "" : url.trim();
        if (!TextUtils.isEmpty(url) && !url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }
}
