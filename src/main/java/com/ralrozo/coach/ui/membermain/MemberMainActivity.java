/*
 * Shows a member's header (avatar, name, phone and three counts) above a three-tab pager of
 * fragments. onCreate binds views, reads the member id, builds the pager, loads the header and
 * finally selects tab 0. Tab taps go through selectTab, which recolors the tab strip and moves the
 * pager. Each fragment receives the member id as its "appUserId" argument, and the pen icon opens
 * a nickname dialog whose success reloads the header.
 */
package com.ralrozo.coach.ui.membermain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.controller.UserController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.UserIndexRespon;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.dialog.EditUserNickDialog;
import com.ralrozo.coach.ui.fragment.BaseV4Fragment;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.weight.SDViewPager;
import com.ralrozo.slibrary.adapter.SDFragmentPagerAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@Deprecated
public class MemberMainActivity extends BaseTitleActivity {

    public static final String EXTRA_USER_ID = "extra_userId";
    @BindView(R.id.iv_image)
    ImageView            ivImage;
    @BindView(R.id.tv_name)
    TextView             tvName;
    @BindView(R.id.tv_tel)
    TextView             tvTel;
    @BindView(R.id.iv_pen)
    ImageView            ivPen;
    @BindView(R.id.tv_order_count)
    TextView             tvOrderCount;
    @BindView(R.id.tv_appoint_count)
    TextView             tvAppointCount;
    @BindView(R.id.tv_ticket_count)
    TextView             tvTicketCount;
    @BindView(R.id.ll_tab0)
    LinearLayout         llTab0;
    @BindView(R.id.ll_tab1)
    LinearLayout         llTab1;
    @BindView(R.id.ll_tab2)
    LinearLayout         llTab2;
    @BindView(R.id.tv_tab0)
    TextView             tvTab0;
    @BindView(R.id.v_tab0)
    View                 vTab0;
    @BindView(R.id.tv_tab1)
    TextView             tvTab1;
    @BindView(R.id.v_tab1)
    View                 vTab1;
    @BindView(R.id.tv_tab2)
    TextView             tvTab2;
    @BindView(R.id.v_tab2)
    View                 vTab2;
    @BindView(R.id.ll_tabs)
    LinearLayout         llTabs;
    @BindView(R.id.tv_add_record)
    ImageView            tvAddRecord;
    @BindView(R.id.vpg_content)
    SDViewPager          vpgContent;
    private String       userId;
    /**
     * Every fragment the adapter creates, keyed by page position. A page created again overwrites
     * its entry.
     */
    private SparseArray<BaseV4Fragment> arrFragment = new SparseArray<>();
    private EditUserNickDialog          editUserNickDialog;


