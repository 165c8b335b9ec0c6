/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (one option list).
 * show() opens an AlertDialog with the options as a single-choice list and the submit/cancel buttons;
 * submit hands the checked index to OnOptionsSelectListener.onOptionsSelect(index, 0, 0, submitButton).
 * Like the wheel, the last submitted index stays selected for the next show().
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final PickerOptions mPickerOptions;
    private List<T> mOptions1Items = new ArrayList<>();
    private int mSelected;

    public OptionsPickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
    }

    public void setPicker(List<T> optionsItems) {
        mOptions1Items = optionsItems;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[mOptions1Items.size()];
        for (int i = 0; i < labels.length; i++) {
            // Labels come only from String.valueOf, whereas the library's wheel shows
            // IPickerViewData.getPickerViewText() for items implementing that interface.
            labels[i] = String.valueOf(mOptions1Items.get(i));
        }
        if (mSelected >= labels.length) {
            mSelected = 0;
        }
        final int[] checked = {mSelected};
        new AlertDialog.Builder(mPickerOptions.context)
                .setTitle(PickerOptions.colored(mPickerOptions.textContentTitle, mPickerOptions.textColorTitle))
                .setSingleChoiceItems(labels, mSelected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checked[0] = which;
                    }
                })
                .setNegativeButton(PickerOptions.colored(mPickerOptions.textContentCancel, mPickerOptions.textColorCancel), null)
                .setPositiveButton(PickerOptions.colored(mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mSelected = checked[0];
                                if (mPickerOptions.optionsSelectListener != null) {
                                    mPickerOptions.optionsSelectListener.onOptionsSelect(mSelected, 0, 0,
                                            ((AlertDialog) dialog).getButton(which));
                                }
                            }
                        })
                .show();
    }
}
