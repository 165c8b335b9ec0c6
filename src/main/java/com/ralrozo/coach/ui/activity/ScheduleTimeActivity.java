/*
 * Shows a coach's week as a seven-column grid: day headers, an hour axis, and per-day blocks for
 * work time, Pt, course and camp entries. onCreate binds the views, builds the three adapters and
 * then loads the current week. The first request (controller code 207) returns the week's date
 * range and the day's start and end hours, then recreates the shared seven-entry day list. It then
 * fires four separate requests, and each one fills one category into that list and hands it to the
 * schedule adapter. The weekOffSet field, taken from the server's reply, decides whether the
 * header link loads next week (1) or goes back to this week (0). Tapping a block opens one reused
 * bottom dialog.
 */
package com.ralrozo.coach.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.CoachScheduleController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.CoachSchedulingCampModel;
import com.ralrozo.coach.respon.CoachSchedulingCourseModel;
import com.ralrozo.coach.respon.CoachSchedulingPtModel;
import com.ralrozo.coach.respon.CoachSchedulingsModel;
import com.ralrozo.coach.respon.CoachSchedulingsV1Respon;
import com.ralrozo.coach.respon.ScheduleHoursModel;
import com.ralrozo.coach.respon.ScheduleWeekModel;
import com.ralrozo.coach.ui.adapter.ScheduleAdapter;
import com.ralrozo.coach.ui.adapter.ScheduleHoursAdapter;
import com.ralrozo.coach.ui.adapter.ScheduleSelectDayAdapter;
import com.ralrozo.coach.ui.dialog.ScheduleDialog;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ScheduleTimeActivity extends BaseTitleActivity {


    /**
     * Passes no extras, so the screen always opens on the current week, because onCreate requests
     * offset 0.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, ScheduleTimeActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_between_days)
    TextView tvBetweenDays;
    @BindView(R.id.tv_see_next_week)
    TextView tvSeeNextWeek;
    @BindView(R.id.rv_days)
    SRecyclerView rvDays;
    @BindView(R.id.rv_schedule)
    SRecyclerView rvSchedule;
    @BindView(R.id.rv_hours)
    SRecyclerView rvHours;

    private ScheduleSelectDayAdapter scheduleSelectDayAdapter;
    private ScheduleHoursAdapter scheduleHoursAdapter;
    private ScheduleAdapter scheduleAdapter;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.v_work_time)
    View vWorkTime;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R.id.v_course_time)
    View vCourseTime;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.v_pertra_time)
    View vPertraTime;
    @BindView(R.id.tv_pertra_time)
    TextView tvPertraTime;
    @BindView(R.id.v_camp_time)
    View vCampTime;
    @BindView(R.id.tv_camp_time)
    TextView tvCampTime;


    /**
     * Holds one model per grid column, at indexes 0 to 6. It is replaced on every successful week
     * load, and the four category callbacks only write into the list that was current when their
     * request was sent.
     */
    private List<CoachSchedulingsModel> coachSchedulingsModelList;
    /**
     * Only ever 0 or 1. It is set from the server's reply, not from the offset that was asked for,
     * and the header click handler reads it to pick the next request.
     */
    private int weekOffSet;
    /**
     * Created on the first block tap and then reused for every later tap.
     */
    private ScheduleDialog scheduleDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        ButterKnife.bind(this);
        initView();
        getData(0);
    }

    /**
     * Every request here carries the stored user id (empty when none is stored), the token and the
     * offset as a string. The four category requests copy this setup.
     */
    private void getData(int weekOffSet) {
        String userId = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        IdRequest idRequest = new IdRequest();
        idRequest.setToken(TypeKey.getInstance().getToken());
        idRequest.setUserId(userId);
        idRequest.setWeekOffSet(String.valueOf(weekOffSet));


        new CoachScheduleController(207, idRequest, new StringCallBack(getActivity(), true) {
            @Override
            public void onResponse_(String response, int id) {
                CoachSchedulingsV1Respon schedulingsRespon = new Gson().fromJson(response, CoachSchedulingsV1Respon.class);
                if (schedulingsRespon.isSuccess()) {
                    tvBetweenDays.setText(schedulingsRespon.getData().getStartOfweek() + "-" + schedulingsRespon.getData().getEndOfweek());

                    // Any non-zero offset in the reply counts as next week. For example, a reply
                    // with 1 sets weekOffSet to 1 and relabels the link to go back, while a reply
                    // with 0 resets it and shows the next-week label.
                    if (schedulingsRespon.getData().getWeekOffSet() == 0) {
                        ScheduleTimeActivity.this.weekOffSet = 0;
                        tvSeeNextWeek.setText(MyApplication.getInstance().getResources().getString(R.string.see_next_week));
                    } else {
                        ScheduleTimeActivity.this.weekOffSet = 1;
                        tvSeeNextWeek.setText(MyApplication.getInstance().getResources().getString(R.string.back_this_week));
                    }
                    // The day headers, hour rows and schedule adapter's hour bounds all come from
                    // this one reply, so the grid rows and the hour axis share the same start and
                    // end.
                    scheduleSelectDayAdapter.setData(schedulingsRespon.getData().getWeekList());
                    scheduleHoursAdapter.setData(getHourList(schedulingsRespon.getData().getStartOfDay(), schedulingsRespon.getData().getEndOfDay()));
                    scheduleAdapter.setStartAndEndHours(schedulingsRespon.getData().getStartOfDay(), schedulingsRespon.getData().getEndOfDay());
                    // Must run before the four requests below so that their replies fill fresh
                    // models. Without it, categories from the previously shown week would stay in
                    // columns whose new reply fails.
                    createCoachSchedulingsModelList();
                    // The four requests run with no ordering between them. Each one overwrites a
                    // single field per day and resubmits the whole list, so the grid fills in as
                    // replies arrive. Each is given the offset the server confirmed.
                    getCoachSchedulingWorkTime(schedulingsRespon.getData().getWeekOffSet());
                    getCoachSchedulingPerTeacher(schedulingsRespon.getData().getWeekOffSet());
                    getCoachSchedulingScheduleLesson(schedulingsRespon.getData().getWeekOffSet());
                    getCoachSchedulingCampLesson(schedulingsRespon.getData().getWeekOffSet());
                } else {
                    SToast.show(schedulingsRespon.getMsg());
                }
            }

            // Errors are ignored here, so the header and grid keep showing the previous week's
            // state.
            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Seven empty models, one per column, matching the seven-column grid set up in
     * setScheduleAdapter.
     */
    private void createCoachSchedulingsModelList() {
        coachSchedulingsModelList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            CoachSchedulingsModel coachSchedulingsModel = new CoachSchedulingsModel();
            coachSchedulingsModelList.add(coachSchedulingsModel);
        }
    }

    /**
     * Code 208 fills each day's work-time list (setWt).
     */
    private void getCoachSchedulingWorkTime(int weekOffSet) {
        String userId = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        IdRequest idRequest = new IdRequest();
        idRequest.setToken(TypeKey.getInstance().getToken());
        idRequest.setUserId(userId);
        idRequest.setWeekOffSet(String.valueOf(weekOffSet));


        final List<CoachSchedulingsModel> requestList = coachSchedulingsModelList;
        new CoachScheduleController(208, idRequest, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                if (requestList != coachSchedulingsModelList) {
                    return;
                }
                CoachSchedulingsV1Respon schedulingsRespon = new Gson().fromJson(response, CoachSchedulingsV1Respon.class);
                if (schedulingsRespon.isSuccess()) {
                    // The loop is bounded by the seven local models. If the server sends fewer
                    // days or no data, get(i) throws, and the catch leaves that day's field as it
                    // was. Any extra days from the server are ignored. The raw List cast is
                    // unchecked.
                    for (int i = 0; i < coachSchedulingsModelList.size(); i++) {
                        try {
                            coachSchedulingsModelList.get(i).setWt((List) schedulingsRespon.getData().getSchedulingWorkTime().get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Resubmits the whole list even though only the work-time field changed.
                    scheduleAdapter.setData(coachSchedulingsModelList);
                } else {
                    SToast.show(schedulingsRespon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Same flow as the work-time request, but code 209 fills each day's Pt list from
     * getSchedulingPerTeacher.
     */
    private void getCoachSchedulingPerTeacher(int weekOffSet) {
        String userId = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        IdRequest idRequest = new IdRequest();
        idRequest.setToken(TypeKey.getInstance().getToken());
        idRequest.setUserId(userId);
        idRequest.setWeekOffSet(String.valueOf(weekOffSet));


        final List<CoachSchedulingsModel> requestList = coachSchedulingsModelList;
        new CoachScheduleController(209, idRequest, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                if (requestList != coachSchedulingsModelList) {
                    return;
                }
                CoachSchedulingsV1Respon schedulingsRespon = new Gson().fromJson(response, CoachSchedulingsV1Respon.class);
                if (schedulingsRespon.isSuccess()) {
                    for (int i = 0; i < coachSchedulingsModelList.size(); i++) {
                        try {
                            coachSchedulingsModelList.get(i).setPt((List) schedulingsRespon.getData().getSchedulingPerTeacher().get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    scheduleAdapter.setData(coachSchedulingsModelList);
                } else {
                    SToast.show(schedulingsRespon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Same flow, but code 210 fills each day's course list from getScheduleLesson.
     */
    private void getCoachSchedulingScheduleLesson(int weekOffSet) {
        String userId = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        IdRequest idRequest = new IdRequest();
        idRequest.setToken(TypeKey.getInstance().getToken());
        idRequest.setUserId(userId);
        idRequest.setWeekOffSet(String.valueOf(weekOffSet));


        final List<CoachSchedulingsModel> requestList = coachSchedulingsModelList;
        new CoachScheduleController(210, idRequest, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                if (requestList != coachSchedulingsModelList) {
                    return;
                }
                CoachSchedulingsV1Respon schedulingsRespon = new Gson().fromJson(response, CoachSchedulingsV1Respon.class);
                if (schedulingsRespon.isSuccess()) {
                    for (int i = 0; i < coachSchedulingsModelList.size(); i++) {
                        try {
                            coachSchedulingsModelList.get(i).setCourse((List) schedulingsRespon.getData().getScheduleLesson().get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    scheduleAdapter.setData(coachSchedulingsModelList);
                } else {
                    SToast.show(schedulingsRespon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Same flow, but code 211 fills each day's camp list from getCampScheduleLesson.
     */
    private void getCoachSchedulingCampLesson(int weekOffSet) {
        String userId = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        IdRequest idRequest = new IdRequest();
        idRequest.setToken(TypeKey.getInstance().getToken());
        idRequest.setUserId(userId);
        idRequest.setWeekOffSet(String.valueOf(weekOffSet));


        final List<CoachSchedulingsModel> requestList = coachSchedulingsModelList;
        new CoachScheduleController(211, idRequest, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                if (requestList != coachSchedulingsModelList) {
                    return;
                }
                CoachSchedulingsV1Respon schedulingsRespon = new Gson().fromJson(response, CoachSchedulingsV1Respon.class);
                if (schedulingsRespon.isSuccess()) {
                    for (int i = 0; i < coachSchedulingsModelList.size(); i++) {
                        try {
                            coachSchedulingsModelList.get(i).setCamp((List) schedulingsRespon.getData().getCampScheduleLesson().get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    scheduleAdapter.setData(coachSchedulingsModelList);
                } else {
                    SToast.show(schedulingsRespon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * Keeps the hours in the half-open range from startHour up to but not including endHour,
     * limited to 0 to 23. For example, start 9 and end 12 give three rows labelled 9, 10 and 11,
     * each followed by the hours string. If end is not greater than start, the list is empty.
     */
    private List<ScheduleHoursModel> getHourList(int startHour, int endHour) {
        List<ScheduleHoursModel> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < startHour || i >= endHour) {
                continue;
            }
            ScheduleHoursModel scheduleHoursModel = new ScheduleHoursModel();
            scheduleHoursModel.setHour(i + MyApplication.getInstance().getResources().getString(R.string.hours));
            list.add(scheduleHoursModel);
        }
        return list;
    }

    /**
     * Must run before getData, because the response callback writes straight into the adapters and
     * header views created here.
     */
    private void initView() {
        initTitle();
        setDaysAdapter();
        setHoursAdapter();
        setScheduleAdapter();

        // Colours the legend swatches with the backgrounds that match the four block categories.
        vWorkTime.setBackground(BackgroundLibUtil.getBgScheduleWorkTimeMax());
        vCourseTime.setBackground(BackgroundLibUtil.getTipRedLightMax());
        vPertraTime.setBackground(BackgroundLibUtil.getTipLightGreenMax());
        vCampTime.setBackground(BackgroundLibUtil.getTipBlueLightMax());


        tvSeeNextWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between offsets: it requests 1 when showing this week and 0 otherwise.
                // weekOffSet only changes once a reply succeeds, so repeated taps before then send
                // the same request again.
                if (weekOffSet == 0) {
                    getData(1);
                } else if (weekOffSet == 1) {
                    getData(0);
                }
            }
        });
    }

    private void setHoursAdapter() {
        scheduleHoursAdapter = new ScheduleHoursAdapter(getActivity());
        scheduleHoursAdapter.setOnItemClickListener(new OnItemClickListener<ScheduleHoursModel>() {
            @Override
            public void onClick(int position, View view, ScheduleHoursModel scheduleHoursModel) {

            }
        });
        rvHours.setAdapter(scheduleHoursAdapter);
    }

    private void setScheduleAdapter() {
        scheduleAdapter = new ScheduleAdapter(getActivity());
        scheduleAdapter.setOnItemClickListener(new OnItemClickListener<CoachSchedulingsModel>() {
            @Override
            public void onClick(int position, View view, CoachSchedulingsModel coachSchedulingsModel) {

            }
        });
        // Each block type calls getScheduleDialog with only its own model non-null.
        scheduleAdapter.setOnGroupCourseClickListener(new ScheduleAdapter.OnGroupCourseClickListener() {
            @Override
            public void onClick(View view, CoachSchedulingCourseModel coachSchedulingCourseModel) {
                getScheduleDialog(coachSchedulingCourseModel, null, null);
            }
        });
        scheduleAdapter.setOnPreTraClickListener(new ScheduleAdapter.OnPreTraClickListener() {
            @Override
            public void onClick(View view, CoachSchedulingPtModel coachSchedulingPtModel) {
                getScheduleDialog(null, coachSchedulingPtModel, null);
            }
        });
        scheduleAdapter.setOnCampClickListener(new ScheduleAdapter.OnCampClickListener() {
            @Override
            public void onClick(View view, CoachSchedulingCampModel coachSchedulingCampModel) {
                getScheduleDialog(null, null, coachSchedulingCampModel);
            }
        });
        rvSchedule.setAdapter(scheduleAdapter);
        // Uses seven columns, which matches the seven day models that feed this adapter.
        rvSchedule.setGridLayoutManager(1, 7);
    }

    /**
     * Only the non-null models are pushed into the dialog. A model passed as null leaves whatever
     * the reused dialog held from an earlier tap untouched.
     */
    private void getScheduleDialog(CoachSchedulingCourseModel scheduleGroupCourseDialog, CoachSchedulingPtModel coachSchedulingPtModel,
                                   CoachSchedulingCampModel coachSchedulingCampModel) {
        if (scheduleDialog == null) {
            scheduleDialog = new ScheduleDialog(getActivity());
        }
        if (scheduleGroupCourseDialog != null) {
            scheduleDialog.setCoachSchedulingCourseModel(scheduleGroupCourseDialog);
        }
        if (coachSchedulingPtModel != null) {
            scheduleDialog.setCoachSchedulingPtModel(coachSchedulingPtModel);
        }
        if (coachSchedulingCampModel != null) {
            scheduleDialog.setCoachSchedulingCampModel(coachSchedulingCampModel);
        }
        scheduleDialog.showBottom();
    }

    private void setDaysAdapter() {
        scheduleSelectDayAdapter = new ScheduleSelectDayAdapter(getActivity());
        scheduleSelectDayAdapter.setMode(SSelectedRecyclerAdapter.SelectedMode.SINGLE_MUST_ONE_SELECTED);
        scheduleSelectDayAdapter.setOnItemClickListener(new OnItemClickListener<ScheduleWeekModel>() {
            @Override
            public void onClick(int position, View view, ScheduleWeekModel scheduleWeekModel) {

            }
        });
        rvDays.setAdapter(scheduleSelectDayAdapter);
        // Lays the day headers out in the same seven columns as the schedule grid below them.
        rvDays.setGridLayoutManager(1, 7);
    }


    private void initTitle() {
        getTitleView().setTitleText(getResources().getString(R.string.my_scheduling));
    }
}
