/*
 * Shows the signed-in coach's profile page. Name and avatar come from shared preferences, while
 * the store title, current coach status, role labels, album photo count and the lufen value each
 * come from their own controller request, whose callback parses the JSON with Gson and writes into
 * the bound views. onCreateView binds the views, sets listeners and backgrounds, then fires all
 * five requests, and onResume and onHiddenChanged re-fetch a subset. The latest status model is
 * kept in a field so that a tap on the status row opens the status dialog only after a successful
 * load. Every row except settings opens its screen only when a sys user id is stored.
 */
package com.ralrozo.coach.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.LoginController;
import com.ralrozo.coach.controller.MatchController;
import com.ralrozo.coach.controller.TeacheralbumController;
import com.ralrozo.coach.controller.UserController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.CoachStatusModel;
import com.ralrozo.coach.respon.GetChangeCoachStatusByTeacherIdRespon;
import com.ralrozo.coach.respon.GetMiniPerDetailRespon;
import com.ralrozo.coach.respon.GetTeacherAlbumCountRespon;
import com.ralrozo.coach.respon.GetTeacherStatusRespon;
import com.ralrozo.coach.respon.GetUserRoleLabelRespon;
import com.ralrozo.coach.ui.activity.AppWebViewActivity;
import com.ralrozo.coach.ui.activity.SettingActivity;
import com.ralrozo.coach.ui.dialog.AlertCoachStatusListDialog;
import com.ralrozo.coach.ui.lufen.LufenListActivity;
import com.ralrozo.coach.ui.me.MyAlbumActivity;
import com.ralrozo.coach.ui.minipertra.MiniPerTraOrderListActivity;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import okhttp3.Call;

/**
 * 我的页面
 */
