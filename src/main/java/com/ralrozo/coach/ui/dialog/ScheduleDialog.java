/*
 * Displays the details of one scheduled session in a dialog, filled from one of three schedule
 * models: a group course, a personal-training session or a camp lesson. The constructor inflates
 * the layout and binds the four text views and the close icon. The caller then calls whichever
 * setter matches its model. Each setter overwrites all four lines, so calling a second setter
 * replaces the earlier content.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.respon.CoachSchedulingCampModel;
import com.ralrozo.coach.respon.CoachSchedulingCourseModel;
import com.ralrozo.coach.respon.CoachSchedulingPtModel;

public class ScheduleDialog extends BaseAppDialog {


    protected ImageView iv_close;
    protected TextView tv_title;
    protected TextView tv_menber;
    protected TextView tv_time;
    protected TextView tv_store;
    protected String date;

    public ScheduleDialog(Activity ownerActivity) {
        super(ownerActivity);
        init();
    }
    private void init(){
        setContentView(R.layout.dialog_schedule);
        paddings(0);
        initView();
    }


    private void initView(){
        tv_title = findViewById(R.id.tv_title);
        tv_menber = findViewById(R.id.tv_menber);
        tv_time = findViewById(R.id.tv_time);
        tv_store = findViewById(R.id.tv_store);
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
            break;
        }

    }

    /**
     * Each line is a localized prefix string followed by model values; the time line joins start
     * and end with a dash, so start 09:00 and end 10:00 give the prefix followed by "09:00-10:00".
     */
    public void setCoachSchedulingCourseModel(CoachSchedulingCourseModel model){
        tv_title.setText(model.getCourseName());
        tv_menber.setText(MyApplication.getInstance().getResources().getString(R.string.already_about_)+model.getNum());
        tv_time.setText(MyApplication.getInstance().getResources().getString(R.string.time_)+model.getStartTime()+"-"+model.getEndTime());
        tv_store.setText(MyApplication.getInstance().getResources().getString(R.string.store_)+model.getVenueName());
    }

    /**
     * The title appends the session progress, so project Yoga with progress 3 and number 10 reads
     * "Yoga(3/10)"; the member line shows the member's nickname.
     */
    public void setCoachSchedulingPtModel(CoachSchedulingPtModel model){
        tv_title.setText(model.getProjectName()+"("+model.getProgress()+"/"+model.getNumber()+")");
        tv_menber.setText(MyApplication.getInstance().getResources().getString(R.string.menber_)+model.getNickName());
        tv_time.setText(MyApplication.getInstance().getResources().getString(R.string.time_)+model.getStartTime()+"-"+model.getEndTime());
        tv_store.setText(MyApplication.getInstance().getResources().getString(R.string.store_)+model.getVenueName());
    }

    /**
     * The title puts the lesson start time directly before the course name with no separator, then
     * the section over the lesson count; the member line shows the sign-up count.
     */
    public void setCoachSchedulingCampModel(CoachSchedulingCampModel model){
        tv_title.setText(model.getLessonStartTime()+model.getCourseName()+"("+model.getWhichSection()+"/"+model.getLessonNum()+")");
        tv_menber.setText(MyApplication.getInstance().getResources().getString(R.string.number_of_people_)+model.getSignupCount());
        tv_time.setText(MyApplication.getInstance().getResources().getString(R.string.time_)+model.getStartTime()+"-"+model.getEndTime());
        tv_store.setText(MyApplication.getInstance().getResources().getString(R.string.store_)+model.getVenueName());
    }

}
