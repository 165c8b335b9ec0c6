/*
 * Shows a member's info menu whose rows open in-app web pages about that member. onCreateView
 * reads the member id from the arguments and registers the fragment itself as the click listener
 * on three rows. onClick builds a bundle with a url, optional flags and a list of extra HTTP
 * header name/value pairs, then hands it to AppWebViewActivity through goIntent. The member id
 * travels as the userId header, not in the url.
 */
package com.ralrozo.coach.ui.membermain;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.respon.AdditionalHttpHeaderModel;
import com.ralrozo.coach.ui.activity.AppWebViewActivity;
import com.ralrozo.coach.ui.fragment.BaseV4Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MembershipInfoFragment extends BaseV4Fragment {
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    Unbinder unbinder;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_fish)
    LinearLayout llFish;
    private View view;
    /**
     * Stays empty if no arguments are set, and becomes null if the bundle lacks appUserId, so the
     * userId header can carry null.
     */
    private String appUserId="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_membership_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        getIntentData();
        initView();
        initdata();
        return view;
    }

    private void getIntentData() {
        if (getArguments()!=null){
            appUserId=getArguments().getString("appUserId");
        }
    }

    private void initView() {
        // Passing this works because the base fragment is a View.OnClickListener; the shared
        // onClick below dispatches by view id.
        llInfo.setOnClickListener(this);
        llData.setOnClickListener(this);
        llFish.setOnClickListener(this);
    }

    private void initdata() {
    }
    @Override
    public void onClick(View v) {
        // super.onClick runs first, so any handling in the base fragment happens before the
        // switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_data:
                // The data page gets a title from resources and a single userId header carrying
                // the member id.
                Bundle bundle = new Bundle();
                bundle.putString("url", TypeKey.getInstance().GETMYTESTLIST);
                bundle.putString("title", MyApplication.getInstance().getString(R.string.the_cervix_data));
                List<AdditionalHttpHeaderModel> list = new ArrayList<>();
                AdditionalHttpHeaderModel userId = new AdditionalHttpHeaderModel("userId", appUserId);
                list.add(userId);
                // ArrayList is Serializable, so the cast holds for the list built here. The bundle
                // keys are plain strings, so a rename must match wherever AppWebViewActivity reads
                // them.
                bundle.putSerializable("additionalHttpHeaders", (Serializable) list);
                goIntent(AppWebViewActivity.class, bundle, false);
                break;
            case R.id.ll_fish:
                // The fishing page sets lefthind and sends no title. It adds four headers: the
                // member id, the stored system user id, the stored coach user id and the current
                // token, all read at click time.
                Bundle bundle_ = new Bundle();
                bundle_.putBoolean("lefthind", true);
                bundle_.putString("url", TypeKey.getInstance().FISHING_URL);
                List<AdditionalHttpHeaderModel> list_ = new ArrayList<>();
                AdditionalHttpHeaderModel userId_ = new AdditionalHttpHeaderModel("userId", appUserId);
                list_.add(userId_);
                AdditionalHttpHeaderModel sysUserId = new AdditionalHttpHeaderModel("systemUserId", SharedPreManager.getShared().getSysUserId());
                list_.add(sysUserId);
                AdditionalHttpHeaderModel coachUserId = new AdditionalHttpHeaderModel("coachUserId", SharedPreManager.getShared().getUserId());
                list_.add(coachUserId);
                AdditionalHttpHeaderModel token = new AdditionalHttpHeaderModel("token", TypeKey.getInstance().getToken());
                list_.add(token);
                bundle_.putSerializable("additionalHttpHeaders", (Serializable) list_);
                goIntent(AppWebViewActivity.class, bundle_, false);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound rows; a second unbind would throw.
        unbinder.unbind();
    }
}
