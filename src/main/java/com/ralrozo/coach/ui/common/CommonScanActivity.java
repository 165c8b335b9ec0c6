/*
 * Runs a QR scanning screen whose ZXingView previews and recognises codes between onStart and
 * onStop, and routes each decoded text by the scan type passed in the launch intent. For the pad
 * type, only texts with one exact prefix are sent to the server, and other texts show a toast and
 * resume recognition. For the app type, every text is sent. A successful reply opens a bottom
 * bind-member dialog that can lead to a success dialog. Recognition resumes only once neither
 * dialog is showing, and the screen also toggles the flashlight and closes from the title's back
 * button.
 */
package com.ralrozo.coach.ui.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.PackagesaleController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetTeacherAndUserBaseInfoData;
import com.ralrozo.coach.respon.GetTeacherAndUserBaseInfoRespon;
import com.ralrozo.coach.ui.activity.BaseActivity;
import com.ralrozo.coach.ui.dialog.PerTraBindMemberDialog;
import com.ralrozo.coach.ui.dialog.PerTraBindSuccessDialog;
import com.ralrozo.coach.utils.StatusBarUtil;
import com.ralrozo.slibrary.manager.SDHandlerManager;
import com.ralrozo.slibrary.utils.LogUtil;
import com.ralrozo.slibrary.utils.SToast;
import com.ralrozo.slibrary.view.STitle;
import com.google.gson.Gson;

import okhttp3.Call;

/**
 * 通用扫描界面
 */
public class CommonScanActivity extends BaseActivity implements View.OnClickListener, QRCodeView.Delegate, STitle.OnTitleListener {

  /**
   * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
   */
  @BindView(R.id.zxingview)
  ZXingView mZXingView;
  @BindView(R.id.v_statusbar)
  View vStatusbar;
  @BindView(R.id.title)
  STitle title;
  @BindView(R.id.ll_light)
  LinearLayout llLight;
  @BindView(R.id.iv_light)
  ImageView ivLight;
  @BindView(R.id.tv_light)
  TextView tvLight;

  /**
   * Changed only in onClick; it starts false, so the first tap opens the flashlight.
   */
  private boolean isLight;// 手电筒是否打开


  /**
   * The value is expected to equal one of the two EXTRA_SCAN_TYPE_SALE_* constants, because
   * scanQRCode matches them exactly.
   */
  private static final String EXTRA_SCAN_TYPE = "extra_scan_type";
  /**
   * Stays null when the screen is opened through newInstance, and then scanQRCode acts on no
   * result.
   */
  private String scanType;

  public static void newInstance(Context context) {
    // Starts the screen without a scan type.
    context.startActivity(new Intent(context, CommonScanActivity.class));
  }

  /**
   * 跳转扫描界面并指定扫描类型
   *
   * @param context
   */
  public static void newInstanceToSale(Context context, String scanType) {
    Intent intent = new Intent(context, CommonScanActivity.class);
    intent.putExtra(EXTRA_SCAN_TYPE, scanType);
    context.startActivity(intent);
  }

