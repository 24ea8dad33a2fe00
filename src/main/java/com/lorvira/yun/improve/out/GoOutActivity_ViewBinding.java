/*
 * Wires a GoOutActivity: its title label plus two clickable views. A tap on ll_opt calls
 * onViewClicked() and a tap on the right label calls onRightClick(), both without arguments, so
 * each handler serves a single view. unbind() nulls the three fields, removes both listeners and
 * throws if called again.
 */
package com.lorvira.yun.improve.out;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class GoOutActivity_ViewBinding implements Unbinder {
  private GoOutActivity target;

  /**
   * These keep the two clickable views reachable after their activity fields are nulled, so
   * unbind() can detach the listeners.
   */
  private View llOptView;
  private View tvRightView;

  @UiThread
  public GoOutActivity_ViewBinding(GoOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoOutActivity_ViewBinding(final GoOutActivity target, View source) {
    this.target = target;

    View view;
    // castView fails here, naming ll_opt, if the view with this id is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_opt, "field 'll_opt' and method 'onViewClicked'");
    target.ll_opt = Utils.castView(view, R.id.ll_opt, "field 'll_opt'", LinearLayout.class);
    llOptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so it cannot learn which view was tapped; only ll_opt routes
        // to it.
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onRightClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the right label reaches onRightClick(), and debouncing drops a tap that arrives
        // before the previous tap's re-enable has run.
        target.onRightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This null marks the binding as spent; a second unbind() now throws.
    this.target = null;

    target.ll_opt = null;
    target.mTvTitle = null;
    target.mTvRight = null;

    llOptView.setOnClickListener(null);
    llOptView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
