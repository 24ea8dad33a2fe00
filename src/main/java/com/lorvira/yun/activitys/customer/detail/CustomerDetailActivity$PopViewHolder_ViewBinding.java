/*
 * Looks up the six popup-menu views by id under a source view and stores them in the fields of a
 * CustomerDetailActivity.PopViewHolder. unbind later sets those fields to null, so the holder no
 * longer refers to the views.
 */
package com.lorvira.yun.activitys.customer.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class CustomerDetailActivity$PopViewHolder_ViewBinding implements Unbinder {
  private CustomerDetailActivity.PopViewHolder target;

  /**
   * Each lookup fails if the id is missing or the view has another class, so the
   * pop_customer_detail layout must contain all six ids with these view types.
   */
  @UiThread
  public CustomerDetailActivity$PopViewHolder_ViewBinding(CustomerDetailActivity.PopViewHolder target,
      View source) {
    this.target = target;

    target.mTvAllDemand = Utils.findRequiredViewAsType(source, R.id.tv_all_demand, "field 'mTvAllDemand'", TextView.class);
    target.mTvAddDemand = Utils.findRequiredViewAsType(source, R.id.tv_add_demand, "field 'mTvAddDemand'", TextView.class);
    target.mTvAddNote = Utils.findRequiredViewAsType(source, R.id.tv_add_note, "field 'mTvAddNote'", TextView.class);
    target.mTvEditCustomer = Utils.findRequiredViewAsType(source, R.id.tv_edit_customer, "field 'mTvEditCustomer'", TextView.class);
    target.mTvEditInfo = Utils.findRequiredViewAsType(source, R.id.tv_edit_info, "field 'mTvEditInfo'", TextView.class);
    target.rl_dialog_container = Utils.findRequiredViewAsType(source, R.id.rl_dialog_container, "field 'rl_dialog_container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailActivity.PopViewHolder target = this.target;
    // A second unbind call throws, because target is cleared before the holder fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAllDemand = null;
    target.mTvAddDemand = null;
    target.mTvAddNote = null;
    target.mTvEditCustomer = null;
    target.mTvEditInfo = null;
    target.rl_dialog_container = null;
  }
}
