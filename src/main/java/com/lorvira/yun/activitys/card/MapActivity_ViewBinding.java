/*
 * Binds MapActivity's annotated views by id. The one-argument constructor searches the window's
 * decor view, and the two-argument one assigns each field from the given source view;
 * findRequiredViewAsType throws if an id is missing or has another type. unbind sets the same
 * fields back to null. The map view is not bound here, since MapActivity looks it up itself.
 */
package com.lorvira.yun.activitys.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.HeaderView;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks that the bindings are already gone.
   */
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Binding against the decor view needs setContentView to have run first, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.tvKaoQing = Utils.findRequiredViewAsType(source, R.id.tvKaoQing, "field 'tvKaoQing'", TextView.class);
    target.tvWaiChu = Utils.findRequiredViewAsType(source, R.id.tvWaiChu, "field 'tvWaiChu'", TextView.class);
    target.ivNote = Utils.findRequiredViewAsType(source, R.id.iv_note, "field 'ivNote'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
    target.tvMainLocation = Utils.findRequiredViewAsType(source, R.id.tvMainLocation, "field 'tvMainLocation'", TextView.class);
    target.tvSubLocation = Utils.findRequiredViewAsType(source, R.id.tvSubLocation, "field 'tvSubLocation'", TextView.class);
    target.tvInCircle = Utils.findRequiredViewAsType(source, R.id.tvInCircle, "field 'tvInCircle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'header'", HeaderView.class);
    target.mRlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'mRlCommonTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKaoQing = null;
    target.tvWaiChu = null;
    target.ivNote = null;
    target.llBg = null;
    target.tvMainLocation = null;
    target.tvSubLocation = null;
    target.tvInCircle = null;
    target.header = null;
    target.mRlCommonTitle = null;
  }
}
