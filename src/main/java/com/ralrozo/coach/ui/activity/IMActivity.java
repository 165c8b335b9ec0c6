/*
 * Switches four tab slots in one container using framework fragments, each slot backed by its own
 * NoticeFragment that is created on first selection and then only hidden or shown. setTabSelection
 * resets every tab's text color and icon, hides every fragment that exists, highlights the chosen
 * tab, and adds or shows that tab's fragment, all committed in one transaction. Views are found
 * and fragmentManager is set in onCreate before the first call selects tab 1.
 */
package com.ralrozo.coach.ui.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.fragment.NoticeFragment;

public class IMActivity extends BaseActivity {

    /**
     * Each fragment field stays null until its tab is first selected, and null means it has not
     * been added to the container.
     */
    private NoticeFragment homeFragment;

    private NoticeFragment myFragment;

    private NoticeFragment trendsFragment;

    private NoticeFragment queryScheduleFragment;

    private ImageView homeIv, meIv, trendsIv, queryScheduleIv;

    private TextView homeTv, meTv, trendsTv, queryScheduleTv;

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im);
        initViews();
        // This must be assigned before setTabSelection(1), which opens a transaction on it.
        // initViews must also run first, because clearSelection touches the tab views.
        fragmentManager = getFragmentManager();
        homeFragment = (NoticeFragment) fragmentManager.findFragmentByTag("tab0");
        queryScheduleFragment = (NoticeFragment) fragmentManager.findFragmentByTag("tab1");
        trendsFragment = (NoticeFragment) fragmentManager.findFragmentByTag("tab2");
        myFragment = (NoticeFragment) fragmentManager.findFragmentByTag("tab3");
        setTabSelection(1);
    }

    private void initViews() {
        homeTv = (TextView) findViewById(R.id.textView0);
        homeIv = (ImageView) findViewById(R.id.imageView0);
        queryScheduleTv = (TextView) findViewById(R.id.textView1);
        queryScheduleIv = (ImageView) findViewById(R.id.imageView1);
        trendsTv = (TextView) findViewById(R.id.textView2);
        trendsIv = (ImageView) findViewById(R.id.imageView2);
        meTv = (TextView) findViewById(R.id.textView3);
        meIv = (ImageView) findViewById(R.id.imageView3);
    }

    /**
     * Maps the four tab containers to indexes 0 to 3; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linearLayout0:
                setTabSelection(0);
                break;
            case R.id.linearLayout1:
                setTabSelection(1);
                break;
            case R.id.linearLayout2:
                setTabSelection(2);
                break;
            case R.id.linearLayout3:
                setTabSelection(3);
                break;
        }
    }

    public void setTabSelection(int index) {
        clearSelection();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding everything first leaves only the chosen fragment visible. For example, the first
        // switch from tab 1 to tab 0 hides queryScheduleFragment and adds homeFragment in the same
        // transaction.
        hideFragments(transaction);
        switch (index) {
            case 0:
                homeTv.setTextColor(getResources().getColor(R.color.black_half));
                homeIv.setImageResource(R.mipmap.ic_launcher);
                // The first selection adds a new instance, and later selections show the same
                // instance, so its state is kept across switches.
                if (homeFragment == null) {
                    homeFragment = new NoticeFragment();
                    transaction.add(R.id.content, homeFragment, "tab0");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                queryScheduleTv.setTextColor(getResources().getColor(R.color.black_half));
                queryScheduleIv.setImageResource(R.mipmap.ic_launcher);
                if (queryScheduleFragment == null) {
                    queryScheduleFragment = new NoticeFragment();
                    transaction.add(R.id.content, queryScheduleFragment, "tab1");
                } else {
                    transaction.show(queryScheduleFragment);
                }
                break;
            case 2:
                trendsTv.setTextColor(getResources().getColor(R.color.black_half));
                trendsIv.setImageResource(R.mipmap.ic_launcher);
                if (trendsFragment == null) {
                    trendsFragment = new NoticeFragment();
                    transaction.add(R.id.content, trendsFragment, "tab2");
                } else {
                    transaction.show(trendsFragment);
                }
                break;
            case 3:
                meTv.setTextColor(getResources().getColor(R.color.black_half));
                meIv.setImageResource(R.mipmap.ic_launcher);
                if (myFragment == null) {
                    myFragment = new NoticeFragment();
                    transaction.add(R.id.content, myFragment, "tab3");
                } else {
                    transaction.show(myFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch commit even after the activity state was saved,
        // at the cost of the change possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments already created, and therefore already added, are hidden.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
        if (trendsFragment != null) {
            transaction.hide(trendsFragment);
        }
        if (queryScheduleFragment != null) {
            transaction.hide(queryScheduleFragment);
        }
    }

    /**
     * Puts all four tabs back to their plain text color and icon before one is highlighted.
     */
    private void clearSelection() {
        homeTv.setTextColor(getResources().getColor(R.color.black_micro));
        queryScheduleTv.setTextColor(getResources().getColor(R.color.black_micro));
        trendsTv.setTextColor(getResources().getColor(R.color.black_micro));
        meTv.setTextColor(getResources().getColor(R.color.black_micro));
        homeIv.setImageResource(R.mipmap.ic_launcher);
        meIv.setImageResource(R.mipmap.ic_launcher);
        trendsIv.setImageResource(R.mipmap.ic_launcher);
        queryScheduleIv.setImageResource(R.mipmap.ic_launcher);
    }





}
