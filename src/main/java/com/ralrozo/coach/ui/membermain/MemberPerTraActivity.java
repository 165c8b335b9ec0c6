/*
 * Hosts a single MemberPerTraFragment for one member, titled with the per_tra string. Callers
 * start it through newInstance, which puts the member id into the intent. onCreate reads that id
 * back and hands it to the fragment as an argument.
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

public class MemberPerTraActivity extends BaseTitleActivity {

    public static final String EXTRA_USER_ID = "extra_userId";
    private String userId;

    /**
     * If appuserid is null, getStringExtra later returns null and the fragment receives a null id.
     */
    public static void newInstance(Context context, String appuserid) {
        Intent intent = new Intent(context, MemberPerTraActivity.class);
        intent.putExtra(EXTRA_USER_ID, appuserid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        // Must run before setFragment, because setFragment copies userId into the fragment's
        // arguments; in the reverse order the fragment would get null.
        getIntentData();
        initTitle();
        setFragment();
    }

    private void initTitle() {
        getTitleView().setTitleText(MyApplication.getInstance().getString(R.string.per_tra));
    }

    private void getIntentData() {
        userId = getActivity().getIntent().getStringExtra(EXTRA_USER_ID);
    }

    private MemberPerTraFragment fragment;

    public void setFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Only the first call creates and adds the fragment, unless one was restored into the
        // container; otherwise an empty transaction is committed. The key appUserId must match
        // the one MemberPerTraFragment reads.
        if (fragment == null) {
            fragment = (MemberPerTraFragment) fm.findFragmentById(R.id.fl_content);
        }
        if (fragment == null) {
            fragment = new MemberPerTraFragment();
            Bundle bundle = new Bundle();
            bundle.putString("appUserId", userId);
            fragment.setArguments(bundle);
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commit();
    }
}