  public static final String EXTRA_SCAN_TYPE_SALE_PAD = "extra_scan_type_sale_pad";
  public static final String EXTRA_SCAN_TYPE_SALE_APP = "extra_scan_type_sale_app";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_scan);
    ButterKnife.bind(this);
    // Reads the scan type before any scanning can begin, since the camera only starts later in
    // onStart.
    getIntentData();
    initView();
  }

  private void getIntentData() {
    scanType = getIntent().getStringExtra(EXTRA_SCAN_TYPE);
  }

  private void initView() {
    initTitle();
    llLight.setOnClickListener(this);
    // Sends decode results, camera errors and brightness changes back to this activity.
    mZXingView.setDelegate(this);
  }

  private void initTitle() {
    statusbar();
    title.setTitleText(MyApplication.getInstance().getString(R.string.qr_code_scanning));
    title.getTitleTextView().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    title.setLeftImage(R.mipmap.icon_back_white_48);
    title.getTitleBackground().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
    title.setOnTitleListener(this);
  }

  private void statusbar() {
    // On KitKat and later, the placeholder view is sized to the status bar height so the
    // transparent title sits below the bar; older versions keep the layout's own height.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // 设置状态图高度
      LinearLayout.LayoutParams statusbar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          StatusBarUtil.getStatusBarHight(MyApplication.getInstance().getContext()));
      vStatusbar.setLayoutParams(statusbar);
    }
  }

  @Override
  public void onCLickLeft(View v) {
    finish();
  }


  @Override
  protected void onStart() {
    super.onStart();
    // Starting here and stopping in onStop releases the camera whenever the screen is hidden.
    mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
    mZXingView.startSpotAndShowRect(); // 显示扫描框并开始识别
  }

  @Override
  protected void onStop() {
    mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    mZXingView.onDestroy(); // 销毁二维码扫描控件
    super.onDestroy();
  }

  private void vibrate() {
    // A 200 ms vibration gives feedback that a code was read.
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    vibrator.vibrate(200);
  }

  @Override
  public void onScanQRCodeSuccess(String result) {
    LogUtil.e("result:" + result);
    vibrate();
    scanQRCode(result);
  }

  /**
   * 扫描二维码结果处理方法
   *
   * @param result 二维码结果
   */
  private void scanQRCode(String result) {
    // The switch compares the whole string, so a value that matches neither constant ignores the
    // result.
    if (!TextUtils.isEmpty(scanType)) {
      switch (scanType) {
        case EXTRA_SCAN_TYPE_SALE_PAD:
          //判断是否添加设备
          if (result != null && result.startsWith("ralrozo002001#")) {
            // The specific prefix is checked before the general "ralrozo" one, so
            // "ralrozo002001#abc" is sent with type 1403, "ralrozoX" gets the version toast, and
            // "hello" gets the invalid-code toast.
            getTeacherAndUserBaseInfo(result, 1403);
            return;
          }
          if (result != null && result.startsWith("ralrozo")) {
            SToast.show(MyApplication.getInstance().getString(R.string.app_version_is_too_low_or_does_not_support_scanning_the_qr_code_please_check_and_try));//版本过低或不支持扫描二维码添加
            mZXingView.startSpot(); // 开始识别
            return;
          }
          SToast.show(MyApplication.getInstance().getString(R.string.no_valid_qr_code_was_identified));// 未识别有效二维码
          mZXingView.startSpot(); // 开始识别
          break;
        case EXTRA_SCAN_TYPE_SALE_APP:
          // No content check here: any decoded text is forwarded with type 1408.
          getTeacherAndUserBaseInfo(result, 1408);
          break;
      }

    }
  }

  /**
   * 获取教练用户绑定信息
   *
   * @param qr_code 二维码
   */
  private void getTeacherAndUserBaseInfo(String qr_code, final int type) {
    // The request carries the stored user id and token plus the raw QR text, and type is passed to
    // the controller unchanged.
    IdRequest idRequest = new IdRequest();
    idRequest.setUserId(SharedPreManager.getShared().getUserId());//__LoginUserId
    idRequest.setToken(TypeKey.getInstance().getToken());//__LoginToken
    idRequest.setQrCodeData(qr_code);//二维码数据

    new PackagesaleController(type, idRequest, new StringCallBack(getActivity()) {
      @Override
      public void onResponse_(String response, int id) {
        // On success the dialog is posted to the main handler so it is shown on the UI thread, and
        // recognition stays paused until the dialogs close. On failure the server message is shown
        // and recognition resumes.
        final GetTeacherAndUserBaseInfoRespon respon = new Gson().fromJson(response, GetTeacherAndUserBaseInfoRespon.class);
        if (respon.isSuccess()) {
          SDHandlerManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
              setPerTraBindMemberDialog(respon.getData());
            }
          });
        } else {
          showToast(respon.getMsg());
          mZXingView.startSpot(); // 开始识别
        }
      }

      @Override
      public void myError(Call call, Exception e, int id) {
        // A request error resumes recognition without telling the user.
        mZXingView.startSpot(); // 开始识别
      }
    });

  }


  /**
   * Created once and then reused, so its listeners are attached only on first use.
   */
  PerTraBindMemberDialog bindMemberDialog;
  // 教练绑定会员的弹出框
  private void setPerTraBindMemberDialog(GetTeacherAndUserBaseInfoData data) {
    if (bindMemberDialog == null) {
      bindMemberDialog = new PerTraBindMemberDialog(getActivity());
      bindMemberDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
          // Resumes recognition only if the success dialog is not open either.
          isStartSpot();
        }
      });
      bindMemberDialog.setOnSuccessListener(new PerTraBindMemberDialog.OnSuccessListener() {
        @Override
        public void onSuccess(String data) {
          // The success dialog is shown before this dialog is dismissed. The dismiss listener then
          // sees it showing and keeps recognition paused until the success dialog itself closes.
          setPerTraBindSuccessDialog(data);
          bindMemberDialog.dismiss();
        }
      });
    }
    bindMemberDialog.setData(data);
    bindMemberDialog.showBottom();
  }

  /**
   * 判断是否调用startSpot方法
   */
  private void isStartSpot() {
    // Both dialogs must be absent or hidden, so closing one while the other is up does not restart
    // scanning.
    if (isShowBindMemberDialog() && isSuccessDialog()) {
      mZXingView.startSpot(); // 开始识别
    }
  }

  PerTraBindSuccessDialog successDialog;

  private boolean isSuccessDialog() {
    // A dialog that was never created counts as not showing.
    return successDialog == null ? true : !successDialog.isShowing();
  }

  private boolean isShowBindMemberDialog() {
    return bindMemberDialog == null ? true : !bindMemberDialog.isShowing();

  }


  private void setPerTraBindSuccessDialog(String data) {
    // Created lazily and reused, like bindMemberDialog.
    if (successDialog == null) {
      successDialog = new PerTraBindSuccessDialog(getActivity());
      successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
          isStartSpot();
        }
      });
    }
    successDialog.setData(data);
    successDialog.showBottom();
  }

  @Override
  public void onCameraAmbientBrightnessChanged(boolean isDark) {
    // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
    String tipText = mZXingView.getScanBoxView().getTipText();
    String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
    if (isDark) {
      if (!tipText.contains(ambientBrightnessTip)) {
        mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
      }
    } else {
      if (tipText.contains(ambientBrightnessTip)) {
        tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
        mZXingView.getScanBoxView().setTipText(tipText);
      }
    }
  }

  @Override
  public void onScanQRCodeOpenCameraError() {
    // Only logs the failure, and the user sees no message.
    LogUtil.e("打开相机出错");
  }

  @Override
  public void onClick(View v) {
    // Only ll_light registers this listener, so other ids are ignored.
    switch (v.getId()) {
      case R.id.ll_light:
        if (isLight) {
          isLight = false;
          mZXingView.closeFlashlight(); // 关闭手电筒
          ivLight.setImageResource(R.mipmap.icon_scan_light);
          tvLight.setText(getString(R.string.the_click_of_a_light));
        } else {
          isLight = true;
          mZXingView.openFlashlight();
          ivLight.setImageResource(R.mipmap.icon_scan_light_on);
          tvLight.setText(getString(R.string.the_close_of_a_light));
        }
        break;
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Returning from another activity restores the scan box and restarts recognition.
    mZXingView.startSpotAndShowRect(); // 显示扫描框并开始识别
  }

}
