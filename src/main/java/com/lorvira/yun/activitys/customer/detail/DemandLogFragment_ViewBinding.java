/*
 * Binds DemandLogFragment's rvDemandLog field from a root view by id, and nulls it again on
 * unbind.
 */
package com.lorvira.yun.activitys.customer.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class DemandLogFragment_ViewBinding implements Unbinder {
  private DemandLogFragment target;

  @UiThread
  public DemandLogFragment_ViewBinding(DemandLogFragment target, View source) {
    this.target = target;

    // Throws at bind time if rvDemandLog is absent from source or is not a RecyclerView.
    target.rvDemandLog = Utils.findRequiredViewAsType(source, R.id.rvDemandLog, "field 'rvDemandLog'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandLogFragment target = this.target;
    // Guards against a second unbind: target is cleared before the field, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDemandLog = null;
  }
}
