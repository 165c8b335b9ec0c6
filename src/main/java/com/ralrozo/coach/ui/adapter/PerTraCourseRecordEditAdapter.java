/*
 * Binds editable rows of one movement record: a 1-based row number, a weight field, a count field
 * and a close icon. Each EditText keeps its current TextWatcher in a view tag. Rebinding removes
 * that watcher first, then sets the text, so the model is not overwritten while values are being
 * filled in. Watchers are attached only while a field has focus and write back to the row model
 * only while focused. Focus on the count field is reported through OnEdit2FocusListener, and a
 * model flagged as focused pulls focus back after rebinding.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.interfaces.OnMultiClickListener;
import com.ralrozo.coach.respon.ClPerUserMovementsRecordModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

/**
 * 课程记录
 */
public class PerTraCourseRecordEditAdapter extends SSimpleRecyclerAdapter<ClPerUserMovementsRecordModel> {
    private OnAddClPerUserMovementsRecordModelListener onAddClPerUserMovementsRecordModelListener;
    /**
     * Notified when a row's count field gains focus. It has to be set before any count field can
     * take focus, because it is called without a null check.
     */
    private OnEdit2FocusListener onEdit2FocusListener;

    public PerTraCourseRecordEditAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, final ClPerUserMovementsRecordModel model) {
        final EditText et_content1 = holder.get(R.id.et_content1);
        final EditText et_content2 = holder.get(R.id.et_content2);
        ImageView iv_close = holder.get(R.id.iv_close);
        TextView tvNum = holder.get(R.id.tv_num);
        et_content1.setBackground(BackgroundLibUtil.getF5f5f58());
        et_content2.setBackground(BackgroundLibUtil.getF5f5f58());
        tvNum.setText(String.valueOf(position + 1));
        // A recycled EditText may still carry the watcher from the row it showed before. Removing
        // it stops the setText below from writing into that other row's model.
        Object oldWatcher1 = et_content1.getTag(R.id.et_content1);
        if (oldWatcher1 instanceof TextWatcher) {
            et_content1.removeTextChangedListener((TextWatcher) oldWatcher1);
        }
        Object oldWatcher2 = et_content2.getTag(R.id.et_content2);
        if (oldWatcher2 instanceof TextWatcher) {
            et_content2.removeTextChangedListener((TextWatcher) oldWatcher2);
        }
        // This runs while no watcher from this bind is attached, so filling in the stored weight
        // and count does not trigger a write back.
        et_content1.setText(model.getWeight());
        et_content2.setText(model.getNum());
        // The last row hides its close icon, so that row cannot be removed through this icon. With
        // 3 rows, only positions 0 and 1 show it.
        if (position == getCount() - 1) {//最后一条隐藏x
            iv_close.setVisibility(View.GONE);
        } else {//不是最后一条显示x
            iv_close.setVisibility(View.VISIBLE);
        }
        // Copies the weight text into the model only while its field has focus, so text changes
        // made by rebinding or by code are not saved.
        TextWatcher watcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_content1.hasFocus()) {
                    model.setWeight(s.toString());
                }
            }

        };
        TextWatcher watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_content2.hasFocus()) {
                    model.setNum(s.toString());
                }
            }

        };
        // The tags keep the new watchers so that the next bind of this view can find and detach
        // them.
        et_content1.setTag(R.id.et_content1, watcher1);
        et_content2.setTag(R.id.et_content2, watcher2);
        // A field that already has focus gets no focus change event, so its watcher is attached
        // here directly.
        if (et_content1.hasFocus()) {
            et_content1.addTextChangedListener(watcher1);
        }
        if (et_content2.hasFocus()) {
            et_content2.addTextChangedListener(watcher2);
        }
        // Attaches the watcher on gaining focus and detaches it on losing focus, which limits
        // writes to the field the user is editing.
        et_content1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    et_content1.addTextChangedListener(watcher1);
                else
                    et_content1.removeTextChangedListener(watcher1);

            }
        });
        et_content2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_content2.addTextChangedListener(watcher2);
                    onEdit2FocusListener.onFocus(model);
                } else {
                    et_content2.removeTextChangedListener(watcher2);
                }
            }
        });
        // Requests focus on the count field of the row whose model is flagged as focused, for
        // example a newly added row.
        if (model.isFocus()) {//获取焦点的条目请求焦点
            et_content2.requestFocus();
        }
        iv_close.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (onItemClickListener != null) {
                    // Close taps go to the inherited item click listener, with the close icon as
                    // the view.
                    onItemClickListener.onClick(position, iv_close, getItem(position));
                }
            }
        });
    }

    public void setOnAddListener(OnAddClPerUserMovementsRecordModelListener onAddClPerUserMovementsRecordModelListener) {
        this.onAddClPerUserMovementsRecordModelListener = onAddClPerUserMovementsRecordModelListener;
    }

    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 800;

    public interface OnAddClPerUserMovementsRecordModelListener {
        void onAdd();
    }

    public void setOnEdit2FocusListener(OnEdit2FocusListener onEdit2FocusListener) {
        this.onEdit2FocusListener = onEdit2FocusListener;
    }

    /**
     * Receives the model of the row whose count field just gained focus.
     */
    public interface OnEdit2FocusListener {
        void onFocus(ClPerUserMovementsRecordModel model);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_per_tra_course_record_edit;
    }
}
