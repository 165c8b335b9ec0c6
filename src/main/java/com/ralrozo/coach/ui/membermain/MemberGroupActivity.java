/*
 * Opens a screen for one member. The static launcher puts the member's user id into the intent.
 * onCreate reads it back, sets the title, then hosts a MemberGroupFragment in fl_content with that
 * id as its appUserId argument. Reading the intent has to come before building the fragment,
 * because the argument is copied from userId.
 */
package com.ralrozo.coach.ui.membermain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;

public class MemberGroupActivity extends BaseTitleActivity {

    private MemberGroupFragment fragment;
    //参数
    public static final String EXTRA_USER_ID = "extra_userId";
    private String userId;

    /**
     * Works from any Context. The id travels under EXTRA_USER_ID and getIntentData reads it back.
     */
    public static void newInstance(Context context, String userId) {
        Intent intent = new Intent(context, MemberGroupActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        getIntentData();
        initTitle();
        setFragment();
    }

    private void initTitle() {
        getTitleView().setTitleText(MyApplication.getInstance().getString(R.string.tuanke));
    }

    private void getIntentData() {
        userId = getActivity().getIntent().getStringExtra(EXTRA_USER_ID);
    }

    /**
     * Adds the fragment only while the field is still null, so a second call commits an empty
     * transaction instead of stacking another copy over fl_content.
     */
    public void setFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            fragment = (MemberGroupFragment) fragmentManager.findFragmentById(R.id.fl_content);
        }
        if (fragment == null) {
            fragment = new MemberGroupFragment();
            Bundle args = new Bundle();
            args.putString("appUserId",userId);
            fragment.setArguments(args);
            fragmentTransaction.add(R.id.fl_content, fragment);
        }
        fragmentTransaction.commit();
    }
}
