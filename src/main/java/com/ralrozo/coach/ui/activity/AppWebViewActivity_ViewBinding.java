/*
 * Binds the webview and fl_content fields of an AppWebViewActivity to views found by id under the
 * given root, and throws when a required view is missing or has the wrong type. unbind nulls both
 * fields and the stored target, so a second call throws IllegalStateException.
 */
package com.ralrozo.coach.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.slibrary.view.webview.SWebView;

public class AppWebViewActivity_ViewBinding<T extends AppWebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AppWebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", SWebView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.fl_content = null;

    this.target = null;
  }
}
