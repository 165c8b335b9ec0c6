/*
 * Shows the details of one package reduction record. ButterKnife binds the view fields in init,
 * and initView then styles them and wires the close and submit clicks. setData sends request 1604
 * with the token, the sys user id and the record id. A successful reply fills the title, valid
 * date, price, price description and tag. Both buttons only dismiss the dialog.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.PackageReduceController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetCoursePackageRespon;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.STextUtil;
import com.google.gson.Gson;

import okhttp3.Call;

/**
 * 套餐减免信息对话框
 */
public class PackageReductionInfoDialog extends BaseAppDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_jie)
    TextView tvJie;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public PackageReductionInfoDialog(Activity activity) {
        super(activity);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_package_reduction_info);
        // bind must come after setContentView, so the ids can be found in the content, and before
        // initView, which uses the bound fields.
        ButterKnife.bind(this);

        // 去除dialog默认的内边距
        paddings(0);
        initView();
    }

    private void initView() {

        clContent.setBackground(BackgroundLibUtil.getDrawable(R.dimen.px20dp, R.color.white, R.color.default_line, R.dimen.px2dp));

        tvLabel.setBackground(BackgroundLibUtil.getDrawable(R.dimen.px1000dp, R.color.color_f66e60, R.color.color_f66e60, R.dimen.px0dp));

        // The price and the text in parentheses share the tag's red color.
        tvPrice.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.color_f66e60));
        tvJie.setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.color_f66e60));

        tvSubmit.setBackground(BackgroundLibUtil.getThemeMax());

        ivClose.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both ids fall through to the same dismiss.
            case R.id.iv_close:
            case R.id.tv_submit:
                dismiss();
                break;
        }
    }


    public void setData(String reduceRecordId) {
        IdRequest request = new IdRequest();
        request.setToken(TypeKey.getInstance().getToken());
        request.setSysUserId(SharedPreManager.getShared().getSysUserId());
        request.setReduceRecordId(reduceRecordId);

        new PackageReduceController(1604, request, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                GetCoursePackageRespon respon = new Gson().fromJson(response, GetCoursePackageRespon.class);
                if (respon.isSuccess()) {
                    tvTitle.setText(respon.getData().getPackageInfo());
                    tvTime.setText(respon.getData().getValidDate());
                    // The text is "￥" plus the total price, e.g. "￥199"; getScaleSizeString also
                    // receives "￥" and 0.66f.
                    tvPrice.setText(STextUtil.getScaleSizeString("￥" + respon.getData().getTotalPrice(), "￥", 0.66f));
                    // The price description is wrapped in full-width parentheses, e.g. "（desc）".
                    tvJie.setText("（" + respon.getData().getTotalPriceDes() + "）");
                    tvLabel.setText(respon.getData().getDesTag());
                } else {
                    showToast(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }
}
