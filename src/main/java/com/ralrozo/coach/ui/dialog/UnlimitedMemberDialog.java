/*
 * Adds a member found by phone number. The user types a number and starts a search from the search
 * icon or the keyboard's search action. searchUserByTel sends it with the coach's user id and
 * token through UserController and, when a user is found, shows the member card and stores that
 * user's id in appUserId. Confirming sends that id through ClperactionsController; on success the
 * optional listener is told and the dialog closes. appUserId is the state the two requests share,
 * and only a search that returned a user sets it.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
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
import com.ralrozo.coach.controller.ClperactionsController;
import com.ralrozo.coach.controller.UserController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.BaseRespon;
import com.ralrozo.coach.respon.SearchUserByTelV1Respon;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import okhttp3.Call;

public class UnlimitedMemberDialog extends BaseAppDialog {


    private ImageView iv_close;
    private ImageView iv_search;
    private EditText et_content;
    private LinearLayout ll_content;
    private TextView tv_confirm;
    private ImageView iv_head;
    private TextView tv_real_name;
    private ImageView iv_genden;
    private TextView tv_name;
    private LinearLayout ll_has_member;
    private LinearLayout ll_not_member;
    private OnAddUserSuccessListener onAddUserSuccessListener;
    private String appUserId;

    public UnlimitedMemberDialog(Activity ownerActivity) {
        super(ownerActivity);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_unlimited_member);
        paddings(0);
        initView();

    }

    /**
     * Views are bound before the listeners and backgrounds are set, because every later call uses
     * them.
     */
    private void initView() {
        tv_real_name = findViewById(R.id.tv_real_name);
        iv_genden = findViewById(R.id.iv_genden);
        ll_content = findViewById(R.id.ll_content);
        iv_close = findViewById(R.id.iv_close);
        iv_head = findViewById(R.id.iv_head);
        et_content = findViewById(R.id.et_content);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_name = findViewById(R.id.tv_name);
        ll_has_member = findViewById(R.id.ll_has_member);
        ll_not_member = findViewById(R.id.ll_not_member);
        iv_search = findViewById(R.id.iv_search);
        iv_close.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        iv_search.setOnClickListener(this);


        ll_content.setBackground(BackgroundLibUtil.getWhite8());
        et_content.setBackground(BackgroundLibUtil.getFafafa2DefaultLineMax());
        tv_confirm.setBackground(BackgroundLibUtil.getThemeMax());
        // Returning false leaves the keyboard's default handling of the action in place; any
        // action other than search is ignored here.
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId ==EditorInfo.IME_ACTION_SEARCH){
                    searchUserByTel();
                }
                return false;
            }

        });

    }

    /**
     * The close icon dismisses, the search icon runs the same search as the keyboard action, and
     * confirm submits the found user.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
            break;
            case R.id.iv_search:
                searchUserByTel();
            break;
            case R.id.tv_confirm:
                unLimitInsert();
            break;
        }
    }

    /**
     * Refuses to send until a search has found a user and shows a prompt instead. The response is
     * parsed as a BaseRespon. When the server reports failure, its message is shown and the dialog
     * stays open.
     */
    private void unLimitInsert() {
        if (TextUtils.isEmpty(appUserId)){
            SToast.show(MyApplication.getInstance().getString(R.string.please_select_the_user_to_add));
            return;
        }
        IdRequest request = new IdRequest();
        request.setUserId(appUserId);
        new ClperactionsController(718, request, new StringCallBack(getOwnerActivity()) {
            @Override
            public void myError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse_(String response, int id) {
                Gson gson = new Gson();
                BaseRespon respon = gson.fromJson(response,BaseRespon.class);
                if (respon.isSuccess()){
                    if (onAddUserSuccessListener != null){
                        onAddUserSuccessListener.onSuccess();
                    }
                    dismiss();
                }else{
                    SToast.show(respon.getMsg());
                }
            }
        });
    }

    private void searchUserByTel() {
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            SToast.show(MyApplication.getInstance().getString(R.string.tele_login));
            return;
        }
        // Cleared before each search, so a request error, a not-found result or a failed search
        // keeps confirm blocked instead of adding the member from an earlier search.
        appUserId = null;
        IdRequest request = new IdRequest();
        request.setUserId(SharedPreManager.getShared().getUserId());
        request.setToken(TypeKey.getInstance().getToken());
        request.setTel(et_content.getText().toString());
        new UserController(126, request, new StringCallBack(getOwnerActivity()) {
            @Override
            public void myError(Call call, Exception e, int id) {
                // A request error is handled like finding no one: the member card is hidden and
                // the not-member panel is shown.
                ll_has_member.setVisibility(View.GONE);
                ll_not_member.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse_(String response, int id) {
                Gson gson = new Gson();
                SearchUserByTelV1Respon respon = gson.fromJson(response, SearchUserByTelV1Respon.class);
                if (respon.isSuccess()) {
                    // A successful response can still carry no user; that is the not-found case
                    // handled in the else branch.
                    if (respon.getData().getUser() != null) {
                        appUserId = respon.getData().getUser().getId();
                        ll_has_member.setVisibility(View.VISIBLE);
                        ll_not_member.setVisibility(View.GONE);
                        // The head image path goes through ExampleUtil.getAliPicAll before
                        // loading, with the default portrait as the placeholder.
                        GlideUtils.loadIntoUseFitWidth(getOwnerActivity(), ExampleUtil.getAliPicAll(respon.getData().getUser().getHeadImg()), R.mipmap.head_portrait, iv_head);
                        tv_name.setText(respon.getData().getUser().getNickName());
                        tv_real_name.setText(respon.getData().getUser().getName());
                        // Sex is compared with the localized "man" string; any other value,
                        // including null, gets the woman icon.
                        if (MyApplication.getInstance().getString(R.string.man).equals(respon.getData().getUser().getSex())) {
                            iv_genden.setImageResource(R.mipmap.icon_user_man);
                        } else {
                            iv_genden.setImageResource(R.mipmap.icon_user_woman);
                        }
                    } else {
                        ll_has_member.setVisibility(View.GONE);
                        ll_not_member.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A server-side failure shows its message and resets the panels to the
                    // not-found state.
                    SToast.show(respon.getMsg());
                    ll_has_member.setVisibility(View.GONE);
                    ll_not_member.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Optional; when it is unset, a successful add just closes the dialog.
     */
    public void setOnAddUserSuccessListener(OnAddUserSuccessListener onAddUserSuccessListener) {
        this.onAddUserSuccessListener = onAddUserSuccessListener;
    }

    public interface OnAddUserSuccessListener {
        void onSuccess();
    }
}
