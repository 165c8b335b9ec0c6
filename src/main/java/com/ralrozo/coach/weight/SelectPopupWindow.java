/*
 * A bottom popup with two choices and a cancel row. The first text labels the row with id
 * ll_gaode, the second the row with id ll_baidu; tapping either closes the popup and hands that
 * row to the OnPopWindowClickListener. Cancel or a tap outside only closes it.
 */
package com.ralrozo.coach.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrozo.coach.R;

/**
 * Callers tell the two choices apart by the id of the view they receive.
 */
public class SelectPopupWindow extends PopupWindow implements View.OnClickListener {

    public interface OnPopWindowClickListener {
        void onPopWindowClickListener(View view);
    }

    private OnPopWindowClickListener listener;

    public SelectPopupWindow(Context context, OnPopWindowClickListener listener, String firstText, String secondText) {
        super(context);
        this.listener = listener;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.parseColor("#F2F2F2"));
        // The last argument is the top margin in dp: the first two rows are 1dp apart and cancel
        // stands 8dp below them.
        content.addView(createRow(context, R.id.ll_gaode, firstText, 0));
        content.addView(createRow(context, R.id.ll_baidu, secondText, 1));
        // NO_ID marks the cancel row; onClick uses it to skip the listener.
        content.addView(createRow(context, View.NO_ID, context.getString(R.string.cancel), 8));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take touches and the back key; together with outside touchable
        // and a background drawable, a tap outside dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background gives the window a background drawable while the content's own
        // grey stays visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private View createRow(Context context, int id, String text, int marginTopDp) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setId(id);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        row.setOnClickListener(this);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor("#333333"));
        row.addView(textView);
        // Each row is full width and 50dp tall, e.g. 150 px at density 3.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        params.topMargin = (int) (marginTopDp * density);
        row.setLayoutParams(params);
        return row;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener runs, so the popup is already closed when the listener
        // acts.
        dismiss();
        // With a null listener a choice only closes the popup.
        if (v.getId() != View.NO_ID && listener != null) {
            listener.onPopWindowClickListener(v);
        }
    }
}
