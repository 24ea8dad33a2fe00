/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields from the inflated view, and
 * unbind nulls them again.
 */
package com.lorvira.yun.activitys.customer.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvira.yun.R;

public class FollowLogFragment_ViewBinding implements Unbinder {
  private FollowLogFragment target;

  @UiThread
  public FollowLogFragment_ViewBinding(FollowLogFragment target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view has the wrong type, naming the field in
    // the error.
    target.rvFollowLog = Utils.findRequiredViewAsType(source, R.id.rvFollowLog, "field 'rvFollowLog'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowLogFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFollowLog = null;
    target.refreshLayout = null;
  }
}
