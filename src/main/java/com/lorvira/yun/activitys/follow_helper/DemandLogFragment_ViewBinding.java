/*
 * Attaches DemandLogFragment's rvDemandLog to the view with that id under a root view, and unbind
 * clears it again under Butterknife's Unbinder contract.
 */
package com.lorvira.yun.activitys.follow_helper;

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

    // A view with id rvDemandLog must exist under source as a RecyclerView; the quoted text names
    // the field in the failure message.
    target.rvDemandLog = Utils.findRequiredViewAsType(source, R.id.rvDemandLog, "field 'rvDemandLog'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandLogFragment target = this.target;
    // unbind works only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDemandLog = null;
  }
}
