/*
 * List dialog with up to five text buttons, their separator lines and a cancel row. Callers get
 * the button views through getTextViews to set their text and listeners, and call setCount to show
 * only the first few. Views are looked up once in the constructor and kept in parallel arrays, so
 * index i of tvs pairs with index i of lines. Tapping outside closes the dialog. Cancel also
 * closes it unless a cancel listener has been set.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;

public class ButtonsDialog extends BaseAppDialog {

    private FrameLayout fl_content;
    private View v_line1;
    private View v_line2;
    private View v_line3;
    private View v_line4;
    private View v_line5;
    private TextView tv_btn1;
    private TextView tv_btn2;
    private TextView tv_btn3;
    private TextView tv_btn4;
    private TextView tv_btn5;
    private TextView tv_cancel;

    private TextView[] tvs;
    private View[] lines;

    private OnCancelClickListener onCancelClickListener;


    public ButtonsDialog(Activity activity) {
        super(activity);

        init();
    }

    private void init() {
        setContentView(R.layout.dialog_buttons);
        paddings(0);
        initView();
        setCanceledOnTouchOutside(true);
        // All five buttons are visible until the caller picks a smaller count.
        setCount(tvs.length);
    }

    private void initView() {
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        v_line1 = findViewById(R.id.v_line1);
        v_line2 = findViewById(R.id.v_line2);
        v_line3 = findViewById(R.id.v_line3);
        v_line4 = findViewById(R.id.v_line4);
        v_line5 = findViewById(R.id.v_line5);
        tv_btn1 = (TextView) findViewById(R.id.tv_btn1);
        tv_btn2 = (TextView) findViewById(R.id.tv_btn2);
        tv_btn3 = (TextView) findViewById(R.id.tv_btn3);
        tv_btn4 = (TextView) findViewById(R.id.tv_btn4);
        tv_btn5 = (TextView) findViewById(R.id.tv_btn5);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        // Both arrays must keep the same length and order, because setCount reads them with the
        // same index.
        tvs = new TextView[]{tv_btn1, tv_btn2, tv_btn3, tv_btn4, tv_btn5};
        lines = new View[]{v_line1, v_line2, v_line3, v_line4, v_line5};
        tv_cancel.setOnClickListener(this);
    }

    public void setCount(int count) {
        for (int i = 0; i < tvs.length; i++) {
            if (i < count) {
                tvs[i].setVisibility(View.VISIBLE);
                if (i != 0) {
                    lines[i].setVisibility(View.VISIBLE);
                }
            } else {
                tvs[i].setVisibility(View.GONE);
                lines[i].setVisibility(View.GONE);
            }
        }
    }

    public TextView[] getTextViews() {
        return tvs;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A registered cancel listener replaces the default dismiss, so it has to close the
            // dialog itself if it wants it closed.
            case R.id.tv_cancel:
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(v);
                } else {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Clears the content frame first, so only the latest head view is shown.
     */
    public void setHeadView(View view) {
        fl_content.removeAllViews();
        fl_content.addView(view);
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public interface OnCancelClickListener {
        void onClick(View view);
    }
}
