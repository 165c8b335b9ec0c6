/*
 * Asks the user to confirm binding a member to the current account. setData stores the teacher and
 * member info and shows both avatars and names. Submit sends request 1404 with the logged-in user
 * id, sys user id and token, and with the member's user id as appUserId. On success it passes the
 * member's nickname to the OnSuccessListener. The dialog does not dismiss itself on success, and
 * submit reads data, so setData must run before the submit button is tapped.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.controller.PackagesaleController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.BaseRespon;
import com.ralrozo.coach.respon.GetTeacherAndUserBaseInfoData;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import okhttp3.Call;

public class PerTraBindMemberDialog extends BaseAppDialog {
    private ConstraintLayout cl_content;
    private ImageView iv_close;
    private ImageView iv_saler;
    private TextView tv_submit;
    private ImageView iv_user;
    private TextView tv_saler;
    private TextView tv_user;

    PerTraBindSuccessDialog dialog;
    private OnSuccessListener onSuccessListener;
    private GetTeacherAndUserBaseInfoData data;

    public PerTraBindMemberDialog(Activity activity) {
        super(activity);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_per_tra_bind_member);
        // 去除dialog默认的内边距
        paddings(0);
        initView();
    }

    private void initView() {
        cl_content = (ConstraintLayout) findViewById(R.id.cl_content);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        iv_saler = (ImageView) findViewById(R.id.iv_saler);
        iv_user = (ImageView) findViewById(R.id.iv_user);
        tv_saler = (TextView) findViewById(R.id.tv_saler);
        tv_user = (TextView) findViewById(R.id.tv_user);

        cl_content.setBackground(BackgroundLibUtil.getWhiteAll20());
        tv_submit.setBackground(BackgroundLibUtil.getThemeMax());

        iv_close.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit:
                // The id sent is the member's id taken from the data given to setData.
                bindUser(data.getUserId());
                break;
        }
    }

    /**
     * 绑定会员用户id
     *
     * @param appUserId
     */
    private void bindUser(String appUserId) {
        IdRequest request = new IdRequest();
        request.setUserId(SharedPreManager.getShared().getUserId());
        request.setSysUserId(SharedPreManager.getShared().getSysUserId());
        request.setToken(TypeKey.getInstance().getToken());
        request.setAppUserId(appUserId);
        new PackagesaleController(1404, request, new StringCallBack() {

            @Override
            public void onResponse_(String response, int id) {
                BaseRespon respon = new Gson().fromJson(response, BaseRespon.class);
                if (respon.isSuccess()) {
                    // The listener is optional; without one, success shows nothing and the dialog
                    // stays open.
                    if (onSuccessListener != null) {
                        onSuccessListener.onSuccess(data.getUserNickName());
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

    public void setData(GetTeacherAndUserBaseInfoData data) {
        this.data = data;
        // Both avatars load through getAliPicAll, with head_portrait as the placeholder.
        GlideUtils.loadIntoUseFitWidth(getOwnerActivity(), ExampleUtil.getAliPicAll(data.getTeacherHeadPic()), R.mipmap.head_portrait, iv_saler);
        GlideUtils.loadIntoUseFitWidth(getOwnerActivity(), ExampleUtil.getAliPicAll(data.getUserHeadPic()), R.mipmap.head_portrait, iv_user);
        tv_saler.setText(data.getTeacherName());
        tv_user.setText(data.getUserNickName());
    }

    /**
     * 设置绑定成功后的监听器
     *
     * @param onSuccessListener
     */
    public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
        // The listener is called only when the bind request succeeds.
        this.onSuccessListener = onSuccessListener;
    }

    /**
     * Receives the nickname of the member that was just bound.
     */
    public interface OnSuccessListener {
        void onSuccess(String userNickName);
    }
}
