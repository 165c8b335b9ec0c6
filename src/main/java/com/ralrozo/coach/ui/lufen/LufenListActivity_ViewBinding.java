/*
 * Binds LufenListActivity's five annotated view fields from the source view and nulls them on
 * unbind. The fields are the status-bar spacer, STitle, total text, header layout and fragment
 * container. When bound with ButterKnife.bind(activity), source is the window's decor view, so
 * setContentView must run first, as onCreate does.
 */
package com.ralrozo.coach.ui.lufen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.slibrary.view.STitle;

public class LufenListActivity_ViewBinding<T extends LufenListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LufenListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent, or for the typed lookups if the view is of the wrong
    // class, naming the field in the message.
    target.vStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'vStatusbar'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", STitle.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; after a successful one the bound fields and the target are
    // all null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vStatusbar = null;
    target.title = null;
    target.tvTotal = null;
    target.llImage = null;
    target.flContent = null;

    this.target = null;
  }
}
