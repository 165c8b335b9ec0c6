/*
 * Factory for time and option pickers from the pickerview library, sharing the same cancel and
 * confirm texts and button colors. The boolean array passed to setType turns on the year, month,
 * day, hour, minute and second columns, in that order. Each method only builds the view. The
 * caller shows it and gets the choice through the listener it passed in. The class is static-only,
 * and its private constructor throws.
 */
package com.ralrozo.coach.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralrozo.coach.R;

public class PickerViewUtil {

    /**
     * Throws even when reached through reflection, so no instance can exist.
     */
    private PickerViewUtil() throws InstantiationException {
        throw new InstantiationException("This class is not for instantiation");
    }

    public static TimePickerView createTimePickerView(Context context, OnTimeSelectListener listener) {
        // Year, month and day columns only.
        return new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(context.getText(R.string.cancel).toString())
                .setSubmitText(context.getText(R.string.sure).toString())
                .setSubmitColor(ContextCompat.getColor(context, R.color.color_ffb000))
                .setCancelColor(ContextCompat.getColor(context, R.color.black_micro))
                .build();
    }

    public static TimePickerView createTimePickerViewYMon(Context context, OnTimeSelectListener listener) {
        // Year and month only, with no day column.
        return new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText(context.getText(R.string.cancel).toString())
                .setSubmitText(context.getText(R.string.sure).toString())
                .setSubmitColor(ContextCompat.getColor(context, R.color.color_ffb000))
                .setCancelColor(ContextCompat.getColor(context, R.color.black_micro))
                .build();
    }

    public static TimePickerView createTimePickerViewYMDHM(Context context, OnTimeSelectListener listener) {
        // Shows year, month, day and hour. The minute and second flags are false, so no minute
        // column appears.
        return new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, true, false, false})
                .setCancelText(context.getText(R.string.cancel).toString())
                .setSubmitText(context.getText(R.string.sure).toString())
                .setSubmitColor(ContextCompat.getColor(context, R.color.color_ffb000))
                .setCancelColor(ContextCompat.getColor(context, R.color.black_micro))
                .build();
    }

    /**
     * The title comes from the caller. No option data is set here, so it must be given to the
     * returned view before it is shown.
     */
    public static OptionsPickerView createOptionsPickerView(Context context, String titleText, OnOptionsSelectListener listener) {
        return new OptionsPickerBuilder(context, listener)
                .setSubmitText(context.getText(R.string.sure).toString())
                .setCancelText(context.getText(R.string.cancel).toString())
                .setTitleText(titleText)
                .setTitleColor(ContextCompat.getColor(context, R.color.black_micro_33))
                .setSubmitColor(ContextCompat.getColor(context, R.color.color_ffb000))
                .setCancelColor(ContextCompat.getColor(context, R.color.black_micro))
                .build();
    }

    public static OptionsPickerView createTimeOptionsPickerView(Context context, OnOptionsSelectListener listener) {
        // Same as the picker above, but the title is fixed from a string resource and option data
        // is still left to the caller.
        return new OptionsPickerBuilder(context, listener)
                .setSubmitText(context.getText(R.string.sure).toString())
                .setCancelText(context.getText(R.string.cancel).toString())
                .setTitleText(context.getText(R.string.prepare_lessons).toString())
                .setTitleColor(ContextCompat.getColor(context, R.color.black_micro_33))
                .setSubmitColor(ContextCompat.getColor(context, R.color.color_ffb000))
                .setCancelColor(ContextCompat.getColor(context, R.color.black_micro))
                .build();
    }

}
