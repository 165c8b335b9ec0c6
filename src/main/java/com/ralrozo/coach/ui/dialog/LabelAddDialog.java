/*
 * Shows a small dialog where the user types one label and hands the trimmed text to a registered
 * listener. The constructor inflates the layout with zero padding, finds the views, applies
 * backgrounds and routes clicks on close and submit to onClick. Submitting blank text does
 * nothing; otherwise the listener gets the text, the field is cleared and the dialog closes.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.utils.BackgroundLibUtil;

public class LabelAddDialog extends BaseAppDialog {

    private EditText et_content;

    /**
     * 关闭时触发
     */
    private ImageView iv_close;

    /**
     * 提交时触发
     */
    private TextView tv_submit;

    private LinearLayout ll_content;

    /**
     * Must be set before the user can submit non-blank text, because onClick calls it without a
     * null check.
     */
    private OnAddSuccessListener onAddSuccessListener;

    public LabelAddDialog(Activity context) {
        super(context);
        init();
    }


    private void init() {
        setContentView(R.layout.dialog_add_label);
        paddings(0);
        initView();
    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        et_content = (EditText) findViewById(R.id.et_content);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_submit.setBackground(BackgroundLibUtil.getThemeMax());
        ll_content.setBackground(BackgroundLibUtil.getWhiteAll8());
        et_content.setBackground(BackgroundLibUtil.getFafafa2DefaultLine0());
        iv_close.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.tv_submit:
                // Trimming means input such as "   " counts as empty, so nothing happens and the
                // dialog stays open.
                if(!TextUtils.isEmpty(et_content.getText().toString().trim())){
                    onAddSuccessListener.onAddSuccess(et_content.getText().toString().trim());
                    // Clearing before dismiss lets a caller that reuses this instance reopen it
                    // with an empty field.
                    et_content.setText("");
                    dismiss();
                }
                break;
        }
    }

    public void setOnAddSuccessListener(OnAddSuccessListener onAddSuccessListener) {
        this.onAddSuccessListener = onAddSuccessListener;
    }

    public interface OnAddSuccessListener{
        void onAddSuccess(String content);
    }
}
