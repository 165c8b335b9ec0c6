/*
 * Butter Knife binder for the edit screen. The constructor looks up each of the screen's thirteen
 * views in the source view by id and assigns it to the matching field of the target. If a view is
 * missing or has the wrong type, it fails with a message naming the field. unbind sets those
 * fields back to null and drops the target, so it can run only once.
 */
package com.ralrozo.coach.ui.personaltraining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.CircleProgressView;
import com.ralrozo.coach.weight.SCircleImageView;
import com.ralrozo.coach.weight.SRecyclerView;

/**
 * The type parameter lets the same binder fill the fields of any subclass of the activity.
 */
public class PerTraCourseRecordEditActivity_ViewBinding<T extends PerTraCourseRecordEditActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread. The quoted field names are used only in the error text.
   */
  @UiThread
  public PerTraCourseRecordEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", SRecyclerView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", SCircleImageView.class);
    target.etVideo = Utils.findRequiredViewAsType(source, R.id.et_video, "field 'etVideo'", EditText.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.flVideoHave = Utils.findRequiredViewAsType(source, R.id.fl_video_have, "field 'flVideoHave'", FrameLayout.class);
    target.llVideoNo = Utils.findRequiredViewAsType(source, R.id.ll_video_no, "field 'llVideoNo'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.vCpv = Utils.findRequiredViewAsType(source, R.id.v_cpv, "field 'vCpv'", CircleProgressView.class);
    target.flVideoUploading = Utils.findRequiredViewAsType(source, R.id.fl_video_uploading, "field 'flVideoUploading'", FrameLayout.class);
    target.ivVideoUploading = Utils.findRequiredViewAsType(source, R.id.iv_video_uploading, "field 'ivVideoUploading'", SCircleImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvItem = null;
    target.llItem = null;
    target.ivVideo = null;
    target.etVideo = null;
    target.tvVideo = null;
    target.tvAdd = null;
    target.flVideoHave = null;
    target.llVideoNo = null;
    target.tvSave = null;
    target.ivDel = null;
    target.vCpv = null;
    target.flVideoUploading = null;
    target.ivVideoUploading = null;

    // Clearing target releases this binder's reference to the activity.
    this.target = null;
  }
}
