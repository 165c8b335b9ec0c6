/*
 * Runs the private-training package sales screen. It shows a QR code and a share card with the
 * coach's head picture, name, store and phone, plus a two-level list of package categories and
 * their packages. onCreate binds views, then initView wires listeners and adapters before initData
 * fires PackagesaleController requests 1407, 1401 and 1405, each parsed with Gson in its callback.
 * The category response loads the first category's packages through request 1406, and each tapped
 * category loads its own. Brightness is forced to full while the screen is visible, and sharing or
 * saving first renders the share card to an image file.
 */
package com.ralrozo.coach.ui.personaltraining;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.PackagesaleController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.ShareManager;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetPackageListV1Respon;
import com.ralrozo.coach.respon.GetSaleQrCodeRespon;
import com.ralrozo.coach.respon.GetSaleTeacherInfoRespon;
import com.ralrozo.coach.respon.QueryCoursePackageTypeModel;
import com.ralrozo.coach.respon.QueryCoursePackageTypeRespon;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.adapter.PacksTitleAdapter;
import com.ralrozo.coach.ui.adapter.PerTraCoursePacksAdapter;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.FileUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.weight.SCircleImageView;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.SSelectedRecyclerAdapter;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.manager.SDHandlerManager;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.Call;

/*******************************************************************************
 * Description: 私教销售二维码页面
 ******************************************************************************/
public class PerTraPackQrcodeActivity extends BaseTitleActivity {

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;

    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;

    @BindView(R.id.ll_local)
    LinearLayout llLocal;

    @BindView(R.id.rv_title)
    SRecyclerView rvTitle;

    @BindView(R.id.rv_content)
    SRecyclerView rvContent;

    @BindView(R.id.tv_share_name)
    TextView tvShareName;

    @BindView(R.id.tv_share_tel)
    TextView tvShareTel;

    @BindView(R.id.tv_share_store)
    TextView tvShareStore;

    @BindView(R.id.iv_share_qrcode)
    ImageView ivShareQrcode;

    @BindView(R.id.ll_share_content)
    LinearLayout llShareContent;

    @BindView(R.id.ll_share_bg)
    LinearLayout llShareBg;

    @BindView(R.id.iv_share_head)
    SCircleImageView ivShareHead;

    @BindView(R.id.tv_pack_title)
    TextView tvPackTitle;

    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;

    /**
     * Category adapter. getTitleList fills it, and its click listener calls getList with the
     * tapped item's packageDes.
     */
    private PacksTitleAdapter titleAdapter;

    /**
     * Package list adapter whose whole data set is replaced by every successful getList response.
     */
    private PerTraCoursePacksAdapter perTraCoursePacksAdapter;

    /**
     * Sequence number of the latest getList request; only its response updates the package list.
     */
    private int listRequestSeq;

    /**
     * Directory for the rendered share card, built once when the activity is constructed: the
     * external storage root plus "ralrozo".
     */
    private String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ralrozo";

