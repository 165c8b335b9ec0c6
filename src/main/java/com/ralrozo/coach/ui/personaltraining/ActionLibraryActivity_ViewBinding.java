/*
 * Binds the add button and the two lists of ActionLibraryActivity into its fields, and sets them
 * back to null on unbind.
 */
package com.ralrozo.coach.ui.personaltraining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;

public class ActionLibraryActivity_ViewBinding<T extends ActionLibraryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActionLibraryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.addLibraryTv = Utils.findRequiredViewAsType(source, R.id.addLibraryTv, "field 'addLibraryTv'", TextView.class);
    target.librayActionSR = Utils.findRequiredViewAsType(source, R.id.librayActionSR, "field 'librayActionSR'", SRecyclerView.class);
    target.librayContentSR = Utils.findRequiredViewAsType(source, R.id.librayContentSR, "field 'librayContentSR'", SRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addLibraryTv = null;
    target.librayActionSR = null;
    target.librayContentSR = null;

    this.target = null;
  }
}
