/*
 * Looks up the six views of PtMemberSearchActivity by id and assigns them to its fields, then
 * nulls them again on unbind. The constructor takes the activity and the view to search, and every
 * lookup must succeed.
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

public class PtMemberSearchActivity_ViewBinding<T extends PtMemberSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PtMemberSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class. The quoted
    // field name is used in that error.
    target.searchCancerTv = Utils.findRequiredViewAsType(source, R.id.searchCancerTv, "field 'searchCancerTv'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.searchContentET, "field 'editText'", EditText.class);
    target.searchDeleIv = Utils.findRequiredViewAsType(source, R.id.searchDeleIv, "field 'searchDeleIv'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.searchMemberList, "field 'listView'", ListView.class);
    target.vStateLayout = Utils.findRequiredViewAsType(source, R.id.v_state_layout, "field 'vStateLayout'", StateLayout.class);
    target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_smart_refresh_layout, "field 'vSmartRefreshLayout'", SSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once; after target is nulled below, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are nulled so the activity stops holding its views after unbinding.
    target.searchCancerTv = null;
    target.editText = null;
    target.searchDeleIv = null;
    target.listView = null;
    target.vStateLayout = null;
    target.vSmartRefreshLayout = null;
  }
}
