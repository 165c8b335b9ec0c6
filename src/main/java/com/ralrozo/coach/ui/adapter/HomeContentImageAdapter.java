/*
 * Binds each AlbumModel to an image tile. ExampleUtil.getAliPicAll turns the album value into a
 * full picture address, and GlideUtils loads it into coach_pic with a course illustration mipmap
 * passed as the resource argument. Taps on the picture go to the inherited onItemClickListener
 * with the bound position, row view and item.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.AlbumModel;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class HomeContentImageAdapter extends SSimpleRecyclerAdapter<AlbumModel> {
    public HomeContentImageAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_home_content_image;
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, final AlbumModel model) {
        ImageView coachPic = holder.get(R.id.coach_pic);

        GlideUtils.loadIntoUseFitWidthCenterCrop(getActivity(), ExampleUtil.getAliPicAll(model.getAlbum()), R.mipmap.course_illustrations, coachPic);
        // The listener is on the image and not on the whole row, so only taps on the picture are
        // reported.
        coachPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });
    }
}
