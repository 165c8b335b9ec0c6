/*
 * Shows the service records for one matched app user: a header with that user's avatar, name and
 * phone, a server-loaded list of records, and a title-bar action that opens a dialog for adding a
 * record. newInstance puts the launch data into intent extras, and onCreate reads them back.
 * initView creates the adapter, and each getList response later fills it. A successful add in the
 * dialog calls getList again, so the list is refetched from the server rather than updated
 * locally.
 */
package com.ralrozo.coach.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.MatchController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.ServicedRecordRespon;
import com.ralrozo.coach.ui.adapter.ServicedRecordAdapter;
import com.ralrozo.coach.ui.dialog.AddRecordDialog;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.weight.SRecyclerView;
import com.google.gson.Gson;

import okhttp3.Call;

/**
 * @pakeagename： com.ralrozo.coach.ui.activity
 * @describe:对接记录
 */

public class ServicedRecordListActivity extends BaseTitleActivity {

    @BindView(R.id.rv_content)
    SRecyclerView rvContent;

    /**
     * newInstance and getIntentData must use these same keys, otherwise the values read back come
     * out null.
     */
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_APPUSERID = "extra_appuserid";
    public static final String EXTRA_UPLOADHEAD = "extra_uploadHead";
    public static final String EXTRA_NICKNAME = "extra_nickName";
    public static final String EXTRA_MOBILE = "extra_mobile";
    /**
     * id is the match id handed to the add dialog, appUserId selects whose records getList
     * requests, and the other three only fill the header views.
     */
    private String id,appUserId,uploadHead,nickName,mobile;
    private ServicedRecordAdapter adapter;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    /**
     * Built on the first click of the title action and reused after that, so its match id and
     * success listener are set only once.
     */
    private AddRecordDialog addRecordDialog;

    public static void newInstance(Context cxt,String id,String appUserId, String uploadHead, String nickName, String mobile) {
        Intent it = new Intent(cxt, ServicedRecordListActivity.class);
        it.putExtra(EXTRA_ID, id);
        it.putExtra(EXTRA_APPUSERID, appUserId);
        it.putExtra(EXTRA_UPLOADHEAD, uploadHead);
        it.putExtra(EXTRA_NICKNAME, nickName);
        it.putExtra(EXTRA_MOBILE, mobile);
        cxt.startActivity(it);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serviced_record_list);
        ButterKnife.bind(this);
        // Order matters: views are bound before initView writes to them, extras are read before
        // initView and getList use them, and the adapter exists before a response can call
        // setData.
        getIntentData();
        initView();
        getList();
    }

    private void getIntentData() {
        id = getIntent().getStringExtra(EXTRA_ID);
        appUserId = getIntent().getStringExtra(EXTRA_APPUSERID);
        uploadHead = getIntent().getStringExtra(EXTRA_UPLOADHEAD);
        nickName = getIntent().getStringExtra(EXTRA_NICKNAME);
        mobile = getIntent().getStringExtra(EXTRA_MOBILE);
    }

    private void initView() {
        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(uploadHead),R.mipmap.head_portrait, ivImage);
        tvName.setText(nickName);
        tvTel.setText(mobile);
        initTitle();
        setAdapter();
    }

    private void setAdapter() {
        adapter = new ServicedRecordAdapter(getActivity());
        rvContent.setAdapter(adapter);
    }

    private void getList() {
        // The user id comes from shared preferences; if none is stored, the request goes out with
        // an empty string.
        String stringShared = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        IdRequest request = new IdRequest();
        request.setUserId(stringShared);
        request.setToken(TypeKey.getInstance().getToken());
        request.setAppUserId(appUserId);
        new MatchController(504, request, new StringCallBack(getActivity(), true) {
            @Override
            public void onResponse_(String s, int i) {
                Gson gson = new Gson();
                // The whole body is parsed before success is checked; on failure the server
                // message is shown as a toast and the adapter is left untouched.
                ServicedRecordRespon respon = gson.fromJson(s, ServicedRecordRespon.class);
                if (respon.isSuccess()) {
                    adapter.setData(respon.getData().getServiceRecords());
                } else {
                    showToast(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int i) {

            }
        });
    }

    private void initTitle() {
        getTitleView().setTitleText(getResources().getString(R.string.serviced_record));
        getTitleView().getRightTextView().setText(R.string.add_record);
        getTitleView().getRightTextView().setTextColor((ContextCompat.getColor(getActivity(), R.color.theme_backgroud_dark)));
        getTitleView().getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is reused across clicks, so a later click reopens the same instance
                // with its existing match id and listener.
                if (addRecordDialog == null) {
                    addRecordDialog = new AddRecordDialog(getActivity());
                    addRecordDialog.setMatchId(id);
                    addRecordDialog.setOnAddSuccessListener(new AddRecordDialog.OnAddSuccessListener() {
                        @Override
                        public void onAddSuccess() {
                            // A successful add triggers a full reload, which sends the same
                            // request as onCreate.
                            getList();
                        }
                    });
                }
                addRecordDialog.show();
            }
        });
    }
}
