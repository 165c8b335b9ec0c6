/*
 * Shows make-up lessons as rows, each with a formatted title and a nested list of its members,
 * filled by a fresh TrainingCampMakeUpLessonsPersonalAdapter. Taps inside the nested list are
 * passed up to this adapter's own listener. That listener receives both the outer row (position,
 * view, lesson) and the inner member (position, view, user), so callers handle both levels in one
 * callback.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.MakeUpLessonModel;
import com.ralrozo.coach.respon.MakeUpLessonUserModel;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

/**
 * 我的训练营 -- 补课课程
 */

public class TrainingCampMakeUpLessonsAdapter extends SSimpleRecyclerAdapter<MakeUpLessonModel> {
    /**
     * Refers to the inner adapter created by the latest bind; each bind replaces it, so it is not
     * tied to any particular row.
     */
    private TrainingCampMakeUpLessonsPersonalAdapter adapter;
    private OnMakeUpLessonsClicklinstener onMakeUpLessonsClicklinstener;

    public TrainingCampMakeUpLessonsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_training_camp_make_up_lessons;
    }

    @Override
    public void onBindData(final SRecyclerViewHolder holder, final int position, final MakeUpLessonModel model) {
        TextView tvTitle = holder.get(R.id.tv_title);
        SRecyclerView rvContent = holder.get(R.id.rv_content);

        tvTitle.setText(String.format(MyApplication.getInstance().getString(R.string.the_number_class), model.getTitle()));
        // A new inner adapter is built on every bind, so the nested list always shows this row's
        // user list even when the row view is recycled.
        adapter = new TrainingCampMakeUpLessonsPersonalAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<MakeUpLessonUserModel>() {
            @Override
            public void onClick(int itemPosition, View view, MakeUpLessonUserModel item) {
                if (onMakeUpLessonsClicklinstener != null) {
                    // The outer position and row view come from this bind; the inner position and
                    // view come from the nested adapter's click.
                    onMakeUpLessonsClicklinstener.onClick(position, holder.itemView, model, itemPosition, view, item);
                }
            }
        });
        rvContent.setAdapter(adapter);
        adapter.setData(model.getUserList());
    }

    /**
     * The first int is the outer row position, despite its name; the second int is the member's
     * position in the nested list.
     */
    public interface OnMakeUpLessonsClicklinstener {
        void onClick(int type, View view1, MakeUpLessonModel model, int position, View view, MakeUpLessonUserModel item);
    }

    public void setOnMakeUpLessonsClicklinstener(OnMakeUpLessonsClicklinstener onMakeUpLessonsClicklinstener) {
        this.onMakeUpLessonsClicklinstener = onMakeUpLessonsClicklinstener;
    }
}
