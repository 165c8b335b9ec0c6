/*
 * Shows stores in a RecyclerView with a multi-select state kept on each StoreModel's own selected
 * flag, drawing selected cards with theme backgrounds and others with grey ones. Each row gets
 * name, address, a distance that LocationsManager computes from the store's lat/lng, and a facade
 * image with a placeholder. Callers seed the selection with setSelectedModels or reset, taps
 * change it, and getSelectedModel reads it back from the base class's list.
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

import java.util.ArrayList;
import java.util.List;

public class ChangeStoreMultAdapter extends SSelectedRecyclerAdapter<StoreModel> {

    public ChangeStoreMultAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(final SRecyclerViewHolder holder, final int position, final StoreModel model) {
        LinearLayout llContent = (LinearLayout) holder.get(R.id.ll_content);
        LinearLayout llLine = (LinearLayout) holder.get(R.id.ll_line);
        ImageView ivImage = (ImageView) holder.get(R.id.iv_image);
        TextView tvName = (TextView) holder.get(R.id.tv_name);
        TextView tvAddress = (TextView) holder.get(R.id.tv_address);
        TextView tvDistance = (TextView) holder.get(R.id.tv_distance);
        tvName.setText(model.getTitle());
        tvAddress.setText(model.getAddress());
        tvDistance.setText(LocationsManager.getInstance().getDistanceString(model.getLat(), model.getLng()));
        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(model.getFacadeImg()), R.mipmap.course_illustrations, ivImage);
        if (model.isSelected()) {
            llContent.setBackground(BackgroundLibUtil.getThemeHalf8());
            llLine.setBackground(BackgroundLibUtil.getThemeStrok8());
        } else {
            llContent.setBackground(BackgroundLibUtil.getWhite_E6E6E6E68());
            llLine.setBackground(BackgroundLibUtil.getE6E6E6Stroke8());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectItem from the base class runs before the listener, so the listener sees
                // the state after the tap; the position reported is the one from the last bind.
                selectItem(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, v, model);
                }
            }
        });
    }

    /**
     * Holds the result of the latest getSelectedModel call; each call replaces it with a new list.
     */
    private List<StoreModel> list;

    @Deprecated
    public void setSelectedModel(String[] ids) {
        if (ids == null || ids.length < 1 || getCount() < 1) {
            return;
        }
        int count = getCount();
        for (int i = 0; i < count; i++) {
            int length = ids.length;
            for (int j = 0; j < length; j++) {
                // Item ids must be non-null; setting j to length ends the inner scan at the first
                // matching id. Earlier selections are not cleared and views are not refreshed
                // here.
                if (getList().get(i).getId().equals(ids[j])) {
                    getList().get(i).setSelected(true);
                    j = length;
                }
            }
        }

    }

    public void setSelectedModels(List<StoreModel> list) {
        // With null or empty input the method returns after cleanAllSelected and before
        // notifyDataSetChanged.
        cleanAllSelected();
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < getCount(); i++) {
            for (int j = 0; j < list.size(); j++) {
                // Matching is by id, not object identity, so models from another source select the
                // rows with equal ids; duplicate ids in the input only set the same flag again.
                if (getList().get(i).getId().equals(list.get(j).getId())) {
                    getList().get(i).setSelected(true);
                }
            }
        }

        notifyDataSetChanged();

    }

    public List<StoreModel> getSelectedModel() {
        // Returns the adapter's own item objects in list order; with no selected item or a null
        // list the result is an empty list, not null.
        this.list = new ArrayList<>();
        if (getList() != null) {
            for (int i = 0; i < getList().size(); i++) {
                if (getList().get(i).isSelected()) {
                    list.add(getList().get(i));
                }
            }
        }
        return list;
    }

    public void reset() {
        if (getList() == null || getList().size() == 0) {
            return;
        }
        // Leaves the first item selected; an empty or null list is a no-op, and views are not
        // refreshed here.
        cleanAllSelected();
        getList().get(0).setSelected(true);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_store;
    }


}
