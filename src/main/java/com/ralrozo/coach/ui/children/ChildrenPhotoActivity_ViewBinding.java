/*
 * Assigns ChildrenPhotoActivity's two view fields from views found by id in a source view, and
 * nulls them again in unbind.
 */
package com.ralrozo.coach.ui.children;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SCircleImageView;

public class ChildrenPhotoActivity_ViewBinding<T extends ChildrenPhotoActivity> implements Unbinder {
  protected T target;

  /**
   * This must run on the UI thread, after the layout containing both ids has been inflated into
   * source.
   */
  @UiThread
  public ChildrenPhotoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, and its message names the field.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", SCircleImageView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;
    target.tvChange = null;

    // Clearing target drops the reference to the activity so this binding does not keep it alive.
    this.target = null;
  }
}
