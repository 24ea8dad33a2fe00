/*
 * Attaches the eight view fields of a CardFragment and detaches them again. The constructor looks
 * up each id in the source view and stores the result in the matching fragment field. unbind sets
 * them all to null so the fragment no longer points at a dead view. Calling unbind a second time
 * throws.
 */
package com.lorvira.yun.activitys.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class CardFragment_ViewBinding implements Unbinder {
  private CardFragment target;

  @UiThread
  public CardFragment_ViewBinding(CardFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different class,
    // so an edited layout fails at bind time.
    target.tvClock = Utils.findRequiredViewAsType(source, R.id.tvClock, "field 'tvClock'", TextView.class);
    target.tvTextCircle = Utils.findRequiredViewAsType(source, R.id.tvTextCircle, "field 'tvTextCircle'", TextView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    target.ivCardSuccess = Utils.findRequiredViewAsType(source, R.id.ivCardSuccess, "field 'ivCardSuccess'", ImageView.class);
    target.tvBlue = Utils.findRequiredViewAsType(source, R.id.tvBlue, "field 'tvBlue'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
    target.llUpdated = Utils.findRequiredViewAsType(source, R.id.llUpdated, "field 'llUpdated'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardFragment target = this.target;
    // The target is cleared on the first call, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields frees the old views once the view is destroyed.
    target.tvClock = null;
    target.tvTextCircle = null;
    target.llCircle = null;
    target.ivCardSuccess = null;
    target.tvBlue = null;
    target.tvUpdate = null;
    target.llUpdated = null;
    target.tvStartTime = null;
  }
}
