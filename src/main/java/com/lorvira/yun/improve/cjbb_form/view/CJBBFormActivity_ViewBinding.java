/*
 * Connects CJBBFormActivity's five view fields to their layout views, and clears them again on
 * unbind. The two-argument constructor looks up each id under source and fails if a view is
 * missing or has another type. The one-argument form searches the window's decor view. unbind sets
 * the fields to null and may run only once.
 */
package com.lorvira.yun.improve.cjbb_form.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.CJBBTabView;
import com.lorvira.yun.improve.view.HeaderView;

public class CJBBFormActivity_ViewBinding implements Unbinder {
  private CJBBFormActivity target;

  @UiThread
  public CJBBFormActivity_ViewBinding(CJBBFormActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CJBBFormActivity_ViewBinding(CJBBFormActivity target, View source) {
    this.target = target;

    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", CJBBTabView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", CJBBTabView.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", CJBBTabView.class);
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", CJBBTabView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CJBBFormActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.headerView = null;
  }
}
