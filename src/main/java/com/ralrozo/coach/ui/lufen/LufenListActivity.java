/*
 * Hosts a screen with a transparent title bar, a gradient header showing a total fetched from the
 * server, and a LufenListFragment in fl_content that loads its own list. onCreate sets the layout
 * and binds the views. initView then prepares the status-bar spacer, title, header background and
 * fragment. getData runs last, because its callback writes into tvTotal, which must already be
 * bound. Callers open the screen through newInstance.
 */
package com.ralrozo.coach.ui.lufen;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.TeacheralbumController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetMiniPerDetailRespon;
import com.ralrozo.coach.ui.activity.BaseActivity;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.StatusBarUtil;
import com.ralrozo.slibrary.view.STitle;
import com.google.gson.Gson;

import okhttp3.Call;

public class LufenListActivity extends BaseActivity {

    @BindView(R.id.v_statusbar)
    View vStatusbar;
    @BindView(R.id.title)
    STitle title;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private FragmentManager fragmentManager;
    private LufenListFragment lufenListFragment;

    /**
     * Starts this activity from any Context with no extras; the teacher id it needs is read from
     * SharedPreManager inside getData.
     */
    public static void newInstance(Context context){
        Intent intent = new Intent(context,LufenListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lufen_list);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        statusbar();
        initTitle();
        llImage.setBackground(BackgroundLibUtil.getDrawableGradient(R.dimen.px0dp,R.color.color_FFC335,R.color.color_FFD94D,270));
        register();
    }
    /**
     * Sends the teacher id stored by SharedPreManager to TeacheralbumController together with
     * 1506. It then parses the JSON reply with Gson into GetMiniPerDetailRespon and writes its
     * duration into tvTotal.
     */
    private void getData() {
        String teacherId = SharedPreManager.getShared().getTeacherId();
        IdRequest request = new IdRequest();
        request.setTeacherId(teacherId);
        new TeacheralbumController(1506, request, new StringCallBack(getActivity(), true) {
            @Override
            public void onResponse_(String response, int id) {
                GetMiniPerDetailRespon getMiniPerDetailRespon = new Gson().fromJson(response, GetMiniPerDetailRespon.class);
                tvTotal.setText(getMiniPerDetailRespon.getData().getDuration());
            }

            // Failures are ignored here, so tvTotal keeps the text set by the layout.
            @Override
            public void myError(Call call, Exception e, int id) {
            }
        });
    }
    /**
     * From KitKat on, the spacer takes the status bar height; no background colour is set here, so
     * it keeps whatever the layout gives it.
     */
    private void statusbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //获取通知栏高度 并进行动态设置
            int statusBarHight = StatusBarUtil.getStatusBarHight(MyApplication.getInstance().getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHight);
            vStatusbar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Obtains the framework FragmentManager from android.app, not the support library; setFragment
     * depends on this field, so it must run after register assigns it.
     */
    private void register() {
        fragmentManager = getFragmentManager();
        setFragment();
    }

    private void initTitle() {
        title.setTitleText(this.getResources().getString(R.string.my_lufen));
        title.getTitleTextView().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        title.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        title.setLeftImage(R.mipmap.icon_back_white_48);
        title.setOnTitleListener(new STitle.OnTitleListener() {
            @Override
            public void onCLickLeft(View view) {
                finish();
            }
        });
    }

    /**
     * Adds LufenListFragment to fl_content only when none is held or already attached there; later
     * calls reuse the existing instance and commit an empty transaction.
     */
    public void setFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (lufenListFragment == null) {
            lufenListFragment = (LufenListFragment) fragmentManager.findFragmentById(R.id.fl_content);
        }
        if (lufenListFragment == null) {
            lufenListFragment = new LufenListFragment();
            transaction.add(R.id.fl_content, lufenListFragment);
        }
        transaction.commit();
    }
}
