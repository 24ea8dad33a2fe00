/*
 * Wires the three views a CommonHtmlActivity uses (a rotating loader, an empty-state layout and
 * the web container) into its fields by resource id, and unbind clears them again. Lookup starts
 * at the window's decor view unless another root is passed.
 */
package com.lorvira.yun.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.lorvira.yun.R;
import com.lorvira.yun.views.EmptyLayout;

public class CommonHtmlActivity_ViewBinding implements Unbinder {
  private CommonHtmlActivity target;

  @UiThread
  public CommonHtmlActivity_ViewBinding(CommonHtmlActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonHtmlActivity_ViewBinding(CommonHtmlActivity target, View source) {
    this.target = target;

    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotateloading, "field 'rotateLoading'", RotateLoading.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyLayout.class);
    target.ll_web = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'll_web'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rotateLoading = null;
    target.emptyView = null;
    target.ll_web = null;
  }
}
