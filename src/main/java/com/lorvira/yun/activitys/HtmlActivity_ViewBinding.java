/*
 * Fetches each of HtmlActivity's views by id from the source view and casts it to the field's
 * type. A view that is absent or of a mismatched type makes the binding throw. unbind sets every
 * field back to null and rejects a second call.
 */
package com.lorvira.yun.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.views.EmptyLayout;

/**
 * Binds the empty view, the approval buttons and the deliver icon of HtmlActivity.
 */
public class HtmlActivity_ViewBinding implements Unbinder {
  private HtmlActivity target;

  @UiThread
  public HtmlActivity_ViewBinding(HtmlActivity target) {
    // Uses the decor view as the search root, which covers the content view set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlActivity_ViewBinding(HtmlActivity target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyLayout.class);
    // The approval actions are bound as TextViews, so the layout must declare them as TextView or
    // a subclass of it.
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", TextView.class);
    target.btnDestroy = Utils.findRequiredViewAsType(source, R.id.btn_destroy, "field 'btnDestroy'", TextView.class);
    target.btnReject = Utils.findRequiredViewAsType(source, R.id.btn_reject, "field 'btnReject'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.mIvDeliver = Utils.findRequiredViewAsType(source, R.id.iv_deliver, "field 'mIvDeliver'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.btnAgree = null;
    target.btnDestroy = null;
    target.btnReject = null;
    target.llBtn = null;
    target.mIvDeliver = null;
  }
}
