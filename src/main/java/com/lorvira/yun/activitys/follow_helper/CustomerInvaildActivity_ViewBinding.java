/*
 * Binds the view fields of CustomerInvaildActivity and clears them again. The constructors look up
 * each view by ID under a root view, check its type, and store it on the activity. unbind later
 * sets those fields to null and refuses to run twice.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.HeaderView;

public class CustomerInvaildActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private CustomerInvaildActivity target;

  @UiThread
  public CustomerInvaildActivity_ViewBinding(CustomerInvaildActivity target) {
    // Uses the window's decor view as the search root, which holds the content view once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerInvaildActivity_ViewBinding(CustomerInvaildActivity target, View source) {
    this.target = target;

    // Fails if the ID is missing or the view has another type; the quoted field name goes into
    // that error text.
    target.tvTopText = Utils.findRequiredViewAsType(source, R.id.tvTopText, "field 'tvTopText'", TextView.class);
    target.etFuYan = Utils.findRequiredViewAsType(source, R.id.etFuYan, "field 'etFuYan'", EditText.class);
    target.tvFuYan = Utils.findRequiredViewAsType(source, R.id.tvFuYan, "field 'tvFuYan'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tvWords, "field 'tvWords'", TextView.class);
    target.mLlInputContent = Utils.findRequiredViewAsType(source, R.id.ll_input_content, "field 'mLlInputContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerInvaildActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer points at the activity.
    this.target = null;

    target.tvTopText = null;
    target.etFuYan = null;
    target.tvFuYan = null;
    target.headerView = null;
    target.tvWords = null;
    target.mLlInputContent = null;
  }
}
