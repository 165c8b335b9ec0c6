/*
 * Lets a coach pick one member and one discounted course package, create a price-reduction record
 * on the server, and share it as a mini-program card. onCreate binds the views, builds the title
 * bar and the package list, then sends two independent requests: coach info (1601) fills the
 * header and the package list (1602) fills the list. The chosen member arrives from
 * SelectReductionMemberActivity as an ESelectReductionMember event and is kept in userInfo, while
 * list taps update coursePackageModel. Tapping send needs both fields to be non-null, posts
 * request 1606, and opens the share sheet once the returned share image has loaded as a bitmap.
 */
package com.ralrozo.coach.ui.packagereduction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.PackageReduceController;
import com.ralrozo.coach.event.ESelectReductionMember;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.ShareManager;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.CoursePackageModel;
import com.ralrozo.coach.respon.GetCoursePackageListRespon;
import com.ralrozo.coach.respon.GetTeacherInfoRespon;
import com.ralrozo.coach.respon.SaveReducePackageRecordRespon;
import com.ralrozo.coach.respon.UserInfo;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.adapter.PackageReductionAdapter;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.weight.SCircleImageView;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 课包降价
 */

public class PackageReductionActivity extends BaseTitleActivity {

    @BindView(R.id.iv_head)
    SCircleImageView ivHead;
    @BindView(R.id.iv_select_head)
    SCircleImageView ivSelectHead;
    @BindView(R.id.tv_select_name)
    TextView tvSelectName;
    @BindView(R.id.tv_select_phone)
    TextView tvSelectPhone;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_add_user)
    LinearLayout llAddUser;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    private PackageReductionAdapter adapter;
    /**
     * Member chosen on the selection screen; null until an ESelectReductionMember event arrives,
     * and saveReducePackageRecord refuses to run while it is null.
     */
    private UserInfo userInfo;
    /**
     * Package to discount; set to null each time the list is requested, then set to the first
     * returned item or to whichever row the user taps last.
     */
    private CoursePackageModel coursePackageModel;


    /**
     * Starts the screen with no extras, because everything it shows is fetched after creation.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, PackageReductionActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_reduction);
        // Binding must happen after setContentView and before initView, since initView and
        // setAdapter use the bound fields directly.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * The two requests are independent, so their callbacks may arrive in either order; each
     * callback only touches its own views.
     */
    private void initData() {
        getTeacherInfo();
        getCoursePackageList();
    }


    /**
     * 1602
     * 获取课包列表
     */
    private void getCoursePackageList() {
        // Clearing first means a failed or empty response leaves send blocked with the
        // please-select-package toast, rather than sending a package from an earlier load.
        coursePackageModel = null;
        IdRequest request = new IdRequest();
        request.setSysUserId(SharedPreManager.getShared().getSysUserId());
        request.setToken(TypeKey.getInstance().getToken());
        // The same type value "1" is sent with the record-list (1603) and save (1606) requests.
        request.setType("1");
        new PackageReduceController(1602, request, new StringCallBack() {
            @Override
            public void onResponse_(String response, int queueNumber) {
                GetCoursePackageListRespon respon = new Gson().fromJson(response, GetCoursePackageListRespon.class);
                if (respon.isSuccess()) {
                    adapter.setData(respon.getData());
                    // Defaulting to the first item lets a user who never taps the list still send
                    // with item 0; with an empty list the field stays null.
                    if (respon.getData().size() > 0) {
                        coursePackageModel = respon.getData().get(0);
                    }
                    // A count of 0 switches the layout to the empty view configured in initView.
                    vStateLayout.updateStateForCount(respon.getData().size());
                } else {
                    SToast.show(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int queueNumber) {

            }
        });
    }


    /**
     * 1601
     * 获取教练信息
     */
    private void getTeacherInfo() {
        IdRequest request = new IdRequest();
        request.setSysUserId(SharedPreManager.getShared().getSysUserId());
        request.setToken(TypeKey.getInstance().getToken());
        new PackageReduceController(1601, request, new StringCallBack() {
            @Override
            public void onResponse_(String response, int queueNumber) {
                GetTeacherInfoRespon respon = new Gson().fromJson(response, GetTeacherInfoRespon.class);
                if (respon.isSuccess()) {
                    // The coach avatar falls back to R.mipmap.head_portrait; the picture path
                    // first goes through ExampleUtil.getAliPicAll.
                    GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(respon.getData().getPic()),
                            R.mipmap.head_portrait, ivHead);
                    tvName.setText(respon.getData().getName());
                    // The price is shown with a ￥ prefix, e.g. a price of 99 displays as ￥99.
                    tvPrice.setText("￥" + respon.getData().getPrice());
                } else {
                    SToast.show(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int queueNumber) {

            }
        });
    }

    private void initView() {
        initTitle();

        // Sets the empty-state text and image shown when the package list comes back empty.
        vStateLayout.getEmptyView().setText(getString(R.string.no_price_reduction_package_available));
        vStateLayout.getEmptyView().setImageResource(R.mipmap.img_empty_privilege);

        tvSend.setBackground(BackgroundLibUtil.getThemeMax());
        // This activity is the click listener for both views, and onClick tells them apart by view
        // id.
        llSelect.setOnClickListener(this);
        tvSend.setOnClickListener(this);

        setAdapter();
    }

    /**
     * Replaces the add-member placeholder with the filled member row and keeps the model for the
     * save request.
     */
    @Subscribe
    public void onEvent(ESelectReductionMember event) {
        userInfo = event.getModel();
        llAddUser.setVisibility(View.GONE);
        llUser.setVisibility(View.VISIBLE);
        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(event.getModel().getHeadImg()),
                R.mipmap.head_portrait, ivSelectHead);
        tvSelectName.setText(event.getModel().getNickName());
        tvSelectPhone.setText(event.getModel().getMobile());
    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first; only the two ids below are handled here, and all
        // others fall through to default.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_select:
                SelectReductionMemberActivity.newInstance(getActivity());
                break;
            case R.id.tv_send:
                saveReducePackageRecord();
                break;
            default:
                break;
        }
    }

    /**
     * 1606
     * 降价-创建记录
     */
    private void saveReducePackageRecord() {
        // The member is checked before the package, so with neither chosen only the
        // please-select-user toast appears.
        if (userInfo == null) {
            SToast.show(getString(R.string.please_select_user));
            return;
        }
        if (coursePackageModel == null) {
            SToast.show(getString(R.string.please_select_package));
            return;
        }
        IdRequest request = new IdRequest();
        request.setSysUserId(SharedPreManager.getShared().getSysUserId());
        request.setToken(TypeKey.getInstance().getToken());
        request.setTeacherId(SharedPreManager.getShared().getTeacherId());
        // The request copies the member's id, avatar, nickname and mobile, plus the
        // coursePackageId and voucherId of the selected package.
        request.setUserId(userInfo.getId());
        request.setHeadImg(userInfo.getHeadImg());
        request.setNickName(userInfo.getNickName());
        request.setMobile(userInfo.getMobile());
        request.setCoursePackageId(coursePackageModel.getCoursePackageId());
        request.setVoucherId(coursePackageModel.getVoucherId());
        request.setType("1");
        new PackageReduceController(1606, request, new StringCallBack() {
            @Override
            public void onResponse_(String response, int queueNumber) {
                final SaveReducePackageRecordRespon respon = new Gson().fromJson(response, SaveReducePackageRecordRespon.class);
                if (respon.isSuccess()) {
                    // Sharing waits until the share image has loaded as a Bitmap, because
                    // openShareMini takes that Bitmap as an argument; head_portrait is the
                    // fallback image.
                    GlideUtils.getBitmap(getActivity(), respon.getData().getShareImg(), R.mipmap.head_portrait, new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The page path carries the new record id as a query parameter, e.g.
                            // id 42 gives pages/activity/priCoach/index?reduceRecordId=42;
                            // coachCoupon is passed in both text arguments.
                            ShareManager.openShareMini(getActivity(), "gh_xxxxxxxxxxxx", "pages/activity/priCoach/index?reduceRecordId=" + respon.getData().getReduceRecordId(),
                                    respon.getData().getCoachCoupon(), respon.getData().getCoachCoupon(), resource);
                        }
                    });
                } else {
                    SToast.show(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int queueNumber) {

            }
        });
    }

    private void setAdapter() {
        adapter = new PackageReductionAdapter(getActivity());
        // The listener only records the last tapped model, so coursePackageModel always holds a
        // single package.
        adapter.setOnItemClickListener(new OnItemClickListener<CoursePackageModel>() {
            @Override
            public void onClick(int i, View view, CoursePackageModel model) {
                coursePackageModel = model;
            }
        });
        // The selection mode comes from SSelectedRecyclerAdapter and is set before the adapter is
        // attached.
        adapter.setMode(SSelectedRecyclerAdapter.SelectedMode.SINGLE_MUST_ONE_SELECTED);

        rvContent.setAdapter(adapter);
        // Adds px30dp spacing around items in a one-column grid.
        rvContent.addGridSpacingItemDecoration(1, getResources().getDimensionPixelOffset(R.dimen.px30dp), true);
    }

    private void initTitle() {
        getTitleView().setTitleText(MyApplication.getInstance().getString(R.string.price_reduction_of_per_package));
        getTitleView().getRightTextView().setText(MyApplication.getInstance().getString(R.string.initiation_record));
        // The right-hand title text opens the list of previously created reduction records.
        getTitleView().getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageReductionRecordActivity.newInstance(getActivity());
            }
        });
    }

}
