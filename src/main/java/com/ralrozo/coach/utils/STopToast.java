/*
 * Shows short messages as a toast near the top of the screen from any thread, switching to the
 * main thread when needed. One toast is reused, so a new message replaces the one on screen
 * instead of queuing behind it.
 */
package com.ralrozo.coach.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.slibrary.SLibrary;

/**
 * @class STopToast
 * 在顶部弹出Toast
 */
public class STopToast {

    /**
     * The reused toast, created on the first non-empty message.
     */
    private static Toast sToast;

    private STopToast() {
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(final CharSequence text, final int duration) {
        // Off the main thread the call is posted to the main looper, so it returns before the
        // toast appears.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            STopToast.showInternal(text, duration);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    STopToast.showInternal(text, duration);
                }
            });
        }
    }

    private static void showInternal(CharSequence text, int duration) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (sToast != null) {
            sToast.setText(text);
            sToast.setDuration(duration);
        } else {
            sToast = Toast.makeText(SLibrary.getInstance().getContext(), text, duration);
            // Gravity and offset are set only at creation, because later calls change just the
            // text and duration.
            sToast.setGravity(Gravity.TOP, 0, MyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.px100dp));
        }
        sToast.show();
    }
}
