/*
 * Binds one preparatory movement row: a title, a delete icon and an editable group count. The
 * count field uses the watcher-in-tag pattern. Any earlier watcher is removed before setText, and
 * the new watcher is attached only while the field has focus, so only user edits write to the
 * model. Rows whose delFlag is 1 stay in the list, but their content layout is hidden.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.ClPerUserMovementsChildrenModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class PreparingActionAdapter extends SSimpleRecyclerAdapter<ClPerUserMovementsChildrenModel> {
    public PreparingActionAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, final ClPerUserMovementsChildrenModel model) {
        TextView titlePATv = holder.get(R.id.titlePATv);
        ImageView deletPAIv = holder.get(R.id.deletPAIv);
        final EditText numPAEt = holder.get(R.id.numPAEt);
        LinearLayout itemPALl = holder.get(R.id.itemPALl);


        TextWatcher watcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only focused edits are saved. An empty entry or exactly "0" is stored as "1", so
                // the model's group count is never empty or zero. "05" is saved unchanged, and the
                // field still shows what was typed.
                if (numPAEt.hasFocus()) {
                    String weight1 = editable.toString();
                    if (TextUtils.isEmpty(weight1) || "0".equals(weight1)) {
                        weight1 = "1";
                    }
                    model.setGroupNum(weight1);
                }
            }

        };
        // Marked rows (delFlag 1) keep their position in the data, but their content layout is set
        // to GONE instead of being removed.
        itemPALl.setVisibility(model.getDelFlag() == 1 ? View.GONE : View.VISIBLE);
        numPAEt.setBackground(BackgroundLibUtil.getF5f5f5(R.dimen.px8dp));
        // Removes the watcher left on a recycled field from its earlier row, so setText does not
        // change that row's model.
        Object oldWatcher1 = numPAEt.getTag(R.id.numPAEt);
        if (oldWatcher1 instanceof TextWatcher) {
            numPAEt.removeTextChangedListener((TextWatcher) oldWatcher1);
        }
        numPAEt.setText(model.getGroupNum());
        numPAEt.setTag(R.id.numPAEt, watcher1);
        // A field that is already focused gets no new focus event, so the watcher is attached
        // right away.
        if (numPAEt.hasFocus()) {
            numPAEt.addTextChangedListener(watcher1);
        }
        numPAEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    numPAEt.addTextChangedListener(watcher1);
                } else {
                    numPAEt.removeTextChangedListener(watcher1);
                }
            }
        });
        titlePATv.setText(model.getTitle());
        deletPAIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Delete taps go to the inherited item click listener, with the delete icon as
                    // the view and the item at the bound position.
                    onItemClickListener.onClick(position, view, getItem(position));
                }
            }
        });
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_preparing_action;
    }
}
