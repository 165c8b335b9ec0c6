/*
 * Shows selectable course package offers from CoursePackageModel, each with a description,
 * validity, total price, a price note and a tag, styled by whether the item is selected. The
 * selection state lives on the model and is handled by SSelectedRecyclerAdapter. A tap selects the
 * row through selectItem and then tells the listener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.CoursePackageModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.STextUtil;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class PackageReductionAdapter extends SSelectedRecyclerAdapter<CoursePackageModel> {

    public PackageReductionAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, CoursePackageModel model) {
        ConstraintLayout cl_content = holder.get(R.id.cl_content);
        TextView tv_title = holder.get(R.id.tv_title);
        TextView tv_time = holder.get(R.id.tv_time);
        TextView tv_price = holder.get(R.id.tv_price);
        TextView tv_jie = holder.get(R.id.tv_jie);
        TextView tv_label = holder.get(R.id.tv_label);
        ImageView iv_selected = holder.get(R.id.iv_selected);

        // Selected rows get the D9AC6A accent on the border, tag, price and note, plus the
        // selected icon. Other rows get a white fill, a default_line border and the f66e60 accent.
        // Both branches set every styled view, so recycled rows never mix the two looks.
        if (model.isSelected()) {
            cl_content.setBackground(BackgroundLibUtil.getDrawable(R.dimen.px20dp, R.color.color_F7F2EB, R.color.color_D9AC6A, R.dimen.px2dp));
            tv_label.setBackground(BackgroundLibUtil.getDrawable(R.dimen.px1000dp, R.color.color_D9AC6A, R.color.color_D9AC6A, R.dimen.px0dp));
            tv_price.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.color_D9AC6A));
            tv_jie.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.color_D9AC6A));
            iv_selected.setImageResource(R.mipmap.icon_selected);
        } else {
            cl_content.setBackground(BackgroundLibUtil.getDrawable(R.dimen.px20dp, R.color.white, R.color.default_line, R.dimen.px2dp));
            tv_label.setBackground(BackgroundLibUtil.getDrawable(R.dimen.px1000dp, R.color.color_f66e60, R.color.color_f66e60, R.dimen.px0dp));
            tv_price.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.color_f66e60));
            tv_jie.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.color_f66e60));
            iv_selected.setImageResource(R.mipmap.icon_unselected);
        }

        tv_title.setText(model.getPackageInfo());
        tv_time.setText(model.getValidDate());
        // The price text is the ￥ sign followed by the total, so a total of 199 becomes "￥199".
        // STextUtil.getScaleSizeString receives that text, the ￥ part and 0.66f.
        tv_price.setText(STextUtil.getScaleSizeString("￥" + model.getTotalPrice(), "￥", 0.66f));//套餐总价格
        // The price note is the model's description text wrapped in full-width parentheses.
        tv_jie.setText("（" + model.getTotalPriceDes() + "）");
        tv_label.setText(model.getDesTag());//折扣或者省多少钱
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectItem runs before the listener, so any selection it records on the models
                // is already in place when the listener reads the item.
                selectItem(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });

    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_package_reduction;
    }
}
