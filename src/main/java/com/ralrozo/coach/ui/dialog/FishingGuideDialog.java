/*
 * Two-step dialog. The user enters a phone number and searches, either with the search icon or the
 * keyboard's search action. The search sends code 126 through UserController, and a found member's
 * id goes into appUserId while their avatar and name are shown; otherwise a not-member image is
 * shown. Confirm then opens AppWebViewActivity on TypeKey's FISHING_URL. The bundle carries the
 * member id, system user id, coach user id and token as header pairs. appUserId is the only state
 * shared between the search callback and the confirm handler.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.UserController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.AdditionalHttpHeaderModel;
import com.ralrozo.coach.respon.SearchUserByTelV1Respon;
import com.ralrozo.coach.ui.activity.AppWebViewActivity;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FishingGuideDialog extends BaseAppDialog {
    private LinearLayout ll_content;
    private ImageView iv_close;
    private ImageView iv_head;
    private EditText et_content;
    private TextView tv_confirm;
    private TextView tv_name;
    private LinearLayout ll_has_member;
    private ImageView iv_not_member;
    private ImageView iv_search;


    /**
     * Null until a search finds a user. A later search that finds nobody leaves the earlier id in
     * place.
     */
    private String appUserId;

    public FishingGuideDialog(Activity activity) {
        super(activity);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_fishing_guide);
        paddings(0);
        initView();
    }

    private void initView() {
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ll_has_member = (LinearLayout) findViewById(R.id.ll_has_member);
        iv_not_member = (ImageView) findViewById(R.id.iv_not_member);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_close.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        ll_content.setBackground(BackgroundLibUtil.getWhite8());
        et_content.setBackground(BackgroundLibUtil.getFafafa2DefaultLineMax());
        tv_confirm.setBackground(BackgroundLibUtil.getThemeMax());
        //EditText监听
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a lookup. Returning false leaves the system to
                // go on with its own handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchUserByTel();
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_search:
                searchUserByTel();
                break;
            case R.id.tv_confirm:
                // The bundle holds a lefthind flag, the page url and a list of four header pairs.
                // The userId pair takes appUserId as it stands when confirm is tapped.
                Bundle bundle = new Bundle();
                bundle.putBoolean("lefthind", true);
                bundle.putString("url", TypeKey.getInstance().FISHING_URL);
                List<AdditionalHttpHeaderModel> additionalHttpHeaders = new ArrayList<>();
                additionalHttpHeaders.add(new AdditionalHttpHeaderModel("userId", appUserId));
                additionalHttpHeaders.add(new AdditionalHttpHeaderModel("systemUserId", SharedPreManager.getShared().getSysUserId()));
                additionalHttpHeaders.add(new AdditionalHttpHeaderModel("coachUserId", SharedPreManager.getShared().getUserId()));
                additionalHttpHeaders.add(new AdditionalHttpHeaderModel("token", TypeKey.getInstance().getToken()));
                // The ArrayList is cast so it fits putSerializable. Each AdditionalHttpHeaderModel
                // inside must also be serializable when the bundle is written out.
                bundle.putSerializable("additionalHttpHeaders", (Serializable) additionalHttpHeaders);
                // Uses the two-argument goIntent, so the owner activity stays open and this dialog
                // is not dismissed here.
                goIntent(AppWebViewActivity.class, bundle);
                break;
        }

    }

    private void searchUserByTel() {

        // An empty phone field shows a toast and sends no request.
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            SToast.show(MyApplication.getInstance().getString(R.string.tele_login));
            return;
        }


        String userId = SharedPreManager.getShared().getUserId();
        String token = TypeKey.getInstance().getToken();
        IdRequest idRequest = new IdRequest();
        idRequest.setUserId(userId);
        idRequest.setToken(token);
        idRequest.setTel(et_content.getText().toString());
        // The callback runs later, and it updates the views and appUserId only when a reply
        // arrives.
        new UserController(126, idRequest, new StringCallBack(getOwnerActivity()
        ) {
            @Override
            public void onResponse_(String respon, int id) {
                SearchUserByTelV1Respon baseRespon = new Gson().fromJson(respon, SearchUserByTelV1Respon.class);
                if (baseRespon.isSuccess()) {
                    // A successful reply with a null user means no member has that number, so the
                    // member block is hidden and the not-member image is shown.
                    if (baseRespon.getData().getUser() != null) {
                        appUserId = baseRespon.getData().getUser().getId();
                        ll_has_member.setVisibility(View.VISIBLE);
                        iv_not_member.setVisibility(View.GONE);
                        // ExampleUtil.getAliPicAll turns the stored head image value into the
                        // address that Glide loads, with head_portrait as the placeholder.
                        GlideUtils.loadIntoUseFitWidth(FishingGuideDialog.this.getOwnerActivity(), ExampleUtil.getAliPicAll(baseRespon.getData().getUser().getHeadImg()), R.mipmap.head_portrait, iv_head);
                        tv_name.setText(baseRespon.getData().getUser().getName());
                    } else {
                        ll_has_member.setVisibility(View.GONE);
                        iv_not_member.setVisibility(View.VISIBLE);
                    }
                } else {
                    SToast.show(baseRespon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {
            }
        });
    }
}
