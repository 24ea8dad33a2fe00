/*
 * Fills RecordActivity's view fields by looking up each id under a root view, and clears them
 * again in unbind. Utils.findRequiredViewAsType fails when a view is missing or has another type,
 * and its message names the field. The single-argument constructor uses the window's decor view as
 * the root.
 */
package com.lorvira.yun.activitys.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.HeaderView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks bindings that are already cleared.
   */
  private RecordActivity target;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // The decor view spans the whole window, so ids anywhere in the content layout are found. It
    // must run after setContentView, or the required views will not exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    // Each lookup checks both the id and the type, so a layout change that drops or retypes one of
    // these views fails right here.
    target.vpCalendar = Utils.findRequiredViewAsType(source, R.id.vpCalendar, "field 'vpCalendar'", VerticalViewPager.class);
    target.llWrapper = Utils.findRequiredViewAsType(source, R.id.ll_wrapper, "field 'llWrapper'", LinearLayout.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.llCard, "field 'llCard'", LinearLayout.class);
    target.tvUpTime = Utils.findRequiredViewAsType(source, R.id.tvUpTime, "field 'tvUpTime'", TextView.class);
    target.tvUpState = Utils.findRequiredViewAsType(source, R.id.tvUpState, "field 'tvUpState'", TextView.class);
    target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tvDownTime, "field 'tvDownTime'", TextView.class);
    target.tvDownState = Utils.findRequiredViewAsType(source, R.id.tvDownState, "field 'tvDownState'", TextView.class);
    target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tvNoRecord, "field 'tvNoRecord'", TextView.class);
    target.llUpCard = Utils.findRequiredViewAsType(source, R.id.llUpCard, "field 'llUpCard'", LinearLayout.class);
    target.llDownCard = Utils.findRequiredViewAsType(source, R.id.llDownCard, "field 'llDownCard'", LinearLayout.class);
    target.rvOut = Utils.findRequiredViewAsType(source, R.id.rvOut, "field 'rvOut'", RecyclerView.class);
    target.tvKaoQingDaKa = Utils.findRequiredViewAsType(source, R.id.tvKaoQingDaKa, "field 'tvKaoQingDaKa'", TextView.class);
    target.tvWaiChuDaKa = Utils.findRequiredViewAsType(source, R.id.tvWaiChuDaKa, "field 'tvWaiChuDaKa'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the activity before its fields are cleared.
    this.target = null;

    // Nulling every field drops the activity's references to its views; any later use of them
    // throws NullPointerException.
    target.vpCalendar = null;
    target.llWrapper = null;
    target.llCard = null;
    target.tvUpTime = null;
    target.tvUpState = null;
    target.tvDownTime = null;
    target.tvDownState = null;
    target.tvNoRecord = null;
    target.llUpCard = null;
    target.llDownCard = null;
    target.rvOut = null;
    target.tvKaoQingDaKa = null;
    target.tvWaiChuDaKa = null;
    target.headerView = null;
    target.llInfo = null;
  }
}
