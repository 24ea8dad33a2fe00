/*
 * Binds the three row views of a draft-list holder to its fields by resource id, and clears those
 * fields again on unbind. The constructor must run before unbind, and unbind may be called only
 * once.
 */
package com.lorvira.yun.improve.station.draftbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class DraftboxListActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. The null left behind afterwards is the marker that unbind checks.
   */
  private DraftboxListActivity.ViewHolder target;

  @UiThread
  public DraftboxListActivity$ViewHolder_ViewBinding(DraftboxListActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a row layout lacking any of these views fails at bind time.
    target.mCbChosed = Utils.findRequiredViewAsType(source, R.id.cb_chosed, "field 'mCbChosed'", CheckBox.class);
    target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTvItemName'", TextView.class);
    target.mTvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_created_time, "field 'mTvCreatedTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftboxListActivity.ViewHolder target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbChosed = null;
    target.mTvItemName = null;
    target.mTvCreatedTime = null;
  }
}
