/*
 * Stand-in for PictureSelector 2.x's selection model (com.luck.picture.lib.PictureSelectionModel).
 * The options only shape the library's own picker screen, which the stand-in does not have, so they
 * are accepted and ignored; forResult starts the pick request (see PictureSelector).
 */
package com.luck.picture.lib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector mSelector;

    /**
     * The mime type is dropped, so every request starts the same intent whatever type was asked
     * for.
     */
    PictureSelectionModel(PictureSelector selector, int mimeType) {
        mSelector = selector;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean enable) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel isGif(boolean enable) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        return this;
    }

    /**
     * 结果通过 onActivityResult(requestCode, RESULT_OK, PictureSelector.putIntentResult(...)) 返回
     */
    public void forResult(int requestCode) {
        try {
            mSelector.getActivity().startActivityForResult(new Intent(PictureSelector.ACTION_PICK), requestCode);
        } catch (ActivityNotFoundException e) {
            // When nothing handles ACTION_PICK the request is only logged and onActivityResult
            // never comes, whereas the library opens its own picker activity.
            Log.w("PictureSelector", "no gallery", e);
        }
    }
}
