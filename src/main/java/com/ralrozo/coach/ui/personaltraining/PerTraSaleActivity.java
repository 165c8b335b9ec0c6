/*
 * Shows the private-training package sales hub and decides which of its parts a teacher may use.
 * onCreate binds the views, sets up the title and status-bar strip, wires five tiles, and then
 * asks the server for the teacher's sales status. The reply decides whether the tile area or the
 * empty-state layout is visible, and it is stored in a field that onClick reads later. Scan and QR
 * code open only when that stored status is "1". The three web tiles always open
 * AppWebViewActivity with a title, a URL and a transparent-title flag.
 */
package com.ralrozo.coach.ui.personaltraining;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.PackagesaleController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.verifySaleTeacherStatusRespon;
import com.ralrozo.coach.ui.activity.AppWebViewActivity;
import com.ralrozo.coach.ui.activity.BaseActivity;
import com.ralrozo.coach.ui.common.CommonScanActivity;
import com.ralrozo.coach.ui.dialog.ButtonsDialog;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.StatusBarUtil;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.utils.SToast;
import com.ralrozo.slibrary.view.STitle;
import com.google.gson.Gson;

import okhttp3.Call;

/**
 * des： 私教课包销售
 */
public class PerTraSaleActivity extends BaseActivity implements STitle.OnTitleListener {

