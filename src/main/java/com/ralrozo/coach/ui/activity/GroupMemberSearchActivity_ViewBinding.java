/*
 * Attaches and detaches the search screen's views. The constructor looks up each required view by
 * id in the source view, casts it to the field's type and assigns it to the activity, and unbind
 * sets every field back to null and drops the target. A missing id or a view of the wrong type
 * fails during lookup, so the layout must contain all six ids with matching types.
 */
package com.ralrozo.coach.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;

public class GroupMemberSearchActivity_ViewBinding<T extends GroupMemberSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupMemberSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.searchCancerTv = Utils.findRequiredViewAsType(source, R.id.searchCancerTv, "field 'searchCancerTv'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.searchContentET, "field 'editText'", EditText.class);
    target.searchDeleIv = Utils.findRequiredViewAsType(source, R.id.searchDeleIv, "field 'searchDeleIv'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.searchMemberList, "field 'listView'", ListView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchCancerTv = null;
    target.editText = null;
    target.searchDeleIv = null;
    target.listView = null;
    target.vStateLayout = null;
    target.vSmartRefreshLayout = null;

    this.target = null;
  }
}
