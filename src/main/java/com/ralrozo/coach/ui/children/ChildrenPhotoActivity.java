/*
 * Shows a child's photo and lets the coach retake it with the certificate camera. The child id and
 * photo path come from the intent; when no photo is given, the camera opens straight away during
 * onCreate. GlideUtils loads the image from the full path that ExampleUtil.getAliPicAll builds,
 * with a placeholder. A posted EHeadPicMessage reloads the image using the message text as the new
 * path.
 */
package com.ralrozo.coach.ui.children;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.event.EHeadPicMessage;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.coach.utils.camera.CameraActivity;
import com.ralrozo.coach.weight.SCircleImageView;

import org.greenrobot.eventbus.Subscribe;

public class ChildrenPhotoActivity extends BaseTitleActivity {
    /**
     * Intent keys written by newInstance and read back in getIntentData.
     */
    private static String EXTRA_CHILD_ID = "extra_child_id";
    private static String EXTRA_PHOTO = "extra_photo";
    @BindView(R.id.iv_photo)
    SCircleImageView ivPhoto;
    @BindView(R.id.tv_change)
    TextView tvChange;
    private String childId;
    private String photo;

    public static void newInstance(Activity activity, String childId, String photo) {
        Intent intent = new Intent(activity, ChildrenPhotoActivity.class);
        intent.putExtra(EXTRA_CHILD_ID, childId);
        intent.putExtra(EXTRA_PHOTO, photo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_children_photo);
        ButterKnife.bind(this);
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        childId = getIntent().getStringExtra(EXTRA_CHILD_ID);
        photo = getIntent().getStringExtra(EXTRA_PHOTO);
        // A null or empty photo means there is no picture yet, so the camera opens at once; this
        // screen still loads behind it and shows the placeholder.
        if (TextUtils.isEmpty(photo))
            CameraActivity.openCertificateCamera(getActivity(), childId);
    }

    private void initData() {
        // img_photo_child_empty is the placeholder image shown while loading or when the path
        // gives no image.
        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(photo),
                R.mipmap.img_photo_child_empty, ivPhoto);
    }

    private void initView() {
        getTitleView().getTitleTextView().setText(getString(R.string.children_photos));
        tvChange.setBackground(BackgroundLibUtil.getThemeMax());
        tvChange.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_change:
                // Reopens the camera for the same child id that was passed in the intent.
                CameraActivity.openCertificateCamera(getActivity(), childId);
                break;
        }
    }

    @Subscribe
    public void onEvent(EHeadPicMessage message) {
        GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(message.getMsg()),
                R.mipmap.img_photo_child_empty, ivPhoto);
    }
}
