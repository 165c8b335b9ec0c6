/*
 * Opens a screen that holds a single MemberManagementFragment in fl_content, started through
 * newInstance with no extras. onCreate sets the layout first, because the fragment is added into
 * its fl_content container.
 */
package com.ralrozo.coach.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.fragment.MemberManagementFragment;

/**
 * 会员管理
 */
public class MemberManagementActivity extends BaseActivity {
    private MemberManagementFragment fragment;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, MemberManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_management);
        setFragment();
    }

    /**
     * Adds the fragment only while the field is null, so calling this again on the same instance
     * commits a transaction that changes nothing.
     */
    public void setFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = (MemberManagementFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        }
        if (fragment == null) {
            fragment = new MemberManagementFragment();
            fragmentTransaction.add(R.id.fl_content, fragment);
        }
        fragmentTransaction.commit();
    }
}
