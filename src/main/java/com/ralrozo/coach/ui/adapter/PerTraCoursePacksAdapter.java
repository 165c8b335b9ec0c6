/*
 * Shows course packages as a list where one can be picked. Each card has the package name, the
 * discounted total price, the validity in days, a badge with the amount saved, and the price per
 * lesson. A tap calls selectItem and then the item listener with the row view and the model.
 * Unlike PacksTitleAdapter, the card background stays the same whatever the selection.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.GetPackageListModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class PerTraCoursePacksAdapter extends SSelectedRecyclerAdapter<GetPackageListModel> {
    public PerTraCoursePacksAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(SRecyclerViewHolder sViewHolder, final int position, final GetPackageListModel model) {
        ConstraintLayout clContent = sViewHolder.get(R.id.cl_content);
        TextView tvTitle = sViewHolder.get(R.id.tv_title);
        TextView tvContent = sViewHolder.get(R.id.tv_content);
        TextView tvCoat = sViewHolder.get(R.id.tv_coat);
        TextView tvSaveMoney = sViewHolder.get(R.id.tv_save_money);
        TextView tvSingle = sViewHolder.get(R.id.tv_single);

        clContent.setBackground(BackgroundLibUtil.getEeeeeeStroke8());

        tvTitle.setText(model.getPackageName());
        // The price strings from the model are shown as they are, with only the ￥ sign added in
        // front.
        tvCoat.setText("￥" + model.getDiscountPriceStr());
        // getEffectiveDays() goes straight to String.format. The validity_x_days placeholder must
        // match its type, for example %d for an int; a mismatched conversion throws
        // IllegalFormatConversionException.
        tvContent.setText(String.format(MyApplication.getInstance().getString(R.string.validity_x_days), model.getEffectiveDays()));

        // The saving badge's drawable is built again on every bind from dimension and colour
        // resources: a transparent fill with the color_FC5658 outline.
        tvSaveMoney.setBackground(BackgroundLibUtil.getDrawable(R.dimen.px1000dp, R.color.transparent, R.color.color_FC5658, R.dimen.px2dp));
        tvSaveMoney.setText(MyApplication.getInstance().getString(R.string.save_money) + "￥" + model.getFavourablePriceStr());
        // The per-lesson suffix /节 is a literal in the code rather than a string resource, so it
        // stays the same in every locale.
        tvSingle.setText("￥" + model.getDiscountSinglePriceStr() + "/节");

        clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the listener runs, the same order as in
                // PacksTitleAdapter.
                selectItem(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, sViewHolder.itemView, model);
                }
            }
        });
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_per_tra_course_packs;
    }
}
