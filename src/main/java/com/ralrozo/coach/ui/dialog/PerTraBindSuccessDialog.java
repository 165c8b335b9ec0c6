/*
 * Shows a dialog confirming that a member was bound, with the name passed to setData. The
 * constructor inflates the layout and binds the views, so setData only works after construction.
 * The dialog is the click listener for the close icon, member button and bind button, and both the
 * close icon and the bind button dismiss it.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.utils.BackgroundLibUtil;

public class PerTraBindSuccessDialog extends BaseAppDialog {


    private ImageView iv_close;
    private TextView tv_name;
    private TextView tv_member;
    private TextView tv_bind;
    private String name ;
    private ConstraintLayout cl_content;

    /**
     * The layout must be set before initView, because findViewById only finds views inside the
     * inflated content.
     */
    private void init(){
        setContentView(R.layout.dialog_per_tra_bind_success);
        paddings(0);
        initView();
    }
    private void initView(){
        iv_close = findViewById(R.id.iv_close);
        tv_name = findViewById(R.id.tv_name);
        tv_member = findViewById(R.id.tv_member);
        tv_bind = findViewById(R.id.tv_bind);
        cl_content = findViewById(R.id.cl_content);
        cl_content.setBackground(BackgroundLibUtil.getWhiteAll20());
        tv_member.setBackground(BackgroundLibUtil.getDrawable(R.dimen.px1000dp,R.color.color_36D66B,R.color.color_36D66B,R.dimen.px0dp));
        tv_bind.setBackground(BackgroundLibUtil.getThemeMax());
        iv_close.setOnClickListener(this);
        tv_member.setOnClickListener(this);
        tv_bind.setOnClickListener(this);
    }

    public PerTraBindSuccessDialog(Activity ownerActivity) {
        super(ownerActivity);
        init();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
            break;

            case R.id.tv_bind:
                dismiss();
            break;

        }
    }

    /**
     * Keeps the name and writes it into the name label; calling it again replaces the text,
     * whether or not the dialog is showing.
     */
    public void setData(String name){
        this.name = name;
        tv_name.setText(name);
    }
}
