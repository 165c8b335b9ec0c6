/*
 * Settings screen that shows the app version and a support phone number, with rows for the privacy
 * page, dialing support and logging out. The activity itself is the click listener for all three
 * rows, and onClick routes each click by view id. Logging out sends a server request, clears the
 * local login state, finishes every open activity and then starts the splash screen, which decides
 * where the user goes next.
 */
package com.ralrozo.coach.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.LoginController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.BaseRespon;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.slibrary.manager.SActivityManager;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import okhttp3.Call;

/**
 * @describe：系统设置
 */

public class SettingActivity extends BaseTitleActivity {

    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.tv_tel)
    TextView tvTel;

    public static void newInstance(Context cxt) {
        Intent it = new Intent(cxt, SettingActivity.class);
        cxt.startActivity(it);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        initTitle();
        // onClick dials the same literal number, so a change here must be made there too.
        tvTel.setText("0000-00000000");
        llPrivacy.setOnClickListener(this);
        llKefu.setOnClickListener(this);
        tvLogout.setBackground(BackgroundLibUtil.getThemeMax());
        tvLogout.setOnClickListener(this);
        // Fills the version_ format resource with the versionName from appVersion, which becomes
        // an empty string if the package lookup fails.
        tvVersion.setText(String.format(MyApplication.getInstance().getResources().getString(R.string.version_), appVersion()));
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before the id switch below handles the three rows
        // registered in initView.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_logout:
                logout();
                break;
            case R.id.ll_privacy:
                Bundle bundle = new Bundle();
                bundle.putString("title", MyApplication.getInstance().getContext().getString(R.string.privacy_protocol));
                bundle.putString("url", "http://wx.example/index/privacy");
                // The web page is opened with the title and url passed in a Bundle under the keys
                // "title" and "url".
                AppWebViewActivity.newInstance(getActivity(), bundle);
                break;
            case R.id.ll_kefu:
                try {
                    Uri telUrl = Uri.parse("tel:" + "0000-00000000");
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed; the catch also keeps the app from crashing when no
                    // activity can handle the intent.
                    Intent intent = new Intent(Intent.ACTION_DIAL, telUrl);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void logout() {
        IdRequest request = new IdRequest();
        request.setUserId(SharedPreManager.getShared().getUserId());
        request.setTeacherId(SharedPreManager.getShared().getTeacherId());
        // The request runs asynchronously, and the local logout below proceeds at once without
        // waiting; a failed response can only surface as a toast.
        new LoginController(34, SharedPreManager.getShared().getStringShared("userid", ""), new StringCallBack() {
            @Override
            public void onResponse_(String s, int i) {
                Gson gson = new Gson();
                BaseRespon respon = gson.fromJson(s, BaseRespon.class);
                if (!respon.isSuccess()) {
                    SToast.show(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int i) {

            }
        });
        // Local login state is cleared first, then every activity is finished, and then the splash
        // screen is started from this activity's context.
        MyApplication.logout();
        // 这里关闭所有activity
        SActivityManager.getInstance().finishAllActivity();
        // 跳转到启动页
        SplashActivity.newInstance(getActivity());
    }

    private void initTitle() {
        getTitleView().setTitleText(getResources().getString(R.string.set_the_center));
    }

    /**
     * This method is static so it can be called without an instance; it returns an empty string
     * when getPackageInfo throws NameNotFoundException.
     */
    public static String appVersion() {
        String appVersion = "";
        try {
            appVersion = MyApplication.getInstance().getContext().getPackageManager().getPackageInfo(MyApplication.getInstance().getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }

}
