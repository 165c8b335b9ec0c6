/*
 * Lets the user pick one of two member-list types and remembers the choice. Tapping either option
 * saves its number (1 or 2) through SharedPreManager, highlights it, notifies an optional listener
 * and closes the dialog. selectState draws the highlight and first clears both options, so at most
 * one is marked. The constructor calls it with 0, which matches neither case and leaves both
 * unmarked until a caller preselects one.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.utils.BackgroundLibUtil;

public class SwitchMembersTypeDialog extends BaseAppDialog {


    private LinearLayout ll_content;
    private ConstraintLayout cl_state1;
    private ConstraintLayout cl_state2;
    private TextView tv_state2;
    private View v_state1;
    private View v_state2;
    private TextView tv_state1;
    private OnUpdateSuccessListener onUpdateSuccessListener;

    public SwitchMembersTypeDialog(Activity ownerActivity) {
        super(ownerActivity);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_switch_members_type);
        paddings(0);
        initView();
    }

    private void initView() {
        ll_content = findViewById(R.id.ll_content);
        cl_state1 = findViewById(R.id.cl_state1);
        cl_state2 = findViewById(R.id.cl_state2);
        tv_state1 = findViewById(R.id.tv_state1);
        tv_state2 = findViewById(R.id.tv_state2);
        v_state1 = findViewById(R.id.v_state1);
        v_state2 = findViewById(R.id.v_state2);
        ll_content.setBackground(BackgroundLibUtil.getWhiteAll20());
        cl_state1.setOnClickListener(this);
        cl_state2.setOnClickListener(this);
        selectState(0);
    }

    /**
     * Resets both labels to the default text colour and both indicator bars to transparent; the
     * owner activity supplies the context for the colour lookups.
     */
    private void cleanState() {
        tv_state1.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.black_micro_33));
        tv_state2.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.black_micro_33));
        v_state1.setBackgroundColor(ContextCompat.getColor(getOwnerActivity(), R.color.transparent));
        v_state2.setBackgroundColor(ContextCompat.getColor(getOwnerActivity(), R.color.transparent));
    }

    /**
     * Public so a caller can show the saved type after construction; values other than 1 and 2
     * leave both options cleared.
     */
    public void selectState(int state) {
        cleanState();
        switch (state) {
            case 1:
                tv_state1.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.theme_backgroud));
                v_state1.setBackground(BackgroundLibUtil.getThemeMax());
                break;

            case 2:
                tv_state2.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.theme_backgroud));
                v_state2.setBackground(BackgroundLibUtil.getThemeMax());

                break;


        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cl_state1:
                setData(1);
                break;

            case R.id.cl_state2:
                setData(2);
                break;

        }
    }

    /**
     * The preference is written before the listener runs, so a listener that reads
     * SharedPreManager sees the new value; the dialog is dismissed last, even when no listener is
     * set.
     */
    private void setData(int state) {
        SharedPreManager.getShared().setSwitchMembersType(state);
        selectState(state);
        if (onUpdateSuccessListener != null) {
            onUpdateSuccessListener.onSuccess(state);
        }
        dismiss();
    }

    public void setOnUpdateSuccessListener(OnUpdateSuccessListener onUpdateSuccessListener){
        this.onUpdateSuccessListener = onUpdateSuccessListener;
    }
    public interface OnUpdateSuccessListener{
        void onSuccess(int state);
    }
}