    @BindView(R.id.v_statusbar)
    View vStatusbar;
    @BindView(R.id.title)
    STitle title;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.ll_member_pertra)
    LinearLayout llMemberPertra;
    @BindView(R.id.ll_member_bind)
    LinearLayout llMemberBind;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Created on the first scan tap and then reused, so the two labelled buttons are built only
     * once.
     */
    private ButtonsDialog buttonsDialog;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.cl_all)
    ConstraintLayout clAll;

    /**
     * The last "per" status from the server, or "" before a reply arrives; only the value "1"
     * unlocks the scan and QR code tiles.
     */
    private String status;

    /**
     * Starts this screen with no extras; it loads everything it needs itself.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, PerTraSaleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_tra_sale);
        // Binding has to come before initView, because initView dereferences every bound view.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        verifySaleTeacherStatus();
    }

    /**
     * 校验老师是否是销售
     */
    private void verifySaleTeacherStatus() {
        // Clearing the status before the request means no earlier value can unlock scanning while
        // this request is still pending.
        status = "";
        IdRequest idRequest = new IdRequest();
        idRequest.setUserId(SharedPreManager.getShared().getUserId());
        idRequest.setToken(TypeKey.getInstance().getToken());
        // Sends the saved user id and the token through PackagesaleController with code 1402; the
        // reply is parsed with Gson into verifySaleTeacherStatusRespon.
        new PackagesaleController(1402, idRequest, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String response, int id) {
                verifySaleTeacherStatusRespon respon = new Gson().fromJson(response, verifySaleTeacherStatusRespon.class);
                if (respon.isSuccess()) {
                    // The status is stored before branching so onClick can see it. Both "1" and
                    // "2" reveal the tile area, but with "2" the scan and QR code tiles still only
                    // show a toast, because they require "1". Any other value, such as "0" or an
                    // empty string, tints the status-bar strip and shows the empty state instead.
                    status = respon.getData().getPer().getStatus();
                    if ("1".equals(respon.getData().getPer().getStatus())) {
                        vStateLayout.setVisibility(View.GONE);
                        clAll.setVisibility(View.VISIBLE);
                    } else if ("2".equals(respon.getData().getPer().getStatus())) {
                        vStateLayout.setVisibility(View.GONE);
                        clAll.setVisibility(View.VISIBLE);
                    } else {
                        vStatusbar.setBackgroundColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.black_micro_cc));
                        vStateLayout.setVisibility(View.VISIBLE);
                        clAll.setVisibility(View.GONE);
                    }
                } else {
                    // On an unsuccessful reply the status stays "", and the views keep the state
                    // that initView set up.
                    showToast(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    private void initView() {
        initTitle();
        llScan.setOnClickListener(this);
        llQrcode.setOnClickListener(this);
        llSale.setOnClickListener(this);
        llMemberPertra.setOnClickListener(this);
        llMemberBind.setOnClickListener(this);
        llContent.setBackground(BackgroundLibUtil.getWhiteAll40());
        // The empty view gets its not-a-store-seller image and text before any reply, so it is
        // ready whenever the status hides the tile area.
        vStateLayout.getEmptyView().setImageResource(R.mipmap.img_sale_empty);
        vStateLayout.getEmptyView().setText(R.string.you_are_not_a_store_seller);
        vStateLayout.updateStateForCount(0);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then routes by view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_scan://扫一扫
                // Reads the stored status, so a tap before the reply arrives (status still "")
                // shows the toast.
                if ("1".equals(status)) {
                    scanDialog();
                } else {
                    SToast.show(getString(R.string.you_are_not_a_private_trainer_anymore));
                }
                break;
            case R.id.ll_qrcode://二维码
                if ("1".equals(status)) {
                    PerTraPackQrcodeActivity.newInstance(getActivity());
                } else {
                    SToast.show(getString(R.string.you_are_not_a_private_trainer_anymore));
                }
                break;
            case R.id.ll_sale://- 私教课包业绩奖金
                // Each web tile builds its own Bundle with the same three keys, which
                // AppWebViewActivity receives through goIntent.
                Bundle bundle = new Bundle();
                bundle.putString("title", "课包业绩奖金");
                bundle.putString("url", TypeKey.getInstance().COURSEBONUS_URL);
                bundle.putBoolean("isTitleTransparent", true);
                goIntent(AppWebViewActivity.class, bundle, false);
                break;
            case R.id.ll_member_pertra://私教课包会员
                bundle = new Bundle();
                bundle.putString("title", "私教课包会员");
                bundle.putString("url", TypeKey.getInstance().PRIVATEMEMBER_URL);
                bundle.putBoolean("isTitleTransparent", true);
                goIntent(AppWebViewActivity.class, bundle, false);
                break;
            case R.id.ll_member_bind://绑定会员
                bundle = new Bundle();
                bundle.putString("title", "绑定会员");
                bundle.putString("url", TypeKey.getInstance().BINDUSER_URL);
                bundle.putBoolean("isTitleTransparent", true);
                goIntent(AppWebViewActivity.class, bundle, false);
                break;
        }
    }

    /**
     * 选择扫码
     */
    private void scanDialog() {
        // Lazy creation: the dialog and its two button labels are set up only on the first scan
        // tap.
        if (null == buttonsDialog) {
            buttonsDialog = new ButtonsDialog(getActivity());
            buttonsDialog.setCount(2);
            buttonsDialog.getTextViews()[0].setText(getResources().getText(R.string.pad_qr_code));
            buttonsDialog.getTextViews()[1].setText(getResources().getText(R.string.app_qr_code));
        }

        // The listeners are reassigned on every call. Each button starts CommonScanActivity with
        // its own sale scan-type string (pad or app) and then closes the dialog.
        buttonsDialog.getTextViews()[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonScanActivity.newInstanceToSale(getActivity(), "extra_scan_type_sale_pad");
                buttonsDialog.dismiss();
            }
        });

        buttonsDialog.getTextViews()[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonScanActivity.newInstanceToSale(getActivity(), "extra_scan_type_sale_app");
                buttonsDialog.dismiss();
            }
        });
        buttonsDialog.showBottom();
    }

    private void initTitle() {
        // Sizes the status-bar placeholder before configuring the title that sits below it.
        statusbar();
        title.setTitleText(MyApplication.getInstance().getString(R.string.per_tra_sale));
        title.setLeftImage(R.mipmap.icon_back);
        title.getTitleBackground().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        title.setOnTitleListener(this);
    }

    /**
     * 获取状态栏高度，设置状态栏占位视图的高度
     */
    private void statusbar() {
        // On API 19 and higher the placeholder takes the height of the system status bar; on older
        // versions it keeps its layout height.
        if (Build.VERSION.SDK_INT >= 19) {
            vStatusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHight(MyApplication.getInstance().getContext())));
        }
    }

    @Override
    public void onCLickLeft(View v) {
        // The back arrow closes this screen.
        finish();
    }
}
