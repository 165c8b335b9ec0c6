/*
 * Shows short toasts from any thread by moving the call onto the main looper when needed. A single
 * static toast is kept and cancelled before each new one, so a new message replaces the one still
 * on screen rather than queueing behind it.
 */
package com.ralrozo.slibrary.utils;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralrozo.slibrary.SLibrary;
import com.ralrozo.slibrary.manager.SDHandlerManager;

/**
 * Toast 工具，可在任意线程调用
 */
public class SToast {

    private static Toast sToast;

    private SToast() {
    }

    public static void show(final CharSequence text) {
        // On the main thread the toast is shown at once; otherwise the same text is posted through
        // SDHandlerManager's handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showInternal(text);
        } else {
            SDHandlerManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    showInternal(text);
                }
            });
        }
    }

    private static void showInternal(CharSequence text) {
        // Null or empty text shows nothing and leaves the current toast in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(SLibrary.getInstance().getContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