    /**
     * Passes no extras, so every request reads the user and token from SharedPreManager and
     * TypeKey.
     */
    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, PerTraPackQrcodeActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_tra_qrcode);
        // Must run after setContentView and before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        // initView goes before initData so both adapters exist before any response callback calls
        // setData on them.
        initView();
        initData();
    }

    private void initView() {
        initTitle();
        // Brightness is also set again in onResume, because onPause releases it.
        setWindowBrightness(1f);
        llShareContent.setBackground(BackgroundLibUtil.getWhiteAll28());
        llQrcode.setBackground(BackgroundLibUtil.getDrawable(R.dimen.px28dp, R.color.color_FDFAE9, R.color.color_FDFAE9, R.dimen.px0dp));
        // Both rows route to the onClick override below, which tells them apart by view id.
        llWechat.setOnClickListener(this);
        llLocal.setOnClickListener(this);

        // StateLayout shows this image and text when updateStateForCount in getTitleList receives
        // 0.
        vStateLayout.getEmptyView().setImageResource(R.mipmap.img_no_package);
        vStateLayout.getEmptyView().setText(getString(R.string.no_sales_package_is_available));

        setTitleAdapter();
        setContentAdapter();
    }

    @Override
    public void onClick(View v) {
        // Calling super first keeps the base title activity's own click handling working.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_local:
                // Every tap renders the card again and writes a new file, and the toast shows the
                // full path that getImagePath returns.
                showToast("已保存：" + getImagePath());
                break;

            case R.id.ll_wechat:
                // Shares a fresh image file of the share card, produced by the same getImagePath
                // call used for local saving.
                ShareManager.shareWxPicContent(0,
                        "私教销售分享二维码", "私教销售分享二维码", getImagePath());
                break;
        }
    }

    /**
     * 获取图片路径
     */
    private String getImagePath() {
        // The drawing cache is switched on only for this snapshot and switched off again right
        // after the bitmap is taken.
        llShareBg.setDrawingCacheEnabled(true);
        llShareBg.buildDrawingCache();
        Bitmap bs = Bitmap.createBitmap(llShareBg.getDrawingCache());
        llShareBg.setDrawingCacheEnabled(false);
        String path = FileUtil.getInstances().saveImageToGallery(getActivity(), bs, "photo_share_pertra_sale", storePath);
        // The value from saveImageToGallery is treated as a file name inside storePath. For
        // example, a returned "a.jpg" gives storePath + "/a.jpg".
        return storePath + "/" + path;
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        getTitleView().setTitleText(getString(R.string.private_teaching_package_sales_code));
    }

    private void initData() {
        // The three requests are independent, so their responses can arrive in any order.
        getSaleTeacherInfo();
        getSaleQrCode();
        getTitleList();
    }

    /**
     * 获取个人信息
     * Action Id : 1407
     */
    private void getSaleTeacherInfo() {
        IdRequest request = new IdRequest();
        request.setUserId(SharedPreManager.getShared().getUserId());
        request.setToken(TypeKey.getInstance().getToken());
        // Only this request also sends sysUserId.
        request.setSysUserId(SharedPreManager.getShared().getSysUserId());
        new PackagesaleController(1407, request, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String response, int id) {
                GetSaleTeacherInfoRespon respon = new Gson().fromJson(response, GetSaleTeacherInfoRespon.class);
                if (respon.isSuccess()) {
                    // The head URL goes through ExampleUtil.getAliPicAll, and head_portrait is the
                    // fallback image.
                    GlideUtils.loadIntoUseFitWidth(PerTraPackQrcodeActivity.this.getActivity(), ExampleUtil.getAliPicAll(respon.getData().getHeadPic()), R.mipmap.head_portrait, ivShareHead);
                    tvShareName.setText(respon.getData().getName());
                    // Store and phone get localized label prefixes taken from MyApplication
                    // resources.
                    tvShareStore.setText(MyApplication.getInstance().getString(R.string.mendian_) + respon.getData().getVenueName());
                    tvShareTel.setText(MyApplication.getInstance().getString(R.string.mobile_phone_no_) + respon.getData().getMobilePhone());
                } else {
                    showToast(respon.getMsg());
                }
            }

            // Network failures show nothing, and the card keeps its layout defaults.
            @Override
            public void myError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * 获取二维码图片
     * Action Id : 1401
     */
    private void getSaleQrCode() {
        IdRequest request = new IdRequest();
        request.setUserId(SharedPreManager.getShared().getUserId());
        request.setToken(TypeKey.getInstance().getToken());
        new PackagesaleController(1401, request, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String response, int id) {
                final GetSaleQrCodeRespon respon = new Gson().fromJson(response, GetSaleQrCodeRespon.class);
                if (respon.isSuccess()) {
                    // Base64 decoding runs on the background handler. The bitmap is then posted to
                    // the main handler, because ImageViews may only be changed on the UI thread.
                    SDHandlerManager.getBackgroundHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The same bitmap goes to the on-screen QR code and to the share
                                // card, so the rendered share image includes the code.
                                final Bitmap bitmap = base64ToFile(respon.getData());
                                SDHandlerManager.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ivQrcode.setImageBitmap(bitmap);
                                        ivShareQrcode.setImageBitmap(bitmap);
                                    }
                                });
                            } catch (Exception e) {
                                // A decode failure is only logged, and both QR views stay empty.
                                e.printStackTrace();
                            }
                        }
                    });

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
     * 设置标题适配器
     */
    private void setTitleAdapter() {
        titleAdapter = new PacksTitleAdapter(getActivity());
        // Exactly one category stays selected at all times, matching getTitleList loading the
        // first one automatically.
        titleAdapter.setMode(SSelectedRecyclerAdapter.SelectedMode.SINGLE_MUST_ONE_SELECTED);
        titleAdapter.setOnItemClickListener(new OnItemClickListener<QueryCoursePackageTypeModel>() {
            @Override
            public void onClick(int pos, View v, QueryCoursePackageTypeModel data) {
                // Each tap sends a new 1406 request keyed only by that category's packageDes.
                getList(data.getPackageDes());
            }
        });
        rvTitle.setGridLayoutManager(1, 3);
        rvTitle.setAdapter(titleAdapter);
    }

    /**
     * 设置内容适配器
     */
    private void setContentAdapter() {
        perTraCoursePacksAdapter = new PerTraCoursePacksAdapter(getActivity());
        rvContent.setAdapter(perTraCoursePacksAdapter);
    }

    /**
     * 获取标题列表
     * Action Id : 1405
     */
    private void getTitleList() {
        IdRequest request = new IdRequest();
        request.setUserId(SharedPreManager.getShared().getUserId());
        request.setToken(TypeKey.getInstance().getToken());
        // These packageType and tradeType values are the same ones getList sends.
        request.setPackageType(String.valueOf(1));
        request.setTradeType(String.valueOf(3));
        new PackagesaleController(1405, request, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String response, int id) {
                QueryCoursePackageTypeRespon respon = new Gson().fromJson(response, QueryCoursePackageTypeRespon.class);
                if (respon.isSuccess()) {
                    // The header adds the server's count in parentheses. For example, a count of 4
                    // gives the salable_package label followed by "(4)".
                    tvPackTitle.setText(MyApplication.getInstance().getString(R.string.salable_package) + "(" + respon.getData().getCount() + ")");
                    titleAdapter.setData(respon.getData().getCoursePackageList());
                    // A size of 0 switches the state layout to the empty view set up in initView.
                    vStateLayout.updateStateForCount(respon.getData().getCoursePackageList().size());
                    // Only a non-empty list auto-loads packages. With three categories, getList
                    // runs once, with the packageDes at index 0.
                    if (!respon.getData().getCoursePackageList().isEmpty()) {
                        getList(respon.getData().getCoursePackageList().get(0).getPackageDes());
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
     * 获取列表
     * Action Id : 1406
     */
    private void getList(String packageDes) {
        IdRequest request = new IdRequest();
        request.setUserId(SharedPreManager.getShared().getUserId());
        request.setToken(TypeKey.getInstance().getToken());
        request.setPackageType(String.valueOf(1));
        request.setTradeType(String.valueOf(3));
        // packageDes is the only parameter that varies between getList calls.
        request.setPackageDes(packageDes);
        final int seq = ++listRequestSeq;
        new PackagesaleController(1406, request, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String response, int id) {
                if (seq != listRequestSeq) {
                    return;
                }
                GetPackageListV1Respon respon = new Gson().fromJson(response, GetPackageListV1Respon.class);
                if (respon.isSuccess()) {
                    // Replaces the displayed packages, so switching categories never mixes lists.
                    perTraCoursePacksAdapter.setData(respon.getData().getCoursePackage());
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
     * 亮度设置
     */
    private void setWindowBrightness(float brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;// 0 到 1,调整亮度暗到全亮
        window.setAttributes(lp);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied here because onPause hands brightness back to the system.
        setWindowBrightness(1f);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // -1 is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, which returns control to the
        // system brightness while the screen is hidden.
        setWindowBrightness(-1f);
    }


    /**
     * base64转图片
     */
    private Bitmap base64ToFile(String base64) {
        // Malformed base64 throws IllegalArgumentException, which the try in getSaleQrCode
        // catches. Bytes that are not an image make decodeByteArray return null, which then clears
        // both QR views.
        byte[] decode = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        return bitmap;
    }


}
