/*
 * Connects FuYanActivity's tvSPFY field to the view with that id and nulls it again on unbind; the
 * one-argument constructor looks it up under the window's decor view.
 */
package com.lorvira.yun.improve.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.VerticalItemView;

public class FuYanActivity_ViewBinding implements Unbinder {
  private FuYanActivity target;

  @UiThread
  public FuYanActivity_ViewBinding(FuYanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuYanActivity_ViewBinding(FuYanActivity target, View source) {
    this.target = target;

    // The description string names the field in the error ButterKnife raises when the view is
    // absent or of another type.
    target.tvSPFY = Utils.findRequiredViewAsType(source, R.id.tvSPFY, "field 'tvSPFY'", VerticalItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuYanActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSPFY = null;
  }
}
