/*
 * Renders each child as a card in a RecyclerView: head image and gender icon chosen by sex, a
 * photo with an empty-state placeholder, name, parent mobile, id, age and a marker driven by the
 * stay flag. Three tap targets are wired per row: the QR icon opens ChildrenQrCodeActivity, the
 * photo opens ChildrenPhotoActivity, and the card itself reports to the base class's item
 * listener. Image paths pass through ExampleUtil.getAliPicAll before GlideUtils loads them.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.ChildrenModel;
import com.ralrozo.coach.ui.children.ChildrenPhotoActivity;
import com.ralrozo.coach.ui.children.ChildrenQrCodeActivity;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class ChildrenAdapter extends SSimpleRecyclerAdapter<ChildrenModel> {


    public ChildrenAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(final SRecyclerViewHolder holder, final int position, final ChildrenModel model) {

        ConstraintLayout cl_content = (ConstraintLayout) holder.get(R.id.cl_content);
        ImageView ivPhoto = (ImageView) holder.get(R.id.iv_photo);
        ImageView ivHead = (ImageView) holder.get(R.id.iv_head);
        ImageView iv_gerden = (ImageView) holder.get(R.id.iv_gerden);
        ImageView iv_qrcode = (ImageView) holder.get(R.id.iv_qrcode);
        ImageView iv_wait_out = (ImageView) holder.get(R.id.iv_wait_out);
        TextView tv_name = (TextView) holder.get(R.id.tv_name);
        TextView tv_age = (TextView) holder.get(R.id.tv_age);
        TextView tv_phone_parent = (TextView) holder.get(R.id.tv_phone_parent);
        TextView tv_id = (TextView) holder.get(R.id.tv_id);

        cl_content.setBackground(BackgroundLibUtil.getWhiteAll16());
        // Only the exact string "1" picks the girl icon and girl placeholder; any other value,
        // null included, falls to the boy variants, so sex "0" shows icon_boy with img_head_boy.
        if ("1".equals(model.getSex())) {
            iv_gerden.setImageResource(R.mipmap.icon_girl);
            GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(model.getHeadImg()), R.mipmap.img_head_girl, ivHead);
        } else {
            iv_gerden.setImageResource(R.mipmap.icon_boy);
            GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(model.getHeadImg()), R.mipmap.img_head_boy, ivHead);
        }

        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(model.getPhoto()), R.mipmap.img_photo_child_empty, ivPhoto);
        tv_name.setText(model.getName());
        // The parent label and one space precede the mobile number; a null mobile is concatenated
        // as the text null.
        tv_phone_parent.setText(MyApplication.getInstance().getString(R.string.parent_account) + " " + model.getMobile());
        tv_id.setText("ID: " + model.getChildId());
        // The age is followed by the unit string with no space between them.
        tv_age.setText(model.getAge() + MyApplication.getInstance().getString(R.string.string_sui));
        if ("1".equals(model.getStayFlag())) { //不能出园
            // Visibility is set in both branches because a recycled row keeps the state left by
            // the child it showed before.
            iv_wait_out.setVisibility(View.VISIBLE);
        } else {
            iv_wait_out.setVisibility(View.GONE);
        }

        iv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the QR screen from the adapter's Activity; this handler does not call
                // onItemClickListener.
                ChildrenQrCodeActivity.newInstance(getActivity(), model.getChildId(), model.getName());
            }
        });

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw photo path, not the URL built by getAliPicAll, to the photo
                // screen.
                ChildrenPhotoActivity.newInstance(getActivity(), model.getChildId(), model.getPhoto());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, v, model);
                }
            }
        });
    }


    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_children_main;
    }
}
