/*
 * Binds DemandDetailActivity's rvDemand and header fields from a root view and clears them on
 * unbind. The one-argument constructor uses the activity window's decor view as that root, so the
 * content view must already be set when it runs.
 */
package com.lorvira.yun.activitys.customer.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.HeaderView;

public class DemandDetailActivity_ViewBinding implements Unbinder {
  private DemandDetailActivity target;

  @UiThread
  public DemandDetailActivity_ViewBinding(DemandDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandDetailActivity_ViewBinding(DemandDetailActivity target, View source) {
    this.target = target;

    target.rvDemand = Utils.findRequiredViewAsType(source, R.id.rvDemand, "field 'rvDemand'", RecyclerView.class);
    // Each lookup throws if its id is missing or its view has the wrong type. A layout without a
    // header therefore fails at bind time rather than at first use.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandDetailActivity target = this.target;
    // unbind can succeed only once. The target reference is cleared before the fields, so any
    // later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDemand = null;
    target.header = null;
  }
}
