/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector): the gallery is a device,
 * so no picker screen is opened.
 * Hook: forResult(requestCode) calls activity.startActivityForResult(new Intent(ACTION_PICK), requestCode)
 * (no activity handles ACTION_PICK; the start is recorded, e.g. by Robolectric). Whoever plays the gallery
 * answers that request with RESULT_OK and putIntentResult(paths); obtainMultipleResult(data) then reads
 * the paths back as LocalMedia, as the library's result path does.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Action of the intent forResult starts. */
    public static final String ACTION_PICK = "com.luck.picture.lib.action.PICK";
    /** Result extra: the picked file paths (ArrayList<String>). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    Activity getActivity() {
        return mActivity;
    }

    /**
     * 选择结果 Intent：设备一方用它回答 forResult 发出的请求
     */
    public static Intent putIntentResult(List<String> paths) {
        return new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION, new ArrayList<>(paths));
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION);
        if (paths != null) {
            for (String path : paths) {
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                result.add(media);
            }
        }
        return result;
    }
}
