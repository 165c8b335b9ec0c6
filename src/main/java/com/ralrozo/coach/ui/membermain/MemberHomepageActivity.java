/*
 * Shows one member's profile card to the coach and links out to that member's records. The member
 * id arrives as an Intent extra and is read once in onCreate. From then on it drives the profile
 * request that fills the avatar, name, phone, sex icon and risk tag, as well as the nickname
 * dialog and every tapped row. Most rows open AppWebViewActivity with a page URL and the member id
 * as an extra HTTP header, while two rows open native activities instead. A successful nickname
 * edit runs the same profile request again, so the card refreshes.
 */
package com.ralrozo.coach.ui.membermain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.UserController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.AdditionalHttpHeaderModel;
import com.ralrozo.coach.respon.UserIndexRespon;
import com.ralrozo.coach.ui.activity.AppWebViewActivity;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.dialog.EditUserNickDialog;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.weight.SCircleImageView;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MemberHomepageActivity extends BaseTitleActivity {
    /**
     * Key under which newInstance stores the member id and getIntentData reads it back.
     */
    public static final String EXTRA_USER_ID = "extra_userId";
    @BindView(R.id.iv_image)
    SCircleImageView ivImage;
    @BindView(R.id.tv_name)
    TextView         tvName;
    @BindView(R.id.tv_tel)
    TextView         tvTel;
    @BindView(R.id.iv_pen)
    ImageView        ivPen;
    @BindView(R.id.ll_info)
    LinearLayout     llInfo;
    @BindView(R.id.ll_tab)
    LinearLayout     llTab;
    @BindView(R.id.tv_risk)
    TextView         tvRisk;
    @BindView(R.id.ll_risk)
    LinearLayout     llRisk;
    @BindView(R.id.ll_daily)
    LinearLayout     llDaily;
    @BindView(R.id.ll_data)
    LinearLayout     llData;
    @BindView(R.id.ll_body)
    LinearLayout     llBody;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_fish)
    LinearLayout llFish;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.ll_sj)
    LinearLayout llSj;
    @BindView(R.id.iv_sex)
    ImageView ivSex;

    /**
     * Built on the first pen tap and reused afterwards, so the member id handed to it at creation
     * stays for the life of this activity.
     */
    private EditUserNickDialog editUserNickDialog;
    /**
     * Member id from the launching Intent, or null if the activity was started without
     * EXTRA_USER_ID. It is sent in the profile request, given to the dialog and put in every
     * header list built in onClick.
     */
    private String             userId;

    /**
     * Starts this screen for the given member and always sets the extra that getIntentData
     * expects.
     */
    public static void newInstance(Context context, String userId) {
        Intent intent = new Intent(context, MemberHomepageActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menber_homepage);
        // Binding has to come before initView, which touches the bound views. getIntentData has to
        // come before initData, whose request sends userId.
        ButterKnife.bind(this);
        getIntentData();
        initView();
        initData();
    }

    private void initData() {
        getUserIndex();
    }

    /**
     * Fetches the member's profile through UserController, passing 121 and an IdRequest holding
     * userId, then paints the header from the response. It runs on create and again after each
     * successful rename, and each sex and risk branch sets the view's visibility explicitly, so a
     * repeat call never inherits stale state.
     */
    private void getUserIndex() {
        IdRequest idRequest = new IdRequest();
        idRequest.setUserId(userId);
        new UserController(121, idRequest, new StringCallBack(getActivity(), true) {
            @Override
            public void onResponse_(String s, int id) {
                // Gson parses the body into UserIndexRespon. On success the code chains
                // getData().getUser() without null checks, so a successful response is expected to
                // carry both.
                UserIndexRespon userIndexRespon = new Gson().fromJson(s, UserIndexRespon.class);
                if (userIndexRespon.isSuccess()) {
                    GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(userIndexRespon.getData().getUser().getHeadImg()), R.mipmap.head_portrait, ivImage);
                    tvName.setText(userIndexRespon.getData().getUser().getName());
                    tvTel.setText(userIndexRespon.getData().getUser().getMobilePhone());
                    // Comparing from the literal side means a null sex hides the icon instead of
                    // throwing. "1" shows the man icon, "0" shows the woman icon, and any other
                    // value such as null or "2" hides it.
                    if ("1".equals(userIndexRespon.getData().getUser().getSex())) {
                        ivSex.setVisibility(View.VISIBLE);
                        ivSex.setImageResource(R.mipmap.icon_user_man);
                    } else if ("0".equals(userIndexRespon.getData().getUser().getSex())) {
                        ivSex.setVisibility(View.VISIBLE);
                        ivSex.setImageResource(R.mipmap.icon_user_woman);
                    } else {
                        ivSex.setVisibility(View.GONE);
                    }
                    //风险评估等级      0低风险  1中风险  2高风险
                    if (userIndexRespon.getData().getRiskLabel() == 0) {
                        // Each known level sets visibility, background and text together. A level
                        // outside 0–2, such as 3, falls through to the last branch and hides the
                        // tag.
                        tvRisk.setVisibility(View.VISIBLE);
                        tvRisk.setBackground(BackgroundLibUtil.getTipGreenMax());
                        tvRisk.setText(MyApplication.getInstance().getString(R.string.low_risk));
                    } else if (userIndexRespon.getData().getRiskLabel() == 1) {
                        tvRisk.setVisibility(View.VISIBLE);
                        tvRisk.setBackground(BackgroundLibUtil.getThemeMax());
                        tvRisk.setText(MyApplication.getInstance().getString(R.string.min_risk));
                    } else if (userIndexRespon.getData().getRiskLabel() == 2) {
                        tvRisk.setVisibility(View.VISIBLE);
                        tvRisk.setBackground(BackgroundLibUtil.getTipRedMax());
                        tvRisk.setText(MyApplication.getInstance().getString(R.string.high_risk));
                    } else {
                        tvRisk.setVisibility(View.GONE);
                    }
                } else {
                    // On failure only the server message is toasted, and the header keeps whatever
                    // it showed before.
                    showToast(userIndexRespon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Gives the tab and content blocks the getWhiteAll12 background and routes the pen icon and
     * every clickable row to this activity's onClick.
     */
    private void initView() {
        initTitle();
        llTab.setBackground(BackgroundLibUtil.getWhiteAll12());
        llContent.setBackground(BackgroundLibUtil.getWhiteAll12());
        ivPen.setOnClickListener(this);
        llInfo.setOnClickListener(this);
        llBody.setOnClickListener(this);
        llDaily.setOnClickListener(this);
        llData.setOnClickListener(this);
        llRisk.setOnClickListener(this);
        llFish.setOnClickListener(this);
        llGroup.setOnClickListener(this);
        llSj.setOnClickListener(this);
    }

    private void initTitle() {
        getTitleView().setTitleText(getString(R.string.member_home_page));
    }

    /**
     * Lets the base class handle its own views first, then dispatches on the tapped view's id.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_pen:
                // The dialog is created once, but its listener is reassigned on every tap,
                // replacing the previous one. The success hook reruns getUserIndex so the new name
                // appears.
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
            // Each web row builds the same Bundle shape: "lefthind" set to true, a page URL from
            // TypeKey, and a list of AdditionalHttpHeaderModel passed under
            // "additionalHttpHeaders". The list is an ArrayList, which is Serializable, so the
            // cast holds. The member id travels as the "userId" header, and goIntent receives
            // false as its third argument.
            case R.id.ll_info:
                Bundle bundleInfo = new Bundle();
                bundleInfo.putBoolean("lefthind", true);
                bundleInfo.putString("url", TypeKey.getInstance().PERSONALINFO_URL);
                List<AdditionalHttpHeaderModel> headersInfo = new ArrayList<AdditionalHttpHeaderModel>();
                headersInfo.add(new AdditionalHttpHeaderModel("userId", userId));
                bundleInfo.putSerializable("additionalHttpHeaders", (Serializable) headersInfo);
                goIntent(AppWebViewActivity.class, bundleInfo, false);
                break;
            case R.id.ll_risk:
                Bundle bundleRisk = new Bundle();
                bundleRisk.putBoolean("lefthind", true);
                bundleRisk.putString("url", TypeKey.getInstance().RISKASSESSMENT_URL);
                List<AdditionalHttpHeaderModel> headersRisk = new ArrayList<AdditionalHttpHeaderModel>();
                headersRisk.add(new AdditionalHttpHeaderModel("userId", userId));
                bundleRisk.putSerializable("additionalHttpHeaders", (Serializable) headersRisk);
                goIntent(AppWebViewActivity.class, bundleRisk, false);
                break;
            case R.id.ll_daily:
                Bundle bundleDaily = new Bundle();
                bundleDaily.putBoolean("lefthind", true);
                bundleDaily.putString("url", TypeKey.getInstance().DAILYSITUATION_URL);
                List<AdditionalHttpHeaderModel> headersDaily = new ArrayList<AdditionalHttpHeaderModel>();
                headersDaily.add(new AdditionalHttpHeaderModel("userId", userId));
                bundleDaily.putSerializable("additionalHttpHeaders", (Serializable) headersDaily);
                goIntent(AppWebViewActivity.class, bundleDaily, false);
                break;
            case R.id.ll_data:
                Bundle bundleData = new Bundle();
                bundleData.putBoolean("lefthind", true);
                bundleData.putString("url", TypeKey.getInstance().TESTPHYSICAL_URL);
                List<AdditionalHttpHeaderModel> headersData = new ArrayList<AdditionalHttpHeaderModel>();
                headersData.add(new AdditionalHttpHeaderModel("userId", userId));
                bundleData.putSerializable("additionalHttpHeaders", (Serializable) headersData);
                goIntent(AppWebViewActivity.class, bundleData, false);
                break;
            case R.id.ll_body:
                Bundle bundleBody = new Bundle();
                bundleBody.putBoolean("lefthind", true);
                bundleBody.putString("url", TypeKey.getInstance().POSTUREEVALUATIONRECORD_URL);
                List<AdditionalHttpHeaderModel> headersBody = new ArrayList<AdditionalHttpHeaderModel>();
                headersBody.add(new AdditionalHttpHeaderModel("userId", userId));
                bundleBody.putSerializable("additionalHttpHeaders", (Serializable) headersBody);
                goIntent(AppWebViewActivity.class, bundleBody, false);
                break;
            // Unlike the other web rows, this page gets four headers: the member id, the coach's
            // system user id and user id from SharedPreManager, and the current token from
            // TypeKey.
            case R.id.ll_fish:
                Bundle bundleFish = new Bundle();
                bundleFish.putBoolean("lefthind", true);
                bundleFish.putString("url", TypeKey.getInstance().FISHING_URL);
                List<AdditionalHttpHeaderModel> headersFish = new ArrayList<AdditionalHttpHeaderModel>();
                headersFish.add(new AdditionalHttpHeaderModel("userId", userId));
                headersFish.add(new AdditionalHttpHeaderModel("systemUserId", SharedPreManager.getShared().getSysUserId()));
                headersFish.add(new AdditionalHttpHeaderModel("coachUserId", SharedPreManager.getShared().getUserId()));
                headersFish.add(new AdditionalHttpHeaderModel("token", TypeKey.getInstance().getToken()));
                bundleFish.putSerializable("additionalHttpHeaders", (Serializable) headersFish);
                goIntent(AppWebViewActivity.class, bundleFish, false);
                break;
            // This row and ll_sj open native activities instead of a web page, each handed only
            // the member id through its newInstance.
            case R.id.ll_group:
                // 会员小组
                MemberGroupActivity.newInstance(getActivity(), userId);
                break;
            case R.id.ll_sj:
                MemberPerTraActivity.newInstance(getActivity(), userId);
                break;
        }
    }

    /**
     * Runs once in onCreate, before any request or click can read userId.
     */
    private void getIntentData() {
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
    }
}
