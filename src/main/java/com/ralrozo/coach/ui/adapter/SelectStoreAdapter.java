/*
 * Binds a selectable list of stores, showing each store's name, address, distance and facade
 * image. The store whose id matches defaultStoreId gets the theme backgrounds, and every other
 * store gets the grey ones. A tap reports the row's position and its store model to the item
 * listener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.manager.LocationsManager;
import com.ralrozo.coach.respon.StoreModel;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class SelectStoreAdapter extends SSelectedRecyclerAdapter<StoreModel> {

    /**
     * Id of the store to highlight, set through setDefaultStoreId. It is compared with each
     * store's id on every bind.
     */
    private String defaultStoreId;

    public SelectStoreAdapter(Activity context) {
        super(context);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, final StoreModel model) {
        LinearLayout llContent = (LinearLayout) holder.get(R.id.ll_content);
        LinearLayout llLine = (LinearLayout) holder.get(R.id.ll_line);
        ImageView ivImage = (ImageView) holder.get(R.id.iv_image);
        TextView tvName = (TextView) holder.get(R.id.tv_name);
        TextView tvAddress = (TextView) holder.get(R.id.tv_address);
        TextView tvDistance = (TextView) holder.get(R.id.tv_distance);

        tvName.setText(model.getTitle());
        tvAddress.setText(model.getAddress());
        // Distance text comes from the LocationsManager singleton, computed from the store's
        // latitude and longitude.
        tvDistance.setText(LocationsManager.getInstance().getDistanceString(model.getLat(), model.getLng()));

        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(model.getFacadeImg()),
                R.mipmap.course_illustrations, ivImage);

        // If defaultStoreId is still null, equals throws. The catch then prints the trace, and
        // neither background is set for that row, so a recycled row keeps whatever backgrounds it
        // had before.
        try {
            if (defaultStoreId.equals(model.getId())) {
                llContent.setBackground(BackgroundLibUtil.getThemeHalf8());
                llLine.setBackground(BackgroundLibUtil.getThemeStrok8());
            } else {
                llContent.setBackground(BackgroundLibUtil.getWhite_E6E6E6E68());
                llLine.setBackground(BackgroundLibUtil.getE6E6E6Stroke8());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the model captured at bind time rather than looking it up again with
                    // getItem.
                    onItemClickListener.onClick(position, v, model);
                }
            }
        });
    }

    /**
     * Rows that are already bound keep their highlight until they are bound again.
     */
    public void setDefaultStoreId(String defaultStoreId) {
        this.defaultStoreId = defaultStoreId;
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_store;
    }

}