    /**
     * Starts the screen without EXTRA_USER_ID, so userId stays null. Both the header request and
     * each fragment's "appUserId" argument then carry null.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, MemberMainActivity.class);
        context.startActivity(intent);
    }

    public static void newInstance(Context context, String userId) {
        Intent intent = new Intent(context, MemberMainActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menber_main);
        ButterKnife.bind(this);
        getIntentData();
        initView();
        initData();
        // Must follow initView, which installs the pager adapter that setCurrentItem works on. It
        // also applies the first tab's highlight colors.
        selectTab(0);
    }

    private void initData() {
        getUserIndex();
    }

    /**
     * Loads the header through UserController with 121 and the member id. On success it fills the
     * avatar, name, phone and the ticket, order and appointment counts from the parsed response.
     * Otherwise it toasts the server message and leaves the header unchanged.
     */
    private void getUserIndex() {
        IdRequest idRequest = new IdRequest();
        idRequest.setUserId(userId);
        new UserController(121, idRequest, new StringCallBack(getActivity(), true) {
            @Override
            public void onResponse_(String s, int id) {
                UserIndexRespon userIndexRespon = new Gson().fromJson(s, UserIndexRespon.class);
                if (userIndexRespon.isSuccess()) {
                    GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(userIndexRespon.getData().getUser().getHeadImg()), R.mipmap.head_portrait, ivImage);
                    tvName.setText(userIndexRespon.getData().getUser().getName());
                    tvTel.setText(userIndexRespon.getData().getUser().getMobilePhone());
                    tvTicketCount.setText(userIndexRespon.getData().getTicketCount());
                    tvOrderCount.setText(userIndexRespon.getData().getOrderCount());
                    tvAppointCount.setText(userIndexRespon.getData().getAppointCount());
                } else {
                    showToast(userIndexRespon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    private void initView() {
        initTitle();
        initSDViewPager();
        llTab0.setOnClickListener(this);
        llTab1.setOnClickListener(this);
        llTab2.setOnClickListener(this);
        tvAddRecord.setOnClickListener(this);
        ivPen.setOnClickListener(this);
    }

    private void initTitle() {
        getTitleView().setTitleText(getString(R.string.member_home_page));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_pen:
                // The dialog is created once with the member id. Its listener is replaced on each
                // tap and reloads the header after a successful rename.
                if (editUserNickDialog == null) {
                    editUserNickDialog = new EditUserNickDialog(getActivity());
                    editUserNickDialog.setAppUserId(userId);
                }
                editUserNickDialog.setOnUpdateNameListener(new EditUserNickDialog.OnUpdateNameListener() {
                    @Override
                    public void onSuccess() {
                        getUserIndex();
                    }
                });
                editUserNickDialog.show();
                break;
            case R.id.ll_tab0:
                selectTab(0);
                break;
            case R.id.ll_tab1:
                selectTab(1);
                break;
            case R.id.ll_tab2:
                selectTab(2);
                break;
            case R.id.tv_add_record:

                break;
            default:
                break;
        }
    }

    /**
     * Clears all three tabs before highlighting one, so for i in 0–2 exactly one tab is colored.
     * For any other i every tab stays cleared, yet the pager is still asked to move to i. Example:
     * selectTab(1) paints tvTab1 and vTab1 in the theme style and shows page 1.
     */
    private void selectTab(int i) {
        cleanTabColor();
        if (i == 0) {
            //会员信息
            setTabColor(tvTab0, vTab0);
        } else if (i == 1) {
            //会员小组
            setTabColor(tvTab1, vTab1);
        } else if (i == 2) {
            setTabColor(tvTab2, vTab2);
        }
        vpgContent.setCurrentItem(i);
    }

    /**
     * Colors the label with theme_backgroud and gives the indicator the getThemeMax background.
     */
    private void setTabColor(TextView textView, View view) {
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_backgroud));
        view.setBackground(BackgroundLibUtil.getThemeMax());
    }

    /**
     * Resets every label to black_micro_33 and every indicator to transparent. setTabColor depends
     * on this running first.
     */
    private void cleanTabColor() {
        tvTab0.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro_33));
        tvTab1.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro_33));
        tvTab2.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_micro_33));
        vTab0.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        vTab1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        vTab2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
    }

    private void getIntentData() {
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
    }

    private void initSDViewPager() {
        // With three pages, a limit of 2 covers every page, since no page is ever more than two
        // positions from the current one.
        vpgContent.setOffscreenPageLimit(2);
        vpgContent.setLocked(true);
        // One entry per tab. getItemFragment ignores the string and picks the fragment by position
        // alone.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            data.add("");
        }
        vpgContent.setAdapter(new LivePagerAdapter(data, MemberMainActivity.this, getSupportFragmentManager()));
    }

    /**
     * Creates the tab fragments: MembershipInfoFragment at 0, MemberGroupFragment at 1 and
     * MemberPerTraFragment at 2.
     */
    private class LivePagerAdapter extends SDFragmentPagerAdapter<String> {

        public LivePagerAdapter(List<String> list, Activity atv, FragmentManager fm) {
            super(list, atv, fm);
        }

        @Override
        public Fragment getItemFragment(int position, String model) {
            BaseV4Fragment fragment = new BaseV4Fragment();
            // The argument Bundle is built before the switch and attached after it, so whichever
            // fragment is chosen receives the same "appUserId".
            Bundle bundle = new Bundle();
            bundle.putString("appUserId", userId);
            switch (position) {
                case 0:
                    fragment = new MembershipInfoFragment();
                    break;
                case 1:
                    fragment = new MemberGroupFragment();
                    break;
                case 2:
                    fragment = new MemberPerTraFragment();
                    break;
                // Any position past 2 keeps the plain BaseV4Fragment created above.
                default:
                    break;
            }
            fragment.setArguments(bundle);
            arrFragment.put(position, fragment);
            return fragment;
        }
    }
}
