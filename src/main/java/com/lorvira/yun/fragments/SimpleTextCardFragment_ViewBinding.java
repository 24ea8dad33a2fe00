/*
 * Connects SimpleTextCardFragment's two text views to their ids in the inflated view. unbind nulls
 * them and throws if called twice; the nulled tvBaseInfo is what lets onResult skip a destroyed
 * view.
 */
package com.lorvira.yun.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class SimpleTextCardFragment_ViewBinding implements Unbinder {
  private SimpleTextCardFragment target;

  @UiThread
  public SimpleTextCardFragment_ViewBinding(SimpleTextCardFragment target, View source) {
    this.target = target;

    target.tvBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_base_info, "field 'tvBaseInfo'", TextView.class);
    target.tvCustomerRequest = Utils.findRequiredViewAsType(source, R.id.tv_customer_request, "field 'tvCustomerRequest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleTextCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseInfo = null;
    target.tvCustomerRequest = null;
  }
}
