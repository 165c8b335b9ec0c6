/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions: the settings the
 * builders collect and the picker views read.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    // 年 月 日 时 分 秒
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String textContentConfirm;
    public String textContentCancel;
    public String textContentTitle;
    public int textColorConfirm;
    public int textColorCancel;
    public int textColorTitle;

    /**
     * text in the given colour (0: the dialog's own colour)
     */
    public static CharSequence colored(String text, int color) {
        if (text == null || color == 0) {
            return text;
        }
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
