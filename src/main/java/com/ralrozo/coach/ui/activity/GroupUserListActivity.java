/*
 * Shows the members of one group course across three tabs backed by a view pager. Intent extras
 * supply the joined count, refund count, course id, mouldId and title, and onCreate reads them
 * before building views because the title, the tab labels and the page fragments all use them. Tab
 * clicks go through selectTab, which resets all three tab styles, highlights the chosen one and
 * moves the pager, whose setLocked(true) is set at creation. Each page's fragment receives
 * courseId, mouldId or both in its argument bundle.
 */
package com.ralrozo.coach.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.ui.fragment.BaseV4Fragment;
import com.ralrozo.coach.ui.fragment.GroupClassUserListForAddLabelFragment;
import com.ralrozo.coach.ui.fragment.GroupClassUserListForRefundFragment;
import com.ralrozo.coach.ui.fragment.GroupUserListFragment;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.weight.SDViewPager;
import com.ralrozo.slibrary.adapter.SDFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 团课课程学员
 */
public class GroupUserListActivity extends BaseTitleActivity {
    /**
     * Intent extra keys. The course id and mouldId keys are also reused as argument keys in the
     * pages' bundles.
     */
    public static final String EXTRA_HAVE_NUM = "extra_haveNum";
    public static final String EXTRA_REFUND_NUM = "extra_refundNum";
    public static final String EXTRA_COURSE_ID = "extra_courseId";
    public static final String EXTRA_MOULD_ID = "extra_mouldId";
    public static final String EXTRA_COURSE_NAME = "extra_courseName";
    @BindView(R.id.vpg_content)
    SDViewPager vpgContent;
    /**
     * Each fragment built by the pager adapter, keyed by its page position.
     */
    private SparseArray<BaseV4Fragment> arrFragment = new SparseArray<>();
    @BindView(R.id.tv_tab0)
    TextView tvTab0;
    @BindView(R.id.v_tab0)
    View vTab0;
    @BindView(R.id.ll_tab0)
    LinearLayout llTab0;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.v_tab1)
    View vTab1;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.v_tab2)
    View vTab2;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;

    private int haveNum;
    private String refundNum;
    private String startTime;
    private String courseId;
    private String mouldId;
    private String courseName;

    /**
     * Starts the screen with no extras, so getIntentData yields haveNum 0 and null strings: the
     * title is null and the refund tab label ends in "(null)".
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, GroupUserListActivity.class);
        context.startActivity(intent);
    }

    /**
     * refundNum is passed as a String and haveNum as an int, and the two appear only in the tab
     * labels.
     */
    public static void newInstance(Context context, int haveNum, String refundNum,String courseId,String mouldId,String courseName) {
        Intent intent = new Intent(context, GroupUserListActivity.class);
        intent.putExtra(EXTRA_HAVE_NUM, haveNum);
        intent.putExtra(EXTRA_REFUND_NUM, refundNum);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_MOULD_ID, mouldId);
        intent.putExtra(EXTRA_COURSE_NAME, courseName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_user_list);
        ButterKnife.bind(this);
        // Extras must be read before initView uses them, and selectTab(0) runs last because it
        // needs the pager adapter that initView installs.
        getIntentData();
        initView();
        selectTab(0);
    }

    private void initView() {
        initTitle();
        initSDViewPager();
        llTab0.setOnClickListener(this);
        llTab1.setOnClickListener(this);
        llTab2.setOnClickListener(this);
        // The count is appended to the label text; for example, haveNum 5 gives the already_about
        // string followed by "(5)".
        tvTab1.setText(MyApplication.getInstance().getResources().getText(R.string.already_about) + "(" + haveNum + ")");
        tvTab2.setText(MyApplication.getInstance().getResources().getText(R.string.drop_the_class) + "(" + refundNum + ")");

    }

    private void initTitle() {
        getTitleView().setTitleText(courseName);
    }

    @Override
    public void onClick(View v) {
        // Base-class handling runs first, and only the three tab containers are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_tab0:
                selectTab(0);
                break;
            case R.id.ll_tab1:
                selectTab(1);
                break;
            case R.id.ll_tab2:
                selectTab(2);
                break;
        }
    }

    /**
     * All tabs are reset before one is highlighted, so only one is ever highlighted. A position
     * outside 0 to 2 leaves every tab plain but is still passed to setCurrentItem.
     */
    private void selectTab(int postion) {
        cleanTabColor();
        if (postion == 0) {
            setTabColor(tvTab0, vTab0);
        } else if (postion == 1) {
            setTabColor(tvTab1, vTab1);
        } else if (postion == 2) {
            setTabColor(tvTab2, vTab2);
        }
        vpgContent.setCurrentItem(postion);
    }

    private void setTabColor(TextView view1, View view2) {
        view1.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_backgroud));
        view2.setBackground(BackgroundLibUtil.getThemeMax());
    }

    private void cleanTabColor() {
        tvTab0.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro_33));
        tvTab1.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro_33));
        tvTab2.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro_33));
        vTab0.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        vTab1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        vTab2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
    }

    private void getIntentData() {
        haveNum = getIntent().getIntExtra(EXTRA_HAVE_NUM, 0);
        refundNum = getIntent().getStringExtra(EXTRA_REFUND_NUM);
        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        mouldId = getIntent().getStringExtra(EXTRA_MOULD_ID);
        courseName = getIntent().getStringExtra(EXTRA_COURSE_NAME);
    }

    private void initSDViewPager() {
        // A limit of 2 with three pages keeps every created page alive, so switching tabs does not
        // rebuild the fragments.
        vpgContent.setOffscreenPageLimit(2);
        vpgContent.setLocked(true);
        List<String> list = new ArrayList<>();
        // The three empty strings only give the adapter its page count, and getItemFragment
        // ignores the model value.
        list.add("");
        list.add("");
        list.add("");
        vpgContent.setAdapter(new LivePagerAdapter(list, this, getSupportFragmentManager()));
    }

    private class LivePagerAdapter extends SDFragmentPagerAdapter<String> {

        public LivePagerAdapter(List<String> listModel, Activity activity, FragmentManager fm) {
            super(listModel, activity, fm);
        }

        @Override
        public Fragment getItemFragment(int position, String model) {
            // The bundle is filled before the fragment is swapped in by position and is attached
            // afterwards, so the arguments reach the chosen fragment. Positions 0 and 1 get both
            // ids, and position 2 gets only mouldId.
            BaseV4Fragment fragment = new BaseV4Fragment();
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    bundle.putString(EXTRA_COURSE_ID, courseId);
                    bundle.putString(EXTRA_MOULD_ID, mouldId);
                    fragment = new GroupClassUserListForAddLabelFragment();
                    break;
                case 1:
                    bundle.putString(EXTRA_COURSE_ID, courseId);
                    bundle.putString(EXTRA_MOULD_ID, mouldId);
                    fragment = new GroupUserListFragment();

                    break;
                case 2:
                    bundle.putString(EXTRA_MOULD_ID, mouldId);
                    fragment = new GroupClassUserListForRefundFragment();
                    break;
            }
            fragment.setArguments(bundle);
            // Records the fragment under its position, overwriting any earlier entry if the
            // adapter builds that position again.
            arrFragment.put(position, fragment);
            return fragment;
        }
    }

}
