/*
 * Hides or shows the soft keyboard for a view after an optional delay, running the work on the
 * main handler. Overloads without a context fall back to the library's application context.
 */
package com.ralrozo.coach.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralrozo.slibrary.SLibrary;
import com.ralrozo.slibrary.manager.SDHandlerManager;

public class SoftKeyBoardUtil {

    /**
     * Application context from SLibrary, used when the caller gives none.
     */
    public static Context getApplication() {
        return SLibrary.getInstance().getContext();
    }

    /**
     * 隐藏输入法
     * @param focusView 当前焦点View
     */
    public static void hideInputMethod(View focusView) {
        hideInputMethod(focusView, 0);
    }

    /**
     * 隐藏输入法
     * @param focusView 当前焦点View
     * @param delay 延迟执行时间（毫秒）
     */
    public static void hideInputMethod(View focusView, long delay) {
        hideInputMethod(focusView, getApplication(), delay);
    }

    /**
     * 隐藏输入法
     * @param focusView 当前焦点View
     * @param delay 延迟执行时间（毫秒）
     */
    public static void hideInputMethod(View focusView, Context context, long delay) {
        // The work is queued even with delay 0, so the call returns before the keyboard hides.
        SDHandlerManager.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides only while an input method is active; the window token ties the request to
                // the view's window.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }
            }
        }, delay);
    }

    /**
     * 弹出输入法
     * @param focusView 当前焦点View
     */
    public static void showInputMethod(View focusView) {
        showInputMethod(focusView, 0);
    }

    /**
     * 弹出输入法
     * @param focusView 当前焦点View
     * @param delay 延迟执行时间(毫秒)
     */
    public static void showInputMethod(View focusView, long delay) {
        showInputMethod(focusView, getApplication(), delay);
    }

    /**
     * 弹出输入法
     * @param focusView 当前焦点View
     * @param delay 延迟执行时间(毫秒)
     */
    public static void showInputMethod(View focusView, Context context, long delay) {
        // Negative delays are clamped to 0, so -200 runs as soon as the main queue reaches it.
        if (delay < 0) delay = 0;
        SDHandlerManager.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view is made focusable and focused first, because the input method shows
                // only for the focused view.
                focusView.setFocusable(true);
                focusView.setFocusableInTouchMode(true);
                focusView.requestFocus();

                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
                imm.showSoftInput(focusView, InputMethodManager.SHOW_FORCED);
            }
        }, delay);
    }
}