public class MeFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.myLufenLl)
    LinearLayout myLufenLl;
    @BindView(R.id.v_tip)
    View vTip;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.ll_today_grant_fishing)
    LinearLayout ll_today_grant_fishing;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.ll_mini_pertra)
    LinearLayout llMiniPertra;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_pt)
    TextView tvPt;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.ll_album)
    LinearLayout llAlbum;
    @BindView(R.id.ll_list1)
    LinearLayout llList1;
    @BindView(R.id.ll_list2)
    LinearLayout llList2;
    @BindView(R.id.tv_photo_num)
    TextView tvPhotoNum;
    @BindView(R.id.myLufenTv)
    TextView myLufenTv;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private View view;
    /**
     * Created lazily on the first status tap and reused afterwards, so its update listener is
     * registered only once.
     */
    private AlertCoachStatusListDialog alertCoachStatusDialog;//教练状态
    private int status;
    /**
     * Set to null at the start of each getState call and filled only by a successful response;
     * onClick opens the status dialog only while it is non-null.
     */
    private CoachStatusModel coachStatusModel;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must come before initView, which dereferences the bound fields.
        unbinder = ButterKnife.bind(this, view);

        initView();
        // Fires the five requests, and each callback writes only its own views, so no callback
        // reads a view written by another.
        initData();
        return view;
    }

    /**
     * 刷新
     *
     * @param hidden
     */

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again after being hidden; unlike onResume, it also
        // refreshes the lufen value.
        if (!hidden) {
            getState();
            getTeacherAlbumCount();
            getlufen();
        }
    }

    /**
     * 刷新状态
     */
    @Override
    public void onResume() {
        super.onResume();
        // On the first display this repeats the state and album requests already issued by
        // initData, since onResume follows onCreateView.
        getState();
        getTeacherAlbumCount();
    }

    /**
     * 获取我的撸分
     */
    private void getlufen() {
        String teacherId = SharedPreManager.getShared().getTeacherId();
        IdRequest request = new IdRequest();
        request.setTeacherId(teacherId);
        // Request code 1506 goes to the album controller, and only the teacher id is set on the
        // request.
        new TeacheralbumController(1506, request, new StringCallBack(getActivity(), true) {
            @Override
            public void onResponse_(String response, int id) {
                Gson gson = new Gson();
                // The duration field of the response data is what the lufen row displays.
                GetMiniPerDetailRespon respon = gson.fromJson(response, GetMiniPerDetailRespon.class);
                //显示撸分
                myLufenTv.setText(respon.getData().getDuration());
            }

            // Failures are ignored here, so the row keeps whatever text it already had.
            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });

    }

    /**
     * 获取教练当前状态
     */
    private void getState() {
        // Clearing first means a status tap made while this request is pending, or after it
        // failed, does nothing.
        coachStatusModel = null;
        IdRequest request = new IdRequest();
        request.setTeacherId(SharedPreManager.getShared().getTeacherId());
        new MatchController(507, request, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                Gson gson = new Gson();
                GetChangeCoachStatusByTeacherIdRespon respon = gson.fromJson(response, GetChangeCoachStatusByTeacherIdRespon.class);

                // On failure the server message is toasted and coachStatusModel stays null.
                if (respon.isSuccess()) {
                    // Stored before rendering so that the dialog gate in onClick sees the same
                    // model that setState shows.
                    coachStatusModel = respon.getData().getCurrentStatus();
                    setState(respon.getData().getCurrentStatus());
                } else {
                    SToast.show(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Called only from onCreateView; getData and getUserRoleLabel are not repeated on resume or
     * unhide, so the store and labels refresh only when the view is recreated.
     */
    private void initData() {
        getData();
        getState();
        getlufen();
        getUserRoleLabel();
        getTeacherAlbumCount();
    }

    /***
     * 获取教练相册（刷新数量）
     */

    private void getTeacherAlbumCount() {
        IdRequest request = new IdRequest();
        request.setTeacherId(SharedPreManager.getShared().getTeacherId());
        // This call and getUserRoleLabel add the token from TypeKey, while the other three
        // requests send ids only.
        request.setToken(TypeKey.getInstance().getToken());
        new TeacheralbumController(1504, request, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                Gson gson = new Gson();
                GetTeacherAlbumCountRespon respon = gson.fromJson(response, GetTeacherAlbumCountRespon.class);
                if (respon.isSuccess()) {
                    // Data is a count held as a string: "0" shows the upload prompt, while "12"
                    // shows 12 followed by the unit_photos string.
                    if (respon.getData().equals("0")) {
                        tvPhotoNum.setText(MyApplication.getInstance().getString(R.string.upload_photos));
                    } else {
                        tvPhotoNum.setText(respon.getData() + MyApplication.getInstance().getString(R.string.unit_photos));
                    }


                } else {
                    showToast(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 获取用户标签
     */
    private void getUserRoleLabel() {
        IdRequest request = new IdRequest();
        request.setUserId(SharedPreManager.getShared().getUserId());
        request.setToken(TypeKey.getInstance().getToken());
        // Request code 129 on the user controller uses the user id, not the teacher id.
        new UserController(129, request, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String response, int id) {
                Gson gson = new Gson();
                GetUserRoleLabelRespon respon = gson.fromJson(response, GetUserRoleLabelRespon.class);
                if (respon.isSuccess()) {
                    // Each of the three labels is shown with its text when non-empty and removed
                    // from layout with GONE otherwise, so a response with only per set shows just
                    // tvPt.
                    if (!TextUtils.isEmpty(respon.getData().getSale())) {
                        tvSale.setVisibility(View.VISIBLE);
                        tvSale.setText(respon.getData().getSale());
                    } else {
                        tvSale.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(respon.getData().getPer())) {
                        tvPt.setVisibility(View.VISIBLE);
                        tvPt.setText(respon.getData().getPer());
                    } else {
                        tvPt.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(respon.getData().getGroupClass())) {
                        tvGroup.setVisibility(View.VISIBLE);
                        tvGroup.setText(respon.getData().getGroupClass());
                    } else {
                        tvGroup.setVisibility(View.GONE);
                    }

                } else {
                    SToast.show(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 获取门店
     */
    private void getData() {
        IdRequest request = new IdRequest();
        request.setUserId(SharedPreManager.getShared().getUserId());
        // Request code 37 returns a teacher-status response whose title fills tvStore.
        new LoginController(37, request, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String response, int id) {
                Gson gson = new Gson();
                GetTeacherStatusRespon respon = gson.fromJson(response, GetTeacherStatusRespon.class);
                if (respon.isSuccess()) {
                    tvStore.setText(respon.getData().getTitle());

                } else {
                    SToast.show(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // The fragment itself is the click listener for every row and dispatches by view id in
        // onClick.
        llSetting.setOnClickListener(this);//设置
        myLufenLl.setOnClickListener(this);//我的撸分
        llState.setOnClickListener(this);//教练状态
        llAlbum.setOnClickListener(this);//相册管理
        ll_today_grant_fishing.setOnClickListener(this);//今日撒鱼
        llMiniPertra.setOnClickListener(this);//小私教挂牌

        myLufenLl.setBackground(BackgroundLibUtil.getDrawable(R.dimen.px12dp, R.color.white_30, R.color.white_30, R.dimen.px0dp));
        llList1.setBackground(BackgroundLibUtil.getWhiteAll12());//白色圆角背景
        llList2.setBackground(BackgroundLibUtil.getWhiteAll12());
        // vTip gets this default tip_red background until setState replaces it with one built from
        // the status colour.
        vTip.setBackground(BackgroundLibUtil.getDrawable(R.dimen.px1000dp, R.color.tip_red, R.color.white, R.dimen.px2dp));
        tvSale.setBackground(BackgroundLibUtil.getBlack(R.dimen.px4dp));
        tvPt.setBackground(BackgroundLibUtil.getBlack(R.dimen.px4dp));
        tvGroup.setBackground(BackgroundLibUtil.getBlack(R.dimen.px4dp));
        llState.setBackground(BackgroundLibUtil.getDrawable(
                R.dimen.px1000dp, R.dimen.px0dp, R.dimen.px1000dp, R.dimen.px0dp, R.color.black_5, R.color.black_5, R.dimen.px0dp));

        //获取用户名
        tvName.setText(SharedPreManager.getShared().getStringShared("nickname", ""));
        //获取头像
        GlideUtils.loadIntoUseFitWidth(getActivity(), SharedPreManager.getShared().getStringShared("headimgurl", ""), R.mipmap.head_portrait, ivHead);

    }


    //点击事件回调
    @Override
    public void onClick(View view) {
        // super.onClick runs first for every tap, before the id switch.
        super.onClick(view);
        switch (view.getId()) {
            //设置
            case R.id.ll_setting:
                SettingActivity.newInstance(getActivity());
                break;
            //我的撸分
            case R.id.myLufenLl:
                // Without a sys user id, this row and the others after it toast the not-certified
                // message instead of navigating.
                if (!TextUtils.isEmpty(SharedPreManager.getShared().getSysUserId())) {
                    LufenListActivity.newInstance(getActivity());
                } else {
                    SToast.show(getActivity().getString(R.string.you_are_not_a_certified_coach));
                }

                break;
            //教练状态
            case R.id.ll_state:
                if (TextUtils.isEmpty(SharedPreManager.getShared().getSysUserId())) {

                    SToast.show(getActivity().getString(R.string.you_are_not_a_certified_coach));
                    return;
                }
                // Does nothing until getState has stored a model, so taps during loading or after
                // a failed load have no effect.
                if (coachStatusModel != null) {
                    if (alertCoachStatusDialog == null) {
                        alertCoachStatusDialog = new AlertCoachStatusListDialog(getActivity());
                        alertCoachStatusDialog.setOnUpdateSuccessListener(new AlertCoachStatusListDialog.OnUpdateSuccessListener() {
                            @Override
                            public void onSuccess(String response) {
                                // A successful update in the dialog re-fetches the status so the
                                // row text and dot show the new value.
                                getState();
                            }

                        });
                    }
                    // getData runs on every open, not only when the dialog is first created.
                    alertCoachStatusDialog.getData();
                    alertCoachStatusDialog.show();
                }
                break;
            //今日撒鱼
            case R.id.ll_today_grant_fishing:
                if (!TextUtils.isEmpty(SharedPreManager.getShared().getSysUserId())) {
                    Bundle bunle = new Bundle();
                    bunle.putBoolean("lefthind", true);
                    // The web view activity receives lefthind set to true and the fishing-today
                    // URL in the bundle.
                    bunle.putString("url", TypeKey.getInstance().FISHINGTODAY_URL);
                    goIntent(AppWebViewActivity.class, bunle, false);
                } else {
                    SToast.show(getActivity().getString(R.string.you_are_not_a_certified_coach));
                }

                break;
            //相册管理
            case R.id.ll_album:
                // Returning instead of breaking skips the rest of the switch, which has the same
                // effect here since nothing follows it.
                if (TextUtils.isEmpty(SharedPreManager.getShared().getSysUserId())) {

                    SToast.show(getActivity().getString(R.string.you_are_not_a_certified_coach));
                    return;
                }
                MyAlbumActivity.newInstance(getActivity());
                break;
            //小私教挂牌
            case R.id.ll_mini_pertra:
                if (!TextUtils.isEmpty(SharedPreManager.getShared().getSysUserId())) {
                    MiniPerTraOrderListActivity.newInstance(getActivity(), "");//挂牌列表
                } else {
                    SToast.show(getActivity().getString(R.string.you_are_not_a_certified_coach));
                }
                break;
        }
    }

    /**
     * 显示教练状态
     *
     * @param statusModel
     */
    private void setState(CoachStatusModel statusModel) {
        tvState.setText(statusModel.getTitle());
        // The status colour must be a string Color.parseColor accepts, such as "#RRGGBB", and it
        // is passed as the first colour with white as the second, replacing the default background
        // set in initView.
        vTip.setBackground(BackgroundLibUtil.getDrawableColorInt(R.dimen.px1000dp, Color.parseColor(statusModel.getColor()), Color.parseColor("#FFFFFF"), R.dimen.px2dp));

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, so none of them may be used after this point.
        unbinder.unbind();
    }
}
