/*
 * Binds DemandDetailFragment's ten detail TextViews from the fragment's view tree, and releases
 * them on unbind. The only constructor needs the root view passed in explicitly, because a
 * fragment has no window to fall back on. It holds the fragment only until unbind(), and a second
 * unbind() throws.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class DemandDetailFragment_ViewBinding implements Unbinder {
  private DemandDetailFragment target;

  @UiThread
  public DemandDetailFragment_ViewBinding(DemandDetailFragment target, View source) {
    this.target = target;

    target.tvDemandType = Utils.findRequiredViewAsType(source, R.id.tvDemandType, "field 'tvDemandType'", TextView.class);
    target.tvLoanMoney = Utils.findRequiredViewAsType(source, R.id.tvLoanMoney, "field 'tvLoanMoney'", TextView.class);
    target.tvSourceRank = Utils.findRequiredViewAsType(source, R.id.tvSourceRank, "field 'tvSourceRank'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvDetailLocation = Utils.findRequiredViewAsType(source, R.id.tvDetailLocation, "field 'tvDetailLocation'", TextView.class);
    target.tvAreaSize = Utils.findRequiredViewAsType(source, R.id.tvAreaSize, "field 'tvAreaSize'", TextView.class);
    target.tvDetailCommand = Utils.findRequiredViewAsType(source, R.id.tvDetailCommand, "field 'tvDetailCommand'", TextView.class);
    target.tvBeiZhu = Utils.findRequiredViewAsType(source, R.id.tvBeiZhu, "field 'tvBeiZhu'", TextView.class);
    // The demand number and creation-time views are bound here too. The fragment writes to both
    // when a detail loads.
    target.tvDemandNum = Utils.findRequiredViewAsType(source, R.id.tvDemandNum, "field 'tvDemandNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the stored target before clearing the views makes a repeated unbind() fail at the
    // check above.
    DemandDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDemandType = null;
    target.tvLoanMoney = null;
    target.tvSourceRank = null;
    target.tvLocation = null;
    target.tvDetailLocation = null;
    target.tvAreaSize = null;
    target.tvDetailCommand = null;
    target.tvBeiZhu = null;
    target.tvDemandNum = null;
    target.tvCreateTime = null;
  }
}
