/*
 * Drives the coach's home screen: a seven-day date strip whose selected day loads that day's
 * schedule into a list, a FAQ card filled from an article list, and a panel for the coach's
 * current mini class order. Each request is sent through a controller object with a StringCallBack
 * that parses the JSON reply with Gson and updates the bound views. The order panel is fetched
 * again on resume, when the fragment is shown again and on each EMiniperStateChange event. Each
 * fetch first clears the order ids and stops both the one-second waiting poll and the class
 * countdown; then, depending on the call status, it restarts one of them. initView must run before
 * initData, because initData feeds the adapters that initView creates.
 */
package com.ralrozo.coach.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.CoachScheduleController;
import com.ralrozo.coach.controller.KnowledgeController;
import com.ralrozo.coach.controller.MiniperController;
import com.ralrozo.coach.controller.UserController;
import com.ralrozo.coach.event.EMiniperStateChange;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.AdditionalHttpHeaderModel;
import com.ralrozo.coach.respon.BaseRespon;
import com.ralrozo.coach.respon.DateWeekSituation;
import com.ralrozo.coach.respon.DateWeekSituationV1Respon;
import com.ralrozo.coach.respon.GetArticleListForIndexRespon;
import com.ralrozo.coach.respon.GetMyMiniCurrentOrderData;
import com.ralrozo.coach.respon.GetMyMiniCurrentOrderRespon;
import com.ralrozo.coach.respon.GetMyMouldRespon;
import com.ralrozo.coach.respon.WeekDataModel;
import com.ralrozo.coach.ui.activity.AppWebViewActivity;
import com.ralrozo.coach.ui.activity.GroupUserListActivity;
import com.ralrozo.coach.ui.activity.QrCodeActivity;
import com.ralrozo.coach.ui.adapter.HomeContentAdapter;
import com.ralrozo.coach.ui.adapter.HomeSelectDayAdapter;
import com.ralrozo.coach.ui.dialog.ConfirmDialog;
import com.ralrozo.coach.ui.dialog.MiniPerStepsDialog;
import com.ralrozo.coach.ui.minipertra.MiniPtCourseDetailActivity;
import com.ralrozo.coach.ui.trainingcamp.TrainingCampDetailsActivity;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.utils.StatusBarUtil;
import com.ralrozo.coach.utils.TimeUtil;
import com.ralrozo.coach.weight.SCircleImageView;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.manager.SDHandlerManager;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
    /**
     * Fields annotated with BindView are filled by ButterKnife.bind in onCreateView and released
     * by unbinder in onDestroyView, so code that runs later must not touch them.
     */
    @BindView(R.id.tv_my_courses)
    TextView tvMyCourses;
    @BindView(R.id.rv_day)
    SRecyclerView rvDay;
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout v_state_layout;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it as its last step.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.v_statusbar)
    View vStatusbar;
    @BindView(R.id.ll_mini_pertra)
    LinearLayout llMiniPertra;
    @BindView(R.id.tv_mini_pertra_null)
    TextView tvMiniPertraNull;
    @BindView(R.id.ll_mini_pertra_info)
    LinearLayout llMiniPertraInfo;

    @BindView(R.id.tv_pertra_details)
    TextView tvPertraDetails;
    @BindView(R.id.tv_mini_name)
    TextView tvMiniName;
    @BindView(R.id.tv_mini_class)
    TextView tvMiniClass;
    @BindView(R.id.iv_mini_head)
    SCircleImageView ivMiniHead;
    @BindView(R.id.tv_mini_add)
    TextView tvMiniAdd;
    @BindView(R.id.iv_mini_call)
    ImageView iv_mini_call;
    @BindView(R.id.tv_mini_state)
    TextView tvMiniState;
    @BindView(R.id.ll_mini_btn)
    LinearLayout llMiniBtn;
    @BindView(R.id.iv_mini_time)
    ImageView ivMiniTime;
    @BindView(R.id.tv_mini_btn)
    TextView tvMiniBtn;
    @BindView(R.id.ll_mini_step)
    LinearLayout ll_mini_step;

    @BindView(R.id.tv_xin1_content)
    TextView tvXin1Content;
    @BindView(R.id.tv_xin1_tip)
    TextView tvXin1Tip;
    @BindView(R.id.ll_xin1)
    LinearLayout llXin1;
    @BindView(R.id.tv_xin2_content)
    TextView tvXin2Content;
    @BindView(R.id.tv_xin2_tip)
    TextView tvXin2Tip;
    @BindView(R.id.ll_xin2)
    LinearLayout llXin2;
    @BindView(R.id.home_faq_v)
    View homeFaqV;
    private View view;

    private HomeSelectDayAdapter homeSelectDayAdapter;
    private HomeContentAdapter homeContentAdapter;

    /**
     * Seven entries with today first, built once by initData and handed to the day adapter.
     */
    private List<WeekDataModel> listWeek;

    private MiniPerStepsDialog miniPerStepsDialog;
    /**
     * The ids below come from the latest order reply; each fetch resets miniPerId and callId to
     * empty, so the details and steps clicks do nothing while no current order is shown.
     */
    private String callId;
    /**
     * Set only for call status 1 and sent with callId by beginMinPer; a status 2 reply does not
     * overwrite it.
     */
    private String userId;
    private String miniPerId;
    /**
     * Raw status string from the last successful order reply; the class button acts only when it
     * is "1".
     */
    private String callStatus;
    /**
     * Start of the wait, moved back by the server's latency so that the elapsed wait is now minus
     * startTime.
     */
    private long startTime;
    /**
     * Created in initView; each run calls setWaitTime, which posts it again, so together they form
     * a loop that repeats every second.
     */
    private Runnable miniperRunnable;
    /**
     * Runs only while the order is in status 2 and counts down to the class's automatic end.
     */
    private CountDownTimer miniPerCountDownTimer;
    /**
     * Created on the first "class begins" click and reused afterwards.
     */
    private ConfirmDialog confirmDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initView runs, because initView sets backgrounds and listeners on
        // them.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);

        // listWeek must exist before initData, which adds the seven day entries to it.
        listWeek = new ArrayList<>();
        initView();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the mini class module and the order panel each time the fragment resumes.
        getMyMould();
        getMyMiniCurrentOrder();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show and hide transactions do not call onResume, so the same two refreshes are repeated
        // here when the fragment becomes visible.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getMyMould();
            getMyMiniCurrentOrder();
        }
    }

    /**
     * 是否显示小班课模块
     */
    private void getMyMould() {
        // Without a stored teacher id nothing is requested and the module keeps its current
        // visibility.
        if (TextUtils.isEmpty(SharedPreManager.getShared().getTeacherId())) {
            return;
        }
        IdRequest idRequest = new IdRequest();
        idRequest.setTeacherId(SharedPreManager.getShared().getTeacherId());
        new UserController(130, idRequest, new StringCallBack(getActivity()) {
            @Override
            public void myError(Call call, Exception e, int id) {
                // A failed request hides the whole mini class module.
                llMiniPertra.setVisibility(View.GONE);
            }

            @Override
            public void onResponse_(String response, int id) {
                GetMyMouldRespon respon = new Gson().fromJson(response, GetMyMouldRespon.class);
                if (respon.isSuccess()) {
                    // 是否显示小班课指引，0不显示 1显示
                    if (respon.getData().getShowMiniMould() == 1) {
                        llMiniPertra.setVisibility(View.VISIBLE);
                    } else if (respon.getData().getShowMiniMould() == 0) {
                        llMiniPertra.setVisibility(View.GONE);
                    }
                } else {
                    // A reply that is not a success only shows its message and leaves the module
                    // unchanged.
                    SToast.show(respon.getMsg());
                }
            }
        });
    }


    private void initData() {
        // Collects the day of month and the time in millis for today and the next six days;
        // Calendar.add rolls over month ends, so starting on the 30th of a 31-day month gives 30,
        // 31, 1, 2, 3, 4, 5.
        Calendar c = Calendar.getInstance();
        // 获取未来七天的calendar
        int dateOfMonths[] = new int[7];
        long timeInMillis[] = new long[7];
        for (int i = 0; i < 7; i++) {
            dateOfMonths[i] = c.get(Calendar.DAY_OF_MONTH);
            timeInMillis[i] = c.getTimeInMillis();
            c.add(Calendar.DAY_OF_MONTH, 1);
        }


        Calendar calendar2 = Calendar.getInstance();
        // The weekday is read from a separate calendar set to GMT+8, not from c.
        calendar2.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int dayOfWeek = calendar2.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek >= 1 && dayOfWeek <= 7) {
            String[] weekOfDays = {
                    MyApplication.getInstance().getContext().getString(R.string.sunday),
                    MyApplication.getInstance().getContext().getString(R.string.monday),
                    MyApplication.getInstance().getContext().getString(R.string.tuesday),
                    MyApplication.getInstance().getContext().getString(R.string.wednesday),
                    MyApplication.getInstance().getContext().getString(R.string.thursday),
                    MyApplication.getInstance().getContext().getString(R.string.friday),
                    MyApplication.getInstance().getContext().getString(R.string.saturday)
            };
            // Entry 0 is labelled "today". The later entries use weekOfDays[dayOfWeek % 7] and
            // then increase dayOfWeek. DAY_OF_WEEK is 1 for Sunday, so the modulo picks the
            // following day: on a Wednesday (4), entry 1 gets weekOfDays[4], which is Thursday,
            // and entry 4 reaches 7 % 7 = 0, which is Sunday.
            for (int i = 0; i < 7; i++) {
                WeekDataModel weekDate = new WeekDataModel();
                if (i == 0) {
                    weekDate.setDay(String.valueOf(dateOfMonths[i]));
                    weekDate.setWeek(MyApplication.getInstance().getString(R.string.today));
                } else {
                    weekDate.setDay(String.valueOf(dateOfMonths[i]));
                    weekDate.setWeek(weekOfDays[dayOfWeek % 7]);
                    dayOfWeek++;
                }
                // The stored date string is what homeContentData later sends as datesStr, both for
                // the first load and for day clicks.
                weekDate.setDate(TimeUtil.getInstance().getNowTimeyyyyMMdd(timeInMillis[i]));
                listWeek.add(weekDate);
            }
            // Hands the days to the adapter and loads today's schedule, then starts the order and
            // FAQ requests.
            getdata(listWeek);
            getMyMiniCurrentOrder();
            getArticleListForIndex();
        }
    }

    /**
     * 获取常见问题入口列表
     */
    private void getArticleListForIndex() {
        // Sent with an empty IdRequest and, unlike the order calls, without checking for a teacher
        // id.
        IdRequest idRequest = new IdRequest();
        new KnowledgeController(1701, idRequest, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                GetArticleListForIndexRespon respon = new Gson().fromJson(response, GetArticleListForIndexRespon.class);
                if (respon.isSuccess()) {
                    // The first article fills the first card and the second article fills the
                    // second. With only one article, llXin2 keeps the listener from initView, and
                    // onClick ignores that view in its default branch.
                    if (respon.getData().size() > 0) {
                        tvXin1Content.setText(respon.getData().get(0).getTitle());
                        llXin1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the web view at the FAQ content URL and passes the article
                                // id as an extra HTTP header. The list is an ArrayList, so the
                                // cast to Serializable holds.
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("lefthind", true);
                                bundle.putString("url", TypeKey.getInstance().FAQCONTENT_URL);
                                List<AdditionalHttpHeaderModel> additionalHttpHeaders = new ArrayList<>();
                                additionalHttpHeaders.add(new AdditionalHttpHeaderModel("articleId", respon.getData().get(0).getArticleId()));
                                bundle.putSerializable("additionalHttpHeaders", (Serializable) additionalHttpHeaders);
                                AppWebViewActivity.newInstance(getActivity(), bundle);
                            }
                        });
                        if (respon.getData().size() > 1) {
                            tvXin2Content.setText(respon.getData().get(1).getTitle());
                            llXin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("lefthind", true);
                                    bundle.putString("url", TypeKey.getInstance().FAQCONTENT_URL);
                                    List<AdditionalHttpHeaderModel> additionalHttpHeaders = new ArrayList<>();
                                    additionalHttpHeaders.add(new AdditionalHttpHeaderModel("articleId", respon.getData().get(1).getArticleId()));
                                    bundle.putSerializable("additionalHttpHeaders", (Serializable) additionalHttpHeaders);
                                    AppWebViewActivity.newInstance(getActivity(), bundle);
                                }
                            });
                        }
                    }
                } else {
                    SToast.show(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Puts the days into the adapter; with an empty list no schedule is requested.
     */
    private void getdata(List<WeekDataModel> weekDate) {
        homeSelectDayAdapter.setData(weekDate);
        if (weekDate.size() != 0) {
            homeContentData(weekDate.get(0).getDate());
        }
    }

    /**
     * Handles EMiniperStateChange events delivered through EventBus by reloading both the module
     * visibility and the order panel.
     */
    @Subscribe
    public void onEvent(EMiniperStateChange event) {
        getMyMould();
        getMyMiniCurrentOrder();
    }

    /**
     * 获取教练当前迷你班陪练订单
     */
    private void getMyMiniCurrentOrder() {
        if (TextUtils.isEmpty(SharedPreManager.getShared().getTeacherId())) {
            return;
        }
        // Clears the ids, the phone tag, the countdown timer and the waiting poll before the
        // request, so nothing from the previous order survives whichever branch the reply takes.
        miniPerId = "";
        callId = "";
        iv_mini_call.setTag("");
        destroyMiniCountDownTimer();
        cancelPollingMiniperMill();
        IdRequest idRequest = new IdRequest();
        idRequest.setTeacherId(SharedPreManager.getShared().getTeacherId());
        idRequest.setToken(TypeKey.getInstance().getToken());
        // Unlike getMyMould, this request also carries the token.
        new MiniperController(1302, idRequest, new StringCallBack() {
            @Override
            public void myError(Call call, Exception e, int id) {
                tvMiniPertraNull.setVisibility(View.VISIBLE);
                llMiniPertraInfo.setVisibility(View.GONE);
            }

            @Override
            public void onResponse_(String response, int id) {
                GetMyMiniCurrentOrderRespon respon = new Gson().fromJson(response, GetMyMiniCurrentOrderRespon.class);
                if (respon.isSuccess()) {
                    /**
                     * 小班课通话状态(1:开始上课 2上课中)
                     */
                    callStatus = respon.getData().getCallStatus();
                    // Status "1": the order is waiting for class to begin. The panel shows the
                    // order, the waiting label starts its one-second poll, and the button is
                    // labelled "class begins".
                    if ("1".equals(respon.getData().getCallStatus())) {//未开始上课
                        miniPerId = respon.getData().getMiniPerId();
                        callId = respon.getData().getCallId();
                        userId = respon.getData().getUserId();
                        iv_mini_call.setTag(respon.getData().getUserPhone());
                        tvMiniPertraNull.setVisibility(View.GONE);
                        llMiniPertraInfo.setVisibility(View.VISIBLE);
                        setInfo(respon.getData());
                        // The latency comes in seconds. For example, "90" becomes 90000 ms, so
                        // startTime = now - 90000, and the first label shows 90 seconds of waiting
                        // that then grows every second.
                        long waitTime = Long.parseLong(respon.getData().getLatencyTime()) * 1000;
                        startTime = System.currentTimeMillis() - waitTime;
                        setWaitTime();
                        llMiniBtn.setBackground(BackgroundLibUtil.getThemeMax());
                        ivMiniTime.setImageResource(R.mipmap.icon_start);
                        tvMiniBtn.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro_33));
                        tvMiniBtn.setText(MyApplication.getInstance().getString(R.string.class_begins));
                    } else if ("2".equals(respon.getData().getCallStatus())) {//上课中
                        miniPerId = respon.getData().getMiniPerId();
                        callId = respon.getData().getCallId();
                        iv_mini_call.setTag(respon.getData().getUserPhone());
                        tvMiniPertraNull.setVisibility(View.GONE);
                        llMiniPertraInfo.setVisibility(View.VISIBLE);
                        setInfo(respon.getData());
                        tvMiniState.setText(MyApplication.getInstance().getString(R.string.order_in_progress));
                        tvMiniState.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro_33));
                        llMiniBtn.setBackground(BackgroundLibUtil.getDrawable(R.dimen.px1000dp, R.color.color_36D66B, R.color.color_36D66B, R.dimen.px0dp));
                        ivMiniTime.setImageResource(R.mipmap.icon_time_green);
                        tvMiniBtn.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.white));
                        // The remaining time comes in seconds; "600" becomes 600000 ms. The label
                        // is set at once so it is right before the timer's first tick.
                        long leftTime = Long.parseLong(respon.getData().getTimeRemaining()) * 1000;
                        setMiniBtnText(leftTime);
                        newMiniCountDownTimer(System.currentTimeMillis() + leftTime);
                    } else {
                        iv_mini_call.setTag("");
                        tvMiniPertraNull.setVisibility(View.VISIBLE);
                        llMiniPertraInfo.setVisibility(View.GONE);
                        tvMiniState.setText("");
                    }
                } else {
                    SToast.show(respon.getMsg());
                    // A reply that is not a success shows its message and the empty placeholder.
                    tvMiniPertraNull.setVisibility(View.VISIBLE);
                    llMiniPertraInfo.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each call formats the elapsed wait and schedules the next call one second later; the loop
     * stops only when cancelPollingMiniperMill removes the pending runnable.
     */
    private void setWaitTime() {
        String s = TimeUtil.getInstance().getMilToCountDownTime(System.currentTimeMillis() - startTime);
        String c1 = String.format(MyApplication.getInstance().getString(R.string.waiting_x_min), s);
        tvMiniState.setText(c1);
        tvMiniState.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro_33));
        pollingMiniperMill();
    }

    private void pollingMiniperMill() {
        // Removing the pending runnable first keeps at most one copy queued; otherwise repeated
        // calls would stack parallel loops.
        cancelPollingMiniperMill();
        SDHandlerManager.getMainHandler().postDelayed(miniperRunnable, 1000);
    }

    private void cancelPollingMiniperMill() {
        SDHandlerManager.getMainHandler().removeCallbacks(miniperRunnable);
    }

    /**
     * Callers pass an absolute end time; the remaining time is worked out again here.
     */
    private void newMiniCountDownTimer(final long endTime) {
        destroyMiniCountDownTimer();
        long milTime = endTime - System.currentTimeMillis();
        // If the end has already passed, the button shows the closing text and no timer is
        // created.
        if (milTime > 0) {
            // Ticks every 1000 ms, and each tick updates the button label with the time still
            // remaining.
            miniPerCountDownTimer = new CountDownTimer(endTime - System.currentTimeMillis(), 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    setMiniBtnText(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    setMiniBtnText(0);
                    // Two seconds after the end, the order is fetched again so the panel shows the
                    // status the server now reports; the getView check skips this when the view
                    // has already been destroyed.
                    SDHandlerManager.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null) {
                                getMyMiniCurrentOrder();
                            }
                        }
                    }, 2000);
                }
            };
            miniPerCountDownTimer.start();
        } else {
            setMiniBtnText(0);
        }
    }

    private void setMiniBtnText(long miliTime) {
        // Under five seconds the label switches to the closing text: 4999 ms shows that text,
        // while 5000 ms still shows the formatted countdown.
        if (miliTime < 5 * 1000) {
            tvMiniBtn.setText(MyApplication.getInstance().getString(R.string.draw_to_a_close));
        } else {
            tvMiniBtn.setText(String.format(MyApplication.getInstance().getString(R.string.x_after_auto_termination), TimeUtil.getInstance().getMilToCountDownTime(miliTime)));
        }
    }

    private void destroyMiniCountDownTimer() {
        // Set to null after cancel, so calling this more than once is harmless and a new timer can
        // be made.
        if (miniPerCountDownTimer != null) {
            miniPerCountDownTimer.cancel();
            miniPerCountDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also stops the timer when the fragment itself is destroyed, not only when its view is.
        destroyMiniCountDownTimer();
    }

    private void setInfo(GetMyMiniCurrentOrderData data) {
        tvMiniName.setText(data.getNickName());
        tvMiniClass.setText(MyApplication.getInstance().getString(R.string.course_) + data.getMiniPerName());
        tvMiniAdd.setText(MyApplication.getInstance().getString(R.string.location_) + data.getAreaName());
        // The user's picture goes through ExampleUtil.getAliPicAll before loading, with
        // head_portrait as the placeholder.
        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(data.getUserPic()), R.mipmap.head_portrait, ivMiniHead);
    }

    /**
     * 课表日程
     */
    private void homeContentData(String date) {
        // Reads the user id stored under the key "userid", with an empty string as the default,
        // and sends it with the chosen date.
        String userid = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        IdRequest idRequest = new IdRequest();
        idRequest.setUserId(userid);
        idRequest.setDatesStr(date);
        new CoachScheduleController(
                201
                , idRequest, new StringCallBack(getActivity(), true) {
            @Override
            public void myError(Call call, Exception e, int id) {
                // A failed request empties the schedule list, but the state layout is not updated
                // on this path.
                homeContentAdapter.setData(null);
            }

            @Override
            public void onResponse_(String response, int id) {
                DateWeekSituationV1Respon dateWeeekSituationRespon = new Gson().fromJson(response, DateWeekSituationV1Respon.class);
                if (dateWeeekSituationRespon.isSuccess()) {
                    homeContentAdapter.setData(dateWeeekSituationRespon.getData().getDateWeekSituationList());
                } else {
                    SToast.show(dateWeeekSituationRespon.getMsg());
                }
                // Runs after both success and failure replies, so the state layout follows
                // whatever the adapter now holds.
                v_state_layout.updateStateForCount(homeContentAdapter.getCount());
            }
        });

    }


    private void initView() {
        // The polling runnable is built before anything can call setWaitTime.
        miniperRunnable = new Runnable() {
            @Override
            public void run() {
                setWaitTime();
            }
        };
        setStatusBar();
        llMiniBtn.setBackground(BackgroundLibUtil.getThemeMax());
        ll_mini_step.setBackground(BackgroundLibUtil.getBlackMax());
        tvXin1Tip.setBackground(BackgroundLibUtil.getF66E604());
        tvXin2Tip.setBackground(BackgroundLibUtil.getF66E604());
        homeFaqV.setBackground(BackgroundLibUtil.getDrawable(R.dimen.px12dp, R.color.color_E7F8F0, R.color.color_E7F8F0, R.dimen.px0dp));
        // These views route their clicks to onClick below and are told apart there by view id.
        homeFaqV.setOnClickListener(this);
        iv_mini_call.setOnClickListener(this);
        llMiniBtn.setOnClickListener(this);
        ll_mini_step.setOnClickListener(this);
        tvPertraDetails.setOnClickListener(this);
        llXin1.setOnClickListener(this);
        llXin2.setOnClickListener(this);
        // The FAQ entry is shown only when a teacher id is stored locally.
        homeFaqV.setVisibility(TextUtils.isEmpty(SharedPreManager.getShared().getTeacherId()) ? View.GONE : View.VISIBLE);//本地未登录
        ivQrcode.setOnClickListener(this);
        setDaysAdapter();
        setContentAdapter();
    }


    //日期列表
    private void setDaysAdapter() {
        homeSelectDayAdapter = new HomeSelectDayAdapter(getActivity());
        // The adapter runs in SINGLE_MUST_ONE_SELECTED mode, so one day always stays selected;
        // each click loads that day's schedule.
        homeSelectDayAdapter.setMode(SSelectedRecyclerAdapter.SelectedMode.SINGLE_MUST_ONE_SELECTED);
        homeSelectDayAdapter.setOnItemClickListener(new OnItemClickListener<WeekDataModel>() {
            @Override
            public void onClick(int position, View v, WeekDataModel dateStr) {
                homeContentData(dateStr.getDate());
            }
        });

        rvDay.setAdapter(homeSelectDayAdapter);
        rvDay.setGridLayoutManager(1, 7);

    }

    private void setContentAdapter() {
        homeContentAdapter = new HomeContentAdapter(getActivity());
        homeContentAdapter.setOnItemClickListener(new OnItemClickListener<DateWeekSituation>() {
            @Override
            public void onClick(int position, View v, DateWeekSituation data) {
                // Type "0" opens the group user list and type "2" opens the training camp details;
                // items of any other type do nothing.
                if ("0".equals(data.getType())) {//小班
                    GroupUserListActivity.newInstance(getActivity(), data.getHaveNum(), data.getRefundNum(), data.getCourseId(), data.getMouldId(), data.getCourseName());
                } else if ("2".equals(data.getType())) {//训练营
                    TrainingCampDetailsActivity.newInstance(getActivity(), data.getMouldId(), data.getCourseName(), data.getCampAllotId(), data.getHaveNum());
                }
            }
        });
        rvContent.setAdapter(homeContentAdapter);
    }


    @Override
    public void onClick(View v) {
        // BaseFragment's onClick runs first, before the views handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.home_faq_v:
                Bundle bundle = new Bundle();
                bundle.putBoolean("lefthind", true);
                bundle.putString("url", TypeKey.getInstance().FAQINDEX_URL);
                goIntent(AppWebViewActivity.class, bundle, false);
                break;
            case R.id.iv_mini_call:
                try {
                    // The phone number is the tag stored by getMyMiniCurrentOrder. An empty tag
                    // means there is no current order or number, so a toast is shown instead of
                    // opening the dialer.
                    String phone = String.valueOf(iv_mini_call.getTag());
                    if (!TextUtils.isEmpty(phone)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        startActivity(intent);//跳转到拨号界面，同时传递电话号码
                    } else {
                        SToast.show(getString(R.string.there_is_no_contact_information_for_the_user));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_qrcode:
                QrCodeActivity.newInstance(getActivity());
                break;
            case R.id.tv_pertra_details:
                // Ignored until an order fetch has stored a miniPerId.
                if (!TextUtils.isEmpty(miniPerId)) {
                    MiniPtCourseDetailActivity.newInstance(getActivity(), miniPerId);
                }
                break;
            case R.id.ll_mini_step:
                if (!TextUtils.isEmpty(callId)) {
                    // The steps dialog is created once and refreshed with the current callId
                    // before each showing.
                    if (miniPerStepsDialog == null) {
                        miniPerStepsDialog = new MiniPerStepsDialog(getActivity());
                    }
                    miniPerStepsDialog.setData(callId);
                    miniPerStepsDialog.showBottom();
                }
                break;
            case R.id.ll_mini_btn:
                // Only status "1" reacts. The dialog is built once, but beginMinPer reads userId
                // and callId at the moment of confirmation, so later fetches are taken into
                // account.
                if ("1".equals(callStatus)) {
                    if (confirmDialog == null) {
                        confirmDialog = new ConfirmDialog(getActivity());
                        confirmDialog.setData(MyApplication.getInstance().getString(R.string.are_you_sure_you_have_met_the_user_to_begin_the_course));
                        confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onClick(View v) {
                                beginMinPer();
                                confirmDialog.dismiss();
                            }
                        });
                    }
                    confirmDialog.show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 开始上课
     */
    private void beginMinPer() {
        // Sends the stored userId and callId. On success the order is fetched again, so the panel
        // follows the new server status; a failed request is ignored.
        IdRequest idRequest = new IdRequest();
        idRequest.setUserId(userId);
        idRequest.setCallId(callId);
        new MiniperController(1303, idRequest, new StringCallBack() {
            @Override
            public void myError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse_(String response, int id) {
                BaseRespon respon = new Gson().fromJson(response, BaseRespon.class);
                if (respon.isSuccess()) {
                    getMyMiniCurrentOrder();
                } else {
                    SToast.show(respon.getMsg());
                }
            }
        });
    }

    private void setStatusBar() {
        statusbar();
        // Colours the spacer view that statusbar has sized.
        vStatusbar.setBackgroundColor(getResources().getColor(R.color.black_micro_cc));
    }

    private void statusbar() {
        int height;
        // On API 19 and above the spacer view is given the status bar's height; on older versions
        // it keeps its height from the layout.
        if (Build.VERSION.SDK_INT >= 19) {
            height = StatusBarUtil.getStatusBarHight(MyApplication.getInstance().getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            vStatusbar.setLayoutParams(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 停止等待计时轮询，避免视图解绑后继续刷新
        cancelPollingMiniperMill();
        // The timer and the polling runnable both write to bound views, so they are stopped before
        // unbind releases those views.
        destroyMiniCountDownTimer();
        unbinder.unbind();
    }


}
