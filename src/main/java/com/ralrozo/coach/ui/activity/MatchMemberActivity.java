/*
 * Hosts two tabs of match members, a fishing list and a patrol list, each backed by a fragment
 * created on first use inside fl_content, and shows member counts in the title and the tab labels.
 * onCreate binds views through ButterKnife, sets the plain title, wires the tab clicks and selects
 * tab 0, then loads the counts. The counts are fetched again on every tab click and whenever an
 * EFishCount event arrives. Every failure path resets the labels to their text without numbers.
 */
package com.ralrozo.coach.ui.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.CoachScheduleController;
import com.ralrozo.coach.event.EFishCount;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.MatchUsersCountRespon;
import com.ralrozo.coach.ui.fragment.MatchFishFragment;
import com.ralrozo.coach.ui.fragment.MatchPatrolFragment;
import com.google.gson.Gson;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 赛事会员
 */
public class MatchMemberActivity extends BaseTitleActivity {
    /**
     * Each tab is a text label, an underline view shown only for the selected tab, and a clickable
     * container; ButterKnife fills these in onCreate.
     */
    @BindView(R.id.tv_text0)
    TextView tvText0;
    @BindView(R.id.v_line0)
    View vLine0;
    @BindView(R.id.ll_tab0)
    LinearLayout llTab0;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;

    /**
     * Framework fragment manager set in register(); setTabSelection uses it, so register must run
     * before any tab is selected.
     */
    private FragmentManager fragmentManager;
    /**
     * Each fragment is created the first time its tab is chosen and then reused, so a hidden tab
     * keeps its fragment rather than being rebuilt.
     */
    private MatchFishFragment matchFishFragment;
    private MatchPatrolFragment matchPatrolFragment;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, MatchMemberActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_member);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        getCount();
    }

    /**
     * 刷新会员数量
     *
     * @param eFishCount
     */
    @Subscribe
    public void onEvent(EFishCount eFishCount) {
        getCount();
    }

    /**
     * Requests both member counts with the saved user id and token under request code 215, then
     * writes them into the title and the two tab labels.
     */
    private void getCount() {
        IdRequest data = new IdRequest();
        data.setUserId(SharedPreManager.getShared().getUserId());
        data.setToken(TypeKey.getInstance().getToken());
        new CoachScheduleController(215, data, new StringCallBack(getActivity(), false) {
            @Override
            public void myError(Call call, Exception e, int id) {
                // On a network error all three labels fall back to their text without a count, so
                // no stale numbers stay on screen.
                getTitleView().setTitleText(getResources().getString(R.string.member_of_the_match_));
                tvText0.setText(MyApplication.getInstance().getString(R.string.grant_fishing_match));
                tvText1.setText(MyApplication.getInstance().getString(R.string.tour_field_match));
            }

            @Override
            public void onResponse_(String response, int id) {
                Gson gson = new Gson();
                MatchUsersCountRespon countRespon = gson.fromJson(response, MatchUsersCountRespon.class);

                if (countRespon.isSuccess()) {
                    // The title shows the sum of both counts and each tab shows its own count: for
                    // example, 3 fishing and 5 patrol members give the title with （8）, tab 0 with
                    // （3） and tab 1 with （5）.
                    getTitleView().setTitleText(getResources().getString(R.string.member_of_the_match_) + "（" + (countRespon.getData().getFishUserCount() + countRespon.getData().getCommonUserCount()) + "）");

                    tvText0.setText(MyApplication.getInstance().getString(R.string.grant_fishing_match) + "（" + countRespon.getData().getFishUserCount() + "）");
                    tvText1.setText(MyApplication.getInstance().getString(R.string.tour_field_match) + "（" + countRespon.getData().getCommonUserCount() + "）");

                } else {
                    // A failed response clears the counts the same way and shows the server
                    // message as a toast.
                    getTitleView().setTitleText(getResources().getString(R.string.member_of_the_match_));
                    tvText0.setText(MyApplication.getInstance().getString(R.string.grant_fishing_match));
                    tvText1.setText(MyApplication.getInstance().getString(R.string.tour_field_match));
                    showToast(countRespon.getMsg());
                }
            }
        });
    }

    private void initView() {
        initTitle();
        // The activity itself handles the tab clicks in onClick, which first passes the click to
        // the base class.
        llTab0.setOnClickListener(this);
        llTab1.setOnClickListener(this);
        register();
    }

    private void register() {
        //赋予默认值
        fragmentManager = getFragmentManager();
        matchFishFragment = (MatchFishFragment) fragmentManager.findFragmentByTag("fish");
        matchPatrolFragment = (MatchPatrolFragment) fragmentManager.findFragmentByTag("patrol");
        // Tab 0 is shown when the screen opens.
        setTabSelection(0);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_tab0:
                setTabSelection(0);
                // Clicking a tab, even the one already selected, selects it again and refreshes
                // the counts.
                getCount();
                break;
            case R.id.ll_tab1:
                setTabSelection(1);
                getCount();
                break;
            default:
                break;
        }
    }

    /**
     * For index 0 or 1, resets both tab styles, hides any existing fragments, highlights the
     * chosen tab and shows its fragment, adding it to fl_content on first use. Any other index
     * leaves both tabs unhighlighted and shows nothing.
     */
    public void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态
        clearSelection();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding both fragments before showing one keeps exactly one visible in the shared
        // container.
        hideFragments(transaction);
        switch (index) {
            case 0:
                // 选中第一个tab
                selectedTab(tvText0, vLine0);
                if (matchFishFragment == null) {
                    // 如果MatchFishFragment为空，则创建一个并添加到界面上
                    matchFishFragment = new MatchFishFragment();
                    transaction.add(R.id.fl_content, matchFishFragment, "fish");
                }
                transaction.show(matchFishFragment);
                break;
            case 1:
                // 选中第二个tab
                selectedTab(tvText1, vLine1);
                if (matchPatrolFragment == null) {
                    // 如果MatchPatrolFragment为空，则创建一个并添加到界面上
                    matchPatrolFragment = new MatchPatrolFragment();
                    transaction.add(R.id.fl_content, matchPatrolFragment, "patrol");
                }
                transaction.show(matchPatrolFragment);
                break;
            default:
                break;
        }
        // Committed with state loss allowed, so a call made after the activity state is saved does
        // not throw, though the change may not survive a restore.
        transaction.commitAllowingStateLoss();
    }


    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        tvText0.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro));
        tvText1.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro));
        tvText0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvText1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // INVISIBLE rather than GONE keeps each underline's space, so the tab row does not shift
        // when the selection changes.
        vLine0.setVisibility(View.INVISIBLE);
        vLine1.setVisibility(View.INVISIBLE);
    }

    /**
     * 选中tab
     * @param textView
     * @param view
     */
    private void selectedTab(TextView textView, View view) {
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro_33));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (matchFishFragment != null) {
            transaction.hide(matchFishFragment);
        }
        if (matchPatrolFragment != null) {
            transaction.hide(matchPatrolFragment);
        }
    }

    /**
     * Plain title shown until the count request returns.
     */
    private void initTitle() {
        getTitleView().setTitleText(getResources().getString(R.string.member_of_the_match_));
    }

}
