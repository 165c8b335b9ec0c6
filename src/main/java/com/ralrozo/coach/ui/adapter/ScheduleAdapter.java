/*
 * Draws one day of a coach's schedule per row as layered blocks: a transparent full-day
 * background, work-time slots, group courses, personal-training sessions and camps. For each
 * entry, onBindData builds a ScheduleItemView and sizes it by the entry's end minus start,
 * offsetting it by start minus startOfDay. Course, personal-training and camp blocks forward text
 * taps to their own optional listener, passing the entry looked up when the tap happens.
 * setStartAndEndHours sets the day bounds shared by every row and must be called before rows are
 * bound.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.CoachSchedulingCampModel;
import com.ralrozo.coach.respon.CoachSchedulingCourseModel;
import com.ralrozo.coach.respon.CoachSchedulingPtModel;
import com.ralrozo.coach.respon.CoachSchedulingsModel;
import com.ralrozo.coach.weightapp.scheduleview.ScheduleItemView;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;
import com.ralrozo.slibrary.adapter.viewholder.SRecyclerViewHolder;

public class ScheduleAdapter extends SSimpleRecyclerAdapter<CoachSchedulingsModel> {

    /**
     * Hour bounds of the visible day. Every block's offset is measured from startOfDay, and the
     * background spans endOfDay minus startOfDay. Both are 0 until setStartAndEndHours runs, so
     * offsets are then the raw start numbers.
     */
    private int startOfDay, endOfDay;

    /**
     * Optional callbacks for taps on personal-training, course and camp blocks. Each is
     * null-checked only when the tap happens, so it may be set before or after rows are bound.
     */
    private OnPreTraClickListener onPreTraClickListener;
    private OnGroupCourseClickListener onGroupCourseClickListener;
    private OnCampClickListener onCampClickListener;

    public ScheduleAdapter(Activity context) {
        super(context);
    }

    @Override
    public void onBindData(SRecyclerViewHolder holder, final int position, CoachSchedulingsModel model) {
        // Each row holds one frame per layer: background, work time, courses, personal training
        // and camps. An outer frame takes the tap for the whole row.
        final FrameLayout flAll = (FrameLayout) holder.get(R.id.fl_content);
        FrameLayout flBg = (FrameLayout) holder.get(R.id.fl_bg);
        FrameLayout flWorkTime = (FrameLayout) holder.get(R.id.fl_wt);
        FrameLayout flCourse = (FrameLayout) holder.get(R.id.fl_course);
        FrameLayout flPT = (FrameLayout) holder.get(R.id.fl_pt);
        FrameLayout flCamp = (FrameLayout) holder.get(R.id.fl_camp);

        // Rows are recycled, so every layer is emptied before it is rebuilt. Without this, blocks
        // from a previously bound day would stay and pile up under the new ones.
        flBg.removeAllViews();
        flWorkTime.removeAllViews();
        flPT.removeAllViews();
        flCamp.removeAllViews();
        flCourse.removeAllViews();

        //背景
        ScheduleItemView bg = new ScheduleItemView(getActivity());
        // A transparent block with offset 0 that spans the whole range from startOfDay to
        // endOfDay. It gives the background layer the full day's extent even when the day has no
        // entries.
        bg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        bg.setTextColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        bg.setHoursForHeight(endOfDay - startOfDay);
        bg.setHoursForMarginTop(0);
        flBg.addView(bg);

        //每日安排
        if (model.getWt() != null) {
            // Work-time blocks get no text and no tap listener, and their text color is the same
            // as their background. Height is end minus start and offset is start minus startOfDay.
            // With startOfDay 8 and a slot from 9 to 12, the block gets span 3 and offset 1.
            for (int i = 0; i < model.getWt().size(); i++) {
                ScheduleItemView workTimeItemView = new ScheduleItemView(getActivity());
                workTimeItemView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_schedule_work_time));
                workTimeItemView.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_schedule_work_time));
                workTimeItemView.setHoursForHeight(model.getWt().get(i).getwEndTimeNum() - model.getWt().get(i).getwStartTimeNum());
                workTimeItemView.setHoursForMarginTop(model.getWt().get(i).getwStartTimeNum() - startOfDay);
                flWorkTime.addView(workTimeItemView);
            }
        }

        //课程
        if (model.getCourse() != null) {
            // k advances in step with i, so finalIndex always equals the loop index, and a tap
            // reports the course drawn in that block.
            int k = 0;
            for (int i = 0; i < model.getCourse().size(); i++) {
                final int finalIndex = k;
                final ScheduleItemView courseItemView = new ScheduleItemView(getActivity());
                courseItemView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.tip_red_light));
                courseItemView.setTextColor(ContextCompat.getColor(getActivity(), R.color.tip_red_dark));
                courseItemView.setOnTextClickListener(new ScheduleItemView.OnTextClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onGroupCourseClickListener != null) {
                            // The course is read from the model's list when the tap happens, not
                            // when the view is built.
                            onGroupCourseClickListener.onClick(courseItemView, model.getCourse().get(finalIndex));
                        }
                    }
                });
                // Same sizing as work time: a course from 14 to 15.5 with startOfDay 6 gets span
                // 1.5 and offset 8, in whatever numeric type the model's time getters return.
                courseItemView.setHoursForHeight(model.getCourse().get(i).getEndTimeNum() - model.getCourse().get(i).getStartTimeNum());
                courseItemView.setHoursForMarginTop(model.getCourse().get(i).getStartTimeNum() - startOfDay);
                courseItemView.setText(model.getCourse().get(i).getCourseName());
                flCourse.addView(courseItemView);
                k++;
            }
        }

        //私教
        if (model.getPt() != null) {
            // Laid out like courses but in green, labelled with the nickname, and reported to
            // onPreTraClickListener.
            int pt = 0;
            for (int i = 0; i < model.getPt().size(); i++) {
                final int finalIndex = pt;
                final ScheduleItemView ptItemView = new ScheduleItemView(getActivity());
                ptItemView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.tip_light_green));
                ptItemView.setTextColor(ContextCompat.getColor(getActivity(), R.color.tip_dark_green));
                ptItemView.setOnTextClickListener(new ScheduleItemView.OnTextClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPreTraClickListener != null) {
                            onPreTraClickListener.onClick(ptItemView, model.getPt().get(finalIndex));
                        }
                    }
                });
                ptItemView.setHoursForHeight(model.getPt().get(i).getEndTimeNum() - model.getPt().get(i).getStartTimeNum());
                ptItemView.setHoursForMarginTop(model.getPt().get(i).getStartTimeNum() - startOfDay);
                ptItemView.setText(model.getPt().get(i).getNickName());
                flPT.addView(ptItemView);
                pt++;
            }
        }

        //训练营
        if (model.getCamp() != null) {
            // Laid out like courses but in blue, labelled with the course name, and reported to
            // onCampClickListener.
            int c = 0;
            for (int i = 0; i < model.getCamp().size(); i++) {
                final int finalIndex = c;
                final ScheduleItemView campItemView = new ScheduleItemView(getActivity());
                campItemView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.tip_blue_light));
                campItemView.setTextColor(ContextCompat.getColor(getActivity(), R.color.tip_blue));
                campItemView.setOnTextClickListener(new ScheduleItemView.OnTextClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCampClickListener != null) {
                            onCampClickListener.onClick(campItemView, model.getCamp().get(finalIndex));
                        }
                    }
                });
                campItemView.setHoursForHeight(model.getCamp().get(i).getEndTimeNum() - model.getCamp().get(i).getStartTimeNum());
                campItemView.setHoursForMarginTop(model.getCamp().get(i).getStartTimeNum() - startOfDay);
                campItemView.setText(model.getCamp().get(i).getCourseName());
                flCamp.addView(campItemView);
                c++;
            }
        }

        // A tap on the outer frame reports the position captured at bind time and the item at that
        // position to the base adapter's onItemClickListener.
        flAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, holder.itemView, getItem(position));
                }
            }
        });
    }


    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_schedule;
    }

    public void setOnPreTraClickListener(OnPreTraClickListener onPreTraClickListener) {
        this.onPreTraClickListener = onPreTraClickListener;
    }

    public void setOnGroupCourseClickListener(OnGroupCourseClickListener onGroupCourseClickListener) {
        this.onGroupCourseClickListener = onGroupCourseClickListener;
    }

    public void setOnCampClickListener(OnCampClickListener onCampClickListener) {
        this.onCampClickListener = onCampClickListener;
    }

    /**
     * Only stores the bounds. Rows that are already bound keep their old sizes and offsets until
     * they are bound again.
     */
    public void setStartAndEndHours(int start, int end) {
        this.startOfDay = start;
        this.endOfDay = end;
    }

    /**
     * Each callback receives the tapped block view and the entry from that day's list shown in it.
     */
    public interface OnGroupCourseClickListener {
        void onClick(View view, CoachSchedulingCourseModel courseModel);
    }

    public interface OnPreTraClickListener {
        void onClick(View view, CoachSchedulingPtModel ptModel);
    }

    public interface OnCampClickListener {
        void onClick(View view, CoachSchedulingCampModel campModel);
    }
}
