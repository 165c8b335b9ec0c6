/*
 * Builds SpannableStrings that color or shrink every literal occurrence of a substring inside a
 * text, and can set the colored result straight onto a TextView. Colors are resolved through the
 * application context, so callers pass no context.
 */
package com.ralrozo.coach.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class STextUtil {

    /**
     * Context used only to resolve color resources.
     */
    private static Context getApplication() {
        return MyApplication.getInstance().getContext();
    }

    /**
     * 高亮某个文本
     */
    public static void setHighLightText(TextView textView, String content, String hlStr) {
        // Uses the red color fixed in the two-argument overload.
        SpannableString ss = getHighLightString(content, hlStr);
        textView.setText(ss);
    }

    /**
     * 高亮某个文本
     */
    public static SpannableString getHighLightString(String content, String hlStr) {
        SpannableString s = new SpannableString(content);
        // quote makes hlStr match literally, so "1.5" matches only "1.5" and not "105".
        Pattern p = Pattern.compile(Pattern.quote(hlStr));
        Matcher m = p.matcher(s);
        // Each non-overlapping occurrence gets its own span: in "ab ab" with hlStr "ab", spans
        // cover 0–2 and 3–5.
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges uncolored.
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplication(), R.color.tip_red)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return s;
    }

    /**
     * 高亮某个文本，可以指定颜色
     */
    public static SpannableString getHighLightString(String content, String hlStr, int colorId) {
        SpannableString s = new SpannableString(content);
        Pattern p = Pattern.compile(Pattern.quote(hlStr));
        Matcher m = p.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplication(), colorId)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return s;
    }

    /**
     * 设置部分文本成小字
     */
    public static SpannableString getScaleSizeString(String content, String hlStr) {
        // Defaults to 80 percent of the normal size.
        return getScaleSizeString(content, hlStr, 0.8f);
    }

    /**
     * 设置部分文本成小字
     *
     * @param scale   比例
     */
    public static SpannableString getScaleSizeString(String content, String hlStr, float scale) {
        SpannableString s = new SpannableString(content);
        Pattern p = Pattern.compile(Pattern.quote(hlStr));
        Matcher m = p.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // The scale is relative to the view's text size, so 0.8 on 20sp text draws the match
            // at 16sp.
            s.setSpan(new RelativeSizeSpan(scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return s;
    }

}
