/*
 * Shows a child's parent-child QR code with the child's name and ID. The coach can save the code
 * panel to the gallery, or reset the code after confirming. The code image arrives as a base64
 * string from ChildrenController (code 1804 fetches it, 1805 resets it) and is decoded into a
 * Bitmap. The screen slides up from the bottom when opened and slides back down on close or back.
 * Saving captures llSaveQrcode once and writes it once; later taps reuse the cached bitmap and
 * path until a new code image is shown.
 */
package com.ralrozo.coach.ui.children;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.controller.ChildrenController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetChildCodeRespon;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.dialog.ConfirmDialog;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.FileUtil;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import okhttp3.Call;

public class ChildrenQrCodeActivity extends BaseTitleActivity {
    private static String EXTRA_CHILD_ID = "extra_child_id";
    private static String EXTRA_NAME = "extra_name";
    @BindView(R.id.ll_save_qrcode)
    LinearLayout llSaveQrcode;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_id)
    TextView tvId;
    /**
     * Snapshot of llSaveQrcode, taken on the first save and reused until a new code is shown.
     */
    private Bitmap bitmap;
    /**
     * Set by the first save; while it is non-empty, a tap on save only toasts the existing path.
     */
    private String imgPath;
    private String childId;
    private String name;
    /**
     * Built lazily in showTipDialog; resetChildCode dismisses it on success, which relies on the
     * reset starting only from this dialog.
     */
    private ConfirmDialog confirmDialog;

    public static void newInstance(Activity activity, String childId, String name) {
        Intent intent = new Intent(activity, ChildrenQrCodeActivity.class);
        intent.putExtra(EXTRA_CHILD_ID, childId);
        intent.putExtra(EXTRA_NAME, name);
        activity.startActivity(intent);
        // The enter animation is set right after startActivity so it applies to this transition;
        // the exit side is 0, so the calling screen does not animate.
        activity.overridePendingTransition(R.anim.dialog_enter_sliding_from_bottom, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_children_qrcode);
        ButterKnife.bind(this);
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        childId = getIntent().getStringExtra(EXTRA_CHILD_ID);
        name = getIntent().getStringExtra(EXTRA_NAME);
    }

    private void initData() {
        getChildCode();
    }

    private void getChildCode(){
        IdRequest idRequest = new IdRequest();
        idRequest.setChildId(childId);
        new ChildrenController(1804, idRequest, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String his, int order) {
                GetChildCodeRespon respon = new Gson().fromJson(his, GetChildCodeRespon.class);
                if (respon.isSuccess()){
                    // If decoding yields null, the previous image stays in place.
                    Bitmap bitMap = base64ToFile(respon.getData().getQrCode());
                    if (bitMap != null) {
                        ivQrcode.setImageBitmap(bitMap);
                        ChildrenQrCodeActivity.this.bitmap = null;
                        ChildrenQrCodeActivity.this.imgPath = null;
                    }
                }else {
                    SToast.show(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int order) {

            }
        });
    }

    /**
     * Works like getChildCode but with code 1805. On success it closes the confirm dialog and
     * shows the new code; on failure the dialog stays open and the server message is toasted.
     */
    private void resetChildCode(){
        IdRequest idRequest = new IdRequest();
        idRequest.setChildId(childId);
        new ChildrenController(1805, idRequest, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String his, int order) {
                GetChildCodeRespon respon = new Gson().fromJson(his, GetChildCodeRespon.class);
                if (respon.isSuccess()){
                    confirmDialog.dismiss();
                    Bitmap bitMap = base64ToFile(respon.getData().getQrCode());
                    if (bitMap != null) {
                        ivQrcode.setImageBitmap(bitMap);
                        ChildrenQrCodeActivity.this.bitmap = null;
                        ChildrenQrCodeActivity.this.imgPath = null;
                    }
                }else {
                    SToast.show(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int order) {

            }
        });
    }

    private void initView() {
        // Sets the left title icon to the img_transparent resource; the screen is closed through
        // ivClose or the back key.
        getTitleView().getLeftImageView().setImageResource(R.mipmap.img_transparent);
        // The right title text opens the reset confirmation dialog.
        getTitleView().getRightTextView().setText(getString(R.string.reset_parent_child_code));
        getTitleView().getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialog();
            }
        });
        tvSave.setBackground(BackgroundLibUtil.getThemeMax());
        tvName.setText(name);
        tvId.setText("ID: " + childId);
        ivClose.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    private void showTipDialog() {
        // The dialog is built once with its text and listener, then only re-shown on later taps.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setBtnText(getString(R.string.confirm_reset));
            confirmDialog.setData(getString(R.string.reset_qrcode_tip));
            confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onClick(View view) {
                    resetChildCode();
                }
            });
        }
        confirmDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                // The exit animation is set after finish so the closing screen slides down.
                overridePendingTransition(0, R.anim.dialog_exit_sliding_to_bottom);
                break;
            case R.id.tv_save:
                getImagePath();
                break;
        }
    }

    /**
     * On the first tap with an empty imgPath, it captures the bitmap, saves it under the name
     * "photo_children_qrcode" in TypeKey.IMAGE_PATH, and stores IMAGE_PATH + "/" + the returned
     * file name. Later taps toast that same path without saving again. Both caches are cleared
     * whenever a new code image is shown, so the next tap saves the current code.
     */
    private String getImagePath() {

        if (TextUtils.isEmpty(imgPath)) {
            getBitmap();
            FileUtil util = FileUtil.getInstances();
            String fileName = util
                    .saveImageToGallery(getActivity(), bitmap, "photo_children_qrcode", TypeKey.IMAGE_PATH);
            imgPath = TypeKey.IMAGE_PATH + "/" + fileName;

        }
        SToast.show(getString(R.string.save_to_) + imgPath);
        return imgPath;
    }

    private void getBitmap() {
        // Enables and builds the drawing cache, then copies it with createBitmap, because
        // disabling the cache afterwards destroys the cached bitmap. The copy is what stays in the
        // bitmap field.
        if (bitmap == null) {
            /**得到View对应的bitmap*/
            llSaveQrcode.setDrawingCacheEnabled(true);
            llSaveQrcode.buildDrawingCache();
            bitmap = Bitmap.createBitmap(llSaveQrcode.getDrawingCache());
            llSaveQrcode.setDrawingCacheEnabled(false);
        }
    }

    private Bitmap base64ToFile(String result) {
        // Base64.decode throws on malformed input; decodeByteArray returns null when the bytes are
        // not a decodable image.
        byte[] decode = Base64.decode(result, Base64.DEFAULT);
        Bitmap decodeByteArray = BitmapFactory
                .decodeByteArray(decode, 0, decode.length);
        return decodeByteArray;
    }

    @Override
    protected boolean getScreenOricentationPortrait() {
        return false;
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.dialog_exit_sliding_to_bottom);
    }

    @Override
    protected boolean getFlagsSecure() {
        return true;
    }
}
