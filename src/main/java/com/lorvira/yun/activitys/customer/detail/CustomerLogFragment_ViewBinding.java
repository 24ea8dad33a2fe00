/*
 * Binds CustomerLogFragment's rvLog field to the view with id rvLog inside a given root, and
 * clears the field again on unbind.
 */
package com.lorvira.yun.activitys.customer.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class CustomerLogFragment_ViewBinding implements Unbinder {
  private CustomerLogFragment target;

  @UiThread
  public CustomerLogFragment_ViewBinding(CustomerLogFragment target, View source) {
    this.target = target;

    // Throws if source has no view with this id or that view is not a RecyclerView; the quoted
    // field name goes into that error.
    target.rvLog = Utils.findRequiredViewAsType(source, R.id.rvLog, "field 'rvLog'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerLogFragment target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLog = null;
  }
}
