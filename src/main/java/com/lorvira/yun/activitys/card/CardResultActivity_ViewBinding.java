/*
 * ButterKnife view binding for CardResultActivity: the constructor finds each required view by id,
 * checks its type and assigns it to the activity field, and unbind clears those fields.
 * ButterKnife.bind in onCreate creates it after setContentView, so the views already exist.
 */
package com.lorvira.yun.activitys.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.HeaderView;

public class CardResultActivity_ViewBinding implements Unbinder {
  private CardResultActivity target;

  @UiThread
  public CardResultActivity_ViewBinding(CardResultActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardResultActivity_ViewBinding(CardResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.tvTimeNum = Utils.findRequiredViewAsType(source, R.id.tvTimeNum, "field 'tvTimeNum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvZT = Utils.findRequiredViewAsType(source, R.id.tvZT, "field 'tvZT'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardResultActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeNum = null;
    target.tvStatus = null;
    target.tvSuccess = null;
    target.tvZT = null;
    target.headerView = null;
  }
}
