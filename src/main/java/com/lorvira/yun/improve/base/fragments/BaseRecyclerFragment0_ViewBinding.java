/*
 * Binds the RecyclerView and refresh layout of BaseRecyclerFragment0 by id from the given root,
 * and unbind sets both fields back to null.
 */
package com.lorvira.yun.improve.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvira.yun.R;

public class BaseRecyclerFragment0_ViewBinding implements Unbinder {
  private BaseRecyclerFragment0 target;

  @UiThread
  public BaseRecyclerFragment0_ViewBinding(BaseRecyclerFragment0 target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the error
    // message names the field.
    target.mRvFragment = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvFragment'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecyclerFragment0 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any second unbind fails the null check above.
    this.target = null;

    target.mRvFragment = null;
    target.mRefreshLayout = null;
  }
}
