/*
 * Binds the views of a TimeSelectActivity's layout to its fields and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id under the given root and fails if a view is missing or has the wrong type. unbind()
 * nulls every bound field.
 */
package com.lorvira.yun.improve.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class TimeSelectActivity_ViewBinding implements Unbinder {
  private TimeSelectActivity target;

  @UiThread
  public TimeSelectActivity_ViewBinding(TimeSelectActivity target) {
    // Delegating to the decor view means the activity's content must already be set when this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSelectActivity_ViewBinding(TimeSelectActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    target.rvTimeTab = Utils.findRequiredViewAsType(source, R.id.rvTimeTab, "field 'rvTimeTab'", RecyclerView.class);
    target.tvSelectStartTime = Utils.findRequiredViewAsType(source, R.id.tvSelectStartTime, "field 'tvSelectStartTime'", TextView.class);
    target.tvSelectEndTime = Utils.findRequiredViewAsType(source, R.id.tvSelectEndTime, "field 'tvSelectEndTime'", TextView.class);
    // line1 is resolved through the support library's R class, unlike every other id here, which
    // comes from the app's R.
    target.line1 = Utils.findRequiredViewAsType(source, android.support.v4.R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSelectActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws; each binding
    // can be cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvReset = null;
    target.rvTimeTab = null;
    target.tvSelectStartTime = null;
    target.tvSelectEndTime = null;
    target.line1 = null;
    target.line2 = null;
  }
}
