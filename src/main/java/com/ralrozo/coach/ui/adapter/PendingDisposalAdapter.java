/*
 * Shows one row per user with pending work. Each row has the user's name, a line joining the
 * project name with a formatted progress count, and a nested list. The nested list is filled by a
 * PendingDisposalItemAdapter from the model's pending entries. A tap on the row goes to the
 * registered item listener with the position and the model.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.GetPerUserPendingModel;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.slibrary.adapter.SSimpleAdapter;
import com.ralrozo.slibrary.utils.SViewHolder;

public class PendingDisposalAdapter extends SSimpleAdapter<GetPerUserPendingModel> {

    public PendingDisposalAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(final int position, final View convertView, ViewGroup parent, final GetPerUserPendingModel model) {
        TextView tvUser = SViewHolder.get(R.id.tv_user, convertView);
        TextView tvContent = SViewHolder.get(R.id.tv_content, convertView);
        SRecyclerView rvContent = SViewHolder.get(R.id.rv_content, convertView);

        tvUser.setText(model.getName());
        // The project name comes first, with the localized template text right after it.
        // getIsProgress() is turned into a String before String.format inserts it, so the
        // template's placeholder must accept a string argument such as %s.
        tvContent.setText(model.getProjectName() + String.format(MyApplication.getInstance().getContext().getString(R.string._have_been_num_classes_), String.valueOf(model.getIsProgress())));

        // Each bind creates a new inner adapter and attaches it. A recycled row therefore shows
        // only this user's pending entries. The adapter is attached to the list before setData
        // fills it.
        PendingDisposalItemAdapter pendingDisposalItemAdapter = new PendingDisposalItemAdapter(getActivity());
        rvContent.setAdapter(pendingDisposalItemAdapter);
        pendingDisposalItemAdapter.setData(model.getPending());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, convertView, model);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_pending_disposal;
    }
}
