/*
 * Shows a row of round avatar images inside a PileView inflated from a group layout. Callers pass
 * a list of image URLs to setAvertImages. It keeps only the last visibleCount entries and clears
 * the pile. It can add a fixed tail-number image first, then adds one round image per kept URL,
 * loaded through GlideUtils with a head-portrait placeholder.
 */
package com.ralrozo.coach.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrozo.coach.R;
import com.ralrozo.coach.utils.GlideUtils;

import java.util.List;

public class PileAvertView extends LinearLayout {

    public static final int VISIBLE_COUNT = 5;

    private PileView pileView;
    private Context context;

    public PileAvertView(Context context) {
        this(context, null);
        this.context = context;
    }

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView inflates through LayoutInflater.from(context), so context has to be assigned
        // before this call.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_group_pile_avert, this);
        pileView = (PileView) view.findViewById(R.id.pile_view);
    }

    public void setAvertImages(List<String> imageList, boolean isShowTail) {
        setAvertImages(imageList, VISIBLE_COUNT, isShowTail);
    }

    public void setAvertImages(List<String> imageList, int visibleCount, boolean isShowTail) {
        if (imageList != null && imageList.size() > visibleCount) {
            // Keeps the end of the list: with 8 URLs and visibleCount 5, subList(3, 8) keeps
            // indices 3 to 7, as a view of the caller's list.
            imageList = imageList.subList(imageList.size() - visibleCount, imageList.size());
        }
        // The pile is cleared before the null check, so passing null empties it, and every call
        // replaces the previous images rather than appending.
        pileView.removeAllViews();
        if (imageList == null) {
            return;
        }
        // The tail image goes first, ahead of the avatars, and only when at least one URL remains.
        if (isShowTail && imageList.size() > 0) {
            CircleImageWView imageView = (CircleImageWView) LayoutInflater.from(context).inflate(R.layout.item_group_round_avert, pileView, false);
            imageView.setImageResource(R.mipmap.tail_number);
            pileView.addView(imageView);
        }
        for (int i = 0, len = imageList.size(); i < len; i++) {
            CircleImageWView imageView = (CircleImageWView) LayoutInflater.from(context).inflate(R.layout.item_group_round_avert, pileView, false);
            GlideUtils.loadIntoUseFitWidth(pileView.getContext(), imageList.get(i), R.mipmap.head_portrait, imageView);
            pileView.addView(imageView);
        }
    }
}
