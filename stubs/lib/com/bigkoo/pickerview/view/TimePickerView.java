/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView.
 * show() opens a DatePickerDialog and, when the type shows hours or minutes, then a 24-hour
 * TimePickerDialog; submitting hands the chosen Date to OnTimeSelectListener.onTimeSelect(date, null).
 * Fields the type hides keep their values (initially now), and the last choice is kept for the next show().
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {

    private final PickerOptions mPickerOptions;
    private final Calendar mDate = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
    }

    public void show() {
        // A date dialog opens even when type hides year, month and day, and seconds (type[5]) are
        // never offered, unlike the library, which shows one wheel per field that type enables.
        DatePickerDialog dialog = new DatePickerDialog(mPickerOptions.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mDate.set(year, month, dayOfMonth);
                if (mPickerOptions.type[3] || mPickerOptions.type[4]) {
                    showTime();
                } else {
                    returnData();
                }
            }
        }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        setButtons(dialog, dialog);
        dialog.show();
    }

    private void showTime() {
        TimePickerDialog dialog = new TimePickerDialog(mPickerOptions.context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                mDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mDate.set(Calendar.MINUTE, minute);
                returnData();
            }
        }, mDate.get(Calendar.HOUR_OF_DAY), mDate.get(Calendar.MINUTE), true);
        setButtons(dialog, dialog);
        dialog.show();
    }

    private void setButtons(AlertDialog dialog, DialogInterface.OnClickListener handler) {
        if (mPickerOptions.textContentConfirm != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    PickerOptions.colored(mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm), handler);
        }
        if (mPickerOptions.textContentCancel != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    PickerOptions.colored(mPickerOptions.textContentCancel, mPickerOptions.textColorCancel), handler);
        }
    }

    private void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            // The view argument is always null here, while the library passes the clicked submit
            // view to onTimeSelect.
            mPickerOptions.timeSelectListener.onTimeSelect(mDate.getTime(), null);
        }
    }
}
