/*
 * Binds the home activity's views into its fields and wires its four click targets, then undoes
 * both on unbind. The constructor looks up each view id under a root view. It casts each view to
 * the field's type and stores it straight into the activity. The four LinearLayouts also get a
 * debouncing click listener that forwards to the activity's onViewClicked, and those same views
 * are kept in this object. unbind must run once, after binding: it nulls every bound field, then
 * detaches the four listeners through the kept references.
 */
package com.lorvira.yun.improve.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorvira.yun.R;

public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks that unbind has already run.
   */
  private HomePageActivity target;

  /**
   * The four clickable views are kept here as well as in the activity so unbind can still remove
   * their listeners after it has nulled the activity's fields.
   */
  private View viewLlWDKH;
  private View viewLlGJZS;
  private View viewLlWDSQ;
  private View viewLlSPGL;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the activity;
   * otherwise the required lookups below find no views and throw.
   */
  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each required lookup throws with its description string if the id
   * is absent, and each cast throws if the view is not of the requested class, so binding stops at
   * the first mismatch.
   */
  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps here because the raw view is also needed for the
    // listener and for viewLlWDKH.
    view = Utils.findRequiredView(source, R.id.llWDKH, "field 'llWDKH' and method 'onViewClicked'");
    target.llWDKH = Utils.castView(view, R.id.llWDKH, "field 'llWDKH'", LinearLayout.class);
    viewLlWDKH = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished. It passes the clicked view, so onViewClicked has to tell the four layouts apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGJZS, "field 'llGJZS' and method 'onViewClicked'");
    target.llGJZS = Utils.castView(view, R.id.llGJZS, "field 'llGJZS'", LinearLayout.class);
    viewLlGJZS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWDSQ, "field 'llWDSQ' and method 'onViewClicked'");
    target.llWDSQ = Utils.castView(view, R.id.llWDSQ, "field 'llWDSQ'", LinearLayout.class);
    viewLlWDSQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSPGL, "field 'llSPGL' and method 'onViewClicked'");
    target.llSPGL = Utils.castView(view, R.id.llSPGL, "field 'llSPGL'", LinearLayout.class);
    viewLlSPGL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are only assigned to fields with no listener, so lookup and cast are
    // done in one call.
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    target.tvMTL = Utils.findRequiredViewAsType(source, R.id.tvMTL, "field 'tvMTL'", TextView.class);
    target.tvGJL = Utils.findRequiredViewAsType(source, R.id.tvGJL, "field 'tvGJL'", TextView.class);
    target.tvQDL = Utils.findRequiredViewAsType(source, R.id.tvQDL, "field 'tvQDL'", TextView.class);
    target.tvBuMenRenYuan = Utils.findRequiredViewAsType(source, R.id.tvBuMenRenYuan, "field 'tvBuMenRenYuan'", TextView.class);
    target.tvYeJiTime = Utils.findRequiredViewAsType(source, R.id.tvYeJiTime, "field 'tvYeJiTime'", TextView.class);
    target.tvYeJIBuMen = Utils.findRequiredViewAsType(source, R.id.tvYeJIBuMen, "field 'tvYeJIBuMen'", TextView.class);
    target.tvYeJiED = Utils.findRequiredViewAsType(source, R.id.tvYeJiED, "field 'tvYeJiED'", TextView.class);
    target.tvYeJiPM = Utils.findRequiredViewAsType(source, R.id.tvYeJiPM, "field 'tvYeJiPM'", TextView.class);
    target.ivHelper = Utils.findRequiredViewAsType(source, R.id.ivHelper, "field 'ivHelper'", ImageView.class);
    target.tvYeJiZW = Utils.findRequiredViewAsType(source, R.id.tvYeJiZW, "field 'tvYeJiZW'", TextView.class);
    target.rvJFYW = Utils.findRequiredViewAsType(source, R.id.rvJFYW, "field 'rvJFYW'", RecyclerView.class);
    target.rvZFYW = Utils.findRequiredViewAsType(source, R.id.rvZFYW, "field 'rvZFYW'", RecyclerView.class);
    target.ivWDKH = Utils.findRequiredViewAsType(source, R.id.ivWDKH, "field 'ivWDKH'", ImageView.class);
    target.ivGJZS = Utils.findRequiredViewAsType(source, R.id.ivGJZS, "field 'ivGJZS'", ImageView.class);
    target.ivWDSQ = Utils.findRequiredViewAsType(source, R.id.ivWDSQ, "field 'ivWDSQ'", ImageView.class);
    target.ivSPGL = Utils.findRequiredViewAsType(source, R.id.ivSPGL, "field 'ivSPGL'", ImageView.class);
    target.tvShowED = Utils.findRequiredViewAsType(source, R.id.tvShowED, "field 'tvShowED'", TextView.class);
    target.tvTuanDuiZongEDu = Utils.findRequiredViewAsType(source, R.id.tvTuanDuiZongEDu, "field 'tvTuanDuiZongEDu'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tvGroupPeople = Utils.findRequiredViewAsType(source, R.id.tvGroupPeople, "field 'tvGroupPeople'", TextView.class);
    target.tvDateRange = Utils.findRequiredViewAsType(source, R.id.tvDateRange, "field 'tvDateRange'", TextView.class);
    target.tvNewCustomer = Utils.findRequiredViewAsType(source, R.id.tvNewCustomer, "field 'tvNewCustomer'", TextView.class);
    target.tvNewDemand = Utils.findRequiredViewAsType(source, R.id.tvNewDemand, "field 'tvNewDemand'", TextView.class);
    target.tvNewNote = Utils.findRequiredViewAsType(source, R.id.tvNewNote, "field 'tvNewNote'", TextView.class);
    // From here the ids drop the field's leading "m" (id TDRJ fills mTDRJ). The quoted text names
    // the field only for error messages.
    target.mTDRJ = Utils.findRequiredViewAsType(source, R.id.TDRJ, "field 'mTDRJ'", TextView.class);
    target.mMTL = Utils.findRequiredViewAsType(source, R.id.MTL, "field 'mMTL'", TextView.class);
    target.mGJL = Utils.findRequiredViewAsType(source, R.id.GJL, "field 'mGJL'", TextView.class);
    target.mQDL = Utils.findRequiredViewAsType(source, R.id.QDL, "field 'mQDL'", TextView.class);
    target.mYJMX = Utils.findRequiredViewAsType(source, R.id.YJMX, "field 'mYJMX'", TextView.class);
    target.mED = Utils.findRequiredViewAsType(source, R.id.ED, "field 'mED'", TextView.class);
    target.mL = Utils.findRequiredViewAsType(source, R.id.L, "field 'mL'", TextView.class);
    target.mXZKH = Utils.findRequiredViewAsType(source, R.id.XZKH, "field 'mXZKH'", LinearLayout.class);
    target.mL1 = Utils.findRequiredViewAsType(source, R.id.L1, "field 'mL1'", TextView.class);
    target.mXZXQ = Utils.findRequiredViewAsType(source, R.id.XZXQ, "field 'mXZXQ'", LinearLayout.class);
    target.mL2 = Utils.findRequiredViewAsType(source, R.id.L2, "field 'mL2'", TextView.class);
    target.mXZBJ = Utils.findRequiredViewAsType(source, R.id.XZBJ, "field 'mXZBJ'", LinearLayout.class);
    target.mL3 = Utils.findRequiredViewAsType(source, R.id.L3, "field 'mL3'", TextView.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    target.mTvReminderCount = Utils.findRequiredViewAsType(source, R.id.tv_reminder_count, "field 'mTvReminderCount'", TextView.class);
  }

  /**
   * Callers that override this must call super, or the fields and listeners stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePageActivity target = this.target;
    // A second call, or a call after construction failed to assign target, fails here rather than
    // touching a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so even if a later step threw, a retry would
    // report the bindings as cleared.
    this.target = null;

    // After this point, any use of these fields in the activity sees null, so activity code
    // running after unbind must not reach them.
    target.llWDKH = null;
    target.llGJZS = null;
    target.llWDSQ = null;
    target.llSPGL = null;
    target.tvGroupName = null;
    target.rvRank = null;
    target.tvMTL = null;
    target.tvGJL = null;
    target.tvQDL = null;
    target.tvBuMenRenYuan = null;
    target.tvYeJiTime = null;
    target.tvYeJIBuMen = null;
    target.tvYeJiED = null;
    target.tvYeJiPM = null;
    target.ivHelper = null;
    target.tvYeJiZW = null;
    target.rvJFYW = null;
    target.rvZFYW = null;
    target.ivWDKH = null;
    target.ivGJZS = null;
    target.ivWDSQ = null;
    target.ivSPGL = null;
    target.tvShowED = null;
    target.tvTuanDuiZongEDu = null;
    target.banner = null;
    target.tvGroupPeople = null;
    target.tvDateRange = null;
    target.tvNewCustomer = null;
    target.tvNewDemand = null;
    target.tvNewNote = null;
    target.mTDRJ = null;
    target.mMTL = null;
    target.mGJL = null;
    target.mQDL = null;
    target.mYJMX = null;
    target.mED = null;
    target.mL = null;
    target.mXZKH = null;
    target.mL1 = null;
    target.mXZXQ = null;
    target.mL2 = null;
    target.mXZBJ = null;
    target.mL3 = null;
    target.llRank = null;
    target.mTvReminderCount = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable through their click handlers.
    viewLlWDKH.setOnClickListener(null);
    viewLlWDKH = null;
    viewLlGJZS.setOnClickListener(null);
    viewLlGJZS = null;
    viewLlWDSQ.setOnClickListener(null);
    viewLlWDSQ = null;
    viewLlSPGL.setOnClickListener(null);
    viewLlSPGL = null;
  }
}
