/*
 * Shows children as head images with names, picking the girl or boy placeholder by sex, and opens
 * ChildrenQrCodeActivity for the tapped child.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.ChildrenModel;
import com.ralrozo.coach.ui.children.ChildrenQrCodeActivity;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class ChildrenHeadAdapter extends SSimpleRecyclerAdapter<ChildrenModel> {

    public ChildrenHeadAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(final SRecyclerViewHolder holder, final int position, final ChildrenModel model) {

        ImageView iv_head = (ImageView) holder.get(R.id.iv_head);
        TextView tv_name = (TextView) holder.get(R.id.tv_name);

        // Only sex "1" selects the girl placeholder; every other value, null included, uses the
        // boy one, while both branches load the same head image path.
        if ("1".equals(model.getSex())) {
            GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(model.getHeadImg()), R.mipmap.img_head_girl, iv_head);
        } else {
            GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(model.getHeadImg()), R.mipmap.img_head_boy, iv_head);
        }
        tv_name.setText(model.getName());


        // Row taps go straight to the QR screen with the child's id and name; this adapter never
        // calls the base class's item listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChildrenQrCodeActivity.newInstance(getActivity(), model.getChildId(), model.getName());
            }
        });
    }


    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_children_head;
    }
}
