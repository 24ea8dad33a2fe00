/*
 * Binds DemandDetailActivity's TabLayout and eight detail TextViews by resource id, and clears
 * them again on unbind. The binder keeps a reference to the activity only between construction and
 * unbind(). After unbind() that reference is null, so a second call is rejected.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class DemandDetailActivity_ViewBinding implements Unbinder {
  private DemandDetailActivity target;

  @UiThread
  public DemandDetailActivity_ViewBinding(DemandDetailActivity target) {
    // Uses the window's decor view as the search root. The activity's content must already be set,
    // or none of the required ids can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandDetailActivity_ViewBinding(DemandDetailActivity target, View source) {
    // The target is saved before the lookups. Every field below is written straight into the
    // activity.
    this.target = target;

    // findRequiredViewAsType fails, with the quoted field name in its message, if the id is
    // missing or the view is not the given class. One wrong id stops the whole binding.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvDemandType = Utils.findRequiredViewAsType(source, R.id.tvDemandType, "field 'tvDemandType'", TextView.class);
    target.tvLoanMoney = Utils.findRequiredViewAsType(source, R.id.tvLoanMoney, "field 'tvLoanMoney'", TextView.class);
    target.tvSourceRank = Utils.findRequiredViewAsType(source, R.id.tvSourceRank, "field 'tvSourceRank'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvDetailLocation = Utils.findRequiredViewAsType(source, R.id.tvDetailLocation, "field 'tvDetailLocation'", TextView.class);
    target.tvAreaSize = Utils.findRequiredViewAsType(source, R.id.tvAreaSize, "field 'tvAreaSize'", TextView.class);
    target.tvDetailCommand = Utils.findRequiredViewAsType(source, R.id.tvDetailCommand, "field 'tvDetailCommand'", TextView.class);
    target.tvBeiZhu = Utils.findRequiredViewAsType(source, R.id.tvBeiZhu, "field 'tvBeiZhu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local and nulling the field first makes a repeated unbind() reach
    // the exception below. The views are then released from the local copy.
    DemandDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tvDemandType = null;
    target.tvLoanMoney = null;
    target.tvSourceRank = null;
    target.tvLocation = null;
    target.tvDetailLocation = null;
    target.tvAreaSize = null;
    target.tvDetailCommand = null;
    target.tvBeiZhu = null;
  }
}
