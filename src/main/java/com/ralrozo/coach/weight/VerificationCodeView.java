/*
 * Four boxes for a 4-digit SMS code. A transparent EditText over the boxes takes the digits
 * (numbers only, at most four); each box shows one digit, and when the fourth digit is in the
 * whole code goes to the OnCodeFinishListener.
 */
package com.ralrozo.coach.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The boxes only display; all input goes to the EditText laid over them, so a tap anywhere on the
 * boxes lands on the field.
 */
public class VerificationCodeView extends FrameLayout {
    /**
     * Sets both the number of boxes and the input length limit; keeping them the same is what
     * keeps showCode's indexes inside the box array.
     */
    private static final int CODE_LENGTH = 4;

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }

    private OnCodeFinishListener onCodeFinishListener;
    /**
     * Box i shows the i-th character of the input.
     */
    private TextView[] boxes = new TextView[CODE_LENGTH];
    private EditText editText;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxLayout = new LinearLayout(context);
        boxLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setStroke((int) density, Color.parseColor("#CCCCCC"));
            background.setCornerRadius(4 * density);
            box.setBackground(background);
            // Zero width with weight 1 makes the four boxes share the width equally after their
            // 8dp side margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (50 * density), 1);
            int margin = (int) (8 * density);
            params.setMargins(margin, 0, margin, 0);
            boxLayout.addView(box, params);
            boxes[i] = box;
        }
        // The box row is added first, so the EditText added after it draws on top and gets the
        // touches.
        addView(boxLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text at no more than four characters, so showCode never sees
        // more.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // The typed digits are invisible here; the boxes show them instead.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // With long click off, a long press does not start text selection on the hidden field.
        editText.setLongClickable(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so the boxes always mirror the
                // current text.
                showCode(s.toString());
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    /**
     * An empty string clears every box; "12" fills boxes 0 and 1 and blanks 2 and 3.
     */
    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        // Fires each time the text reaches exactly four characters, so deleting the last digit and
        // typing it again calls the listener again; the field is not cleared afterwards.
        if (code.length() == CODE_LENGTH && onCodeFinishListener != null) {
            onCodeFinishListener.onComplete(code);
        }
    }
}
