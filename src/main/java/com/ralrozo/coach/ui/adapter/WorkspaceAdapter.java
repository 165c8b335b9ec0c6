/*
 * Binds workspace menu entries to rows with an icon, a title and a red badge shown when the
 * model's red flag is set. On a tap it checks the stored system user ID. If one is present, it
 * hands the activity and the entry's title to MenuIntentManager.toActivity.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.manager.MenuIntentManager;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.respon.WorkspaceModel;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;
import com.ralrozo.slibrary.utils.SToast;

/**
 * 工作台
 */

public class WorkspaceAdapter extends SSimpleRecyclerAdapter<WorkspaceModel> {

    public WorkspaceAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_workspace;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, int position, final WorkspaceModel model) {
        ImageView ivIcon = holder.get(R.id.iv_icon);
        TextView tvTitle = holder.get(R.id.tv_title);
        TextView tvRed = holder.get(R.id.tv_red);

        ivIcon.setImageResource(model.getIcon());
        tvTitle.setText(model.getTitle());

        // The badge is set in both directions on every bind, so a recycled row never keeps another
        // entry's badge.
        if (model.isRed()) {
            tvRed.setVisibility(View.VISIBLE);
        } else {
            tvRed.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // only certified coaches may open workspace entries
                if (TextUtils.isEmpty(SharedPreManager.getShared().getSysUserId())) {
                    // Reached when the stored system user ID is null or empty, since
                    // TextUtils.isEmpty treats both as missing; the tap shows a toast and stops
                    // there.
                    SToast.show(getActivity().getString(R.string.you_are_not_a_certified_coach));
                    return;
                }
                // Routing is keyed on the title string, so each entry's title must match what
                // MenuIntentManager.toActivity expects.
                MenuIntentManager.toActivity(getActivity(), model.getTitle());
            }
        });
    }
}
