/*
 * One training-camp course: a sign-in tab (TrainingCampSignInFragment) and a make-up-lessons tab
 * (TrainingCampMakeUpLessonsFragment), created on first use in fl_content. Both fragments read the
 * camp ids (and the sign-in tab the section number) from this screen's intent extras.
 */
package com.ralrozo.coach.ui.trainingcamp;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;

/**
 * 我的训练营 -- 签到/补课
 */
public class TrainingCampDetailsActivity extends BaseTitleActivity {
    /**
     * Extra keys read by the two fragments through getActivity().getIntent().
     */
    public static final String EXTRA_CAMP_LESSON_ID = "extra_campLesson_id";
    /**
     * Extra key for the camp allot id, passed alongside the lesson id.
     */
    public static final String EXTRA_CAMP_ALLOT_ID = "extra_camp_allot_id";
    /**
     * Integer extra for the current section. This activity only writes it; onCreate always opens
     * the sign-in tab.
     */
    public static final String EXTRA_TAB = "extra_tab";
    /**
     * Extra key for the course name, used here only as the screen title.
     */
    public static final String EXTRA_COURSE_NAME = "extra_course_name";

    /**
     * Tab header views, with index 0 for sign-in and index 1 for make-up lessons. Only the
     * selected tab's underline is visible.
     */
    private TextView tvText0;
    private View vLine0;
    private TextView tvText1;
    private View vLine1;

    /**
     * The platform android.app FragmentManager, so both fragments must be android.app.Fragment
     * subclasses.
     */
    private FragmentManager fragmentManager;
    /**
     * Null until the tab is first shown, unless onCreate finds an instance restored after
     * recreation.
     */
    private TrainingCampSignInFragment signInFragment;
    private TrainingCampMakeUpLessonsFragment makeUpLessonsFragment;
    /**
     * These tags are used both to add the fragments and to find them again after the activity is
     * recreated.
     */
    private static final String TAG_SIGN_IN = "tag_sign_in";
    private static final String TAG_MAKE_UP_LESSONS = "tag_make_up_lessons";

    /**
     * @param campLessonId 训练营课程id
     * @param courseName   标题
     * @param campAllotId  营期id
     * @param tab          当前节数（从1开始），签到页默认选中该节；0 表示第一节
     */
    public static void newInstance(Context context, String campLessonId, String courseName, String campAllotId, int tab) {
        // All four values are stored as extras for the fragments to read from this activity's
        // intent.
        Intent intent = new Intent(context, TrainingCampDetailsActivity.class);
        intent.putExtra(EXTRA_CAMP_LESSON_ID, campLessonId);
        intent.putExtra(EXTRA_COURSE_NAME, courseName);
        intent.putExtra(EXTRA_CAMP_ALLOT_ID, campAllotId);
        intent.putExtra(EXTRA_TAB, tab);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_camp_details);
        getTitleView().setTitleText(getIntent().getStringExtra(EXTRA_COURSE_NAME));
        tvText0 = (TextView) findViewById(R.id.tv_text0);
        vLine0 = findViewById(R.id.v_line0);
        tvText1 = (TextView) findViewById(R.id.tv_text1);
        vLine1 = findViewById(R.id.v_line1);
        findViewById(R.id.ll_tab0).setOnClickListener(this);
        findViewById(R.id.ll_tab1).setOnClickListener(this);
        fragmentManager = getFragmentManager();
        // After recreation the FragmentManager restores fragments it already holds. Finding them
        // by tag makes setTabSelection reuse them instead of adding second copies.
        signInFragment = (TrainingCampSignInFragment) fragmentManager.findFragmentByTag(TAG_SIGN_IN);
        makeUpLessonsFragment = (TrainingCampMakeUpLessonsFragment) fragmentManager.findFragmentByTag(TAG_MAKE_UP_LESSONS);
        // The screen always opens on the sign-in tab.
        setTabSelection(0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_tab0:
                setTabSelection(0);
                break;
            case R.id.ll_tab1:
                setTabSelection(1);
                break;
        }
    }

    /**
     * 0 签到，1 补课
     */
    public void setTabSelection(int index) {
        // Both headers are reset first, then the chosen one is highlighted, so exactly one tab
        // looks selected.
        clearSelection();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every existing fragment is hidden before the chosen one is shown, so the two never
        // overlap. Hiding instead of removing keeps each fragment's state across tab switches.
        if (signInFragment != null) {
            transaction.hide(signInFragment);
        }
        if (makeUpLessonsFragment != null) {
            transaction.hide(makeUpLessonsFragment);
        }
        // Any index other than 0 selects the make-up lessons tab.
        if (index == 0) {
            selectedTab(tvText0, vLine0);
            if (signInFragment == null) {
                signInFragment = new TrainingCampSignInFragment();
                // Each fragment is added only once, on its first selection; later selections only
                // show it.
                transaction.add(R.id.fl_content, signInFragment, TAG_SIGN_IN);
            }
            transaction.show(signInFragment);
        } else {
            selectedTab(tvText1, vLine1);
            if (makeUpLessonsFragment == null) {
                makeUpLessonsFragment = new TrainingCampMakeUpLessonsFragment();
                transaction.add(R.id.fl_content, makeUpLessonsFragment, TAG_MAKE_UP_LESSONS);
            }
            transaction.show(makeUpLessonsFragment);
        }
        // The commit is allowed even after the activity's state has been saved. In that case the
        // tab change may not be restored with that state.
        transaction.commitAllowingStateLoss();
    }

    private void clearSelection() {
        tvText0.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro));
        tvText1.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro));
        tvText0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvText1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // INVISIBLE rather than GONE keeps the underline's space, so the tab labels do not shift
        // when the selection changes.
        vLine0.setVisibility(View.INVISIBLE);
        vLine1.setVisibility(View.INVISIBLE);
    }

    private void selectedTab(TextView textView, View line) {
        // Selected style: the darker colour, bold weight and a visible underline.
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro_33));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        line.setVisibility(View.VISIBLE);
    }
}
