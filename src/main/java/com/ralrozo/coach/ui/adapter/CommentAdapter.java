/*
 * Fills a list adapter with teacher comments: avatar, name, a five-star score, date, a subject
 * line, content, venue and an optional image grid. The subject text depends on the teacherType
 * given to setTeacherType, and a tap on an image in the grid is reported through the base class's
 * item listener together with the comment model.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.TeacherCommentInfoModel;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.weight.CircularImage;
import com.ralrozo.coach.weight.MultiImageView;
import com.ralrozo.slibrary.adapter.SSimpleAdapter;
import com.ralrozo.slibrary.utils.SViewHolder;

public class CommentAdapter extends SSimpleAdapter<TeacherCommentInfoModel> {

    /**
     * Defaults to 0; only the value 3 switches the subject line to the formatted times count.
     */
    private int teacherType;

    public CommentAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent, final TeacherCommentInfoModel model) {

        CircularImage ivAvatar = SViewHolder.get(R.id.commentPicCI, convertView);
        TextView tvName = SViewHolder.get(R.id.commentNameTv, convertView);
        ImageView ivStar1 = SViewHolder.get(R.id.start_1, convertView);
        ImageView ivStar2 = SViewHolder.get(R.id.start_2, convertView);
        ImageView ivStar3 = SViewHolder.get(R.id.start_3, convertView);
        ImageView ivStar4 = SViewHolder.get(R.id.start_4, convertView);
        ImageView ivStar5 = SViewHolder.get(R.id.start_5, convertView);
        TextView tvTime = SViewHolder.get(R.id.commentTimeTv, convertView);
        TextView tvSubject = SViewHolder.get(R.id.commentSubjectTv, convertView);
        TextView tvContent = SViewHolder.get(R.id.commentContentTv, convertView);
        TextView tvAddress = SViewHolder.get(R.id.commentAddressTv, convertView);
        MultiImageView multiImageView = SViewHolder.get(R.id.multiimageview, convertView);


        GlideUtils.loadIntoUseFitWidthCenterCrop(getActivity(), ExampleUtil.getAliPicAll(model.getUserImage()), R.mipmap.myapp, ivAvatar);
        tvName.setText(model.getUserName());

        // A score that is null or not an integer throws inside the try and leaves level at 0, so
        // every star shows empty.
        int level = 0;
        try {
            level = Integer.valueOf(model.getScore());
        } catch (Exception e) {

        }
        // Star n is filled when level is at least n: score 3 fills stars 1 to 3 and leaves 4 and 5
        // empty, and any value above 5 fills all five.
        ivStar5.setImageResource(level > 4 ? R.mipmap.star_small_click : R.mipmap.star_small);
        ivStar4.setImageResource(level > 3 ? R.mipmap.star_small_click : R.mipmap.star_small);
        ivStar3.setImageResource(level > 2 ? R.mipmap.star_small_click : R.mipmap.star_small);
        ivStar2.setImageResource(level > 1 ? R.mipmap.star_small_click : R.mipmap.star_small);
        ivStar1.setImageResource(level > 0 ? R.mipmap.star_small_click : R.mipmap.star_small);

        tvTime.setText(model.getDateStr());

        if (teacherType == 3) {
            tvSubject.setText(String.format(MyApplication.getInstance().getString(R.string.the_number_of_times_the_fish_was_taught), model.getFishTimeNum()));
        } else {
            tvSubject.setText(model.getCourseName());

        }

        tvContent.setText(model.getContent());

        tvAddress.setText(model.getVenueName());
        // A null or empty image list hides the grid; both branches set visibility so a recycled
        // row never keeps the previous comment's state.
        if (model.getImagePaths() == null || model.getImagePaths().size() < 1) {
            multiImageView.setVisibility(View.GONE);
        } else {
            multiImageView.setVisibility(View.VISIBLE);

            multiImageView.setList(model.getImagePaths());
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position, view, model);
                    }
                }
            });


        }
    }

    /**
     * Read during binding, so rows already shown change only after the list is refreshed.
     */
    public void setTeacherType(int teacherType) {
        this.teacherType = teacherType;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.list_item_commentlist;
    }

}
