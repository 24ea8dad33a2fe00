/*
 * Copies four views from a view tree into DemandChangeActivity's fields: a title TextView, an
 * EditText and two more TextViews. unbind() later sets those fields to null. The one-argument
 * constructor searches the window's decor view. The two-argument constructor searches any view
 * tree the caller passes in.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class DemandChangeActivity_ViewBinding implements Unbinder {
  private DemandChangeActivity target;

  @UiThread
  public DemandChangeActivity_ViewBinding(DemandChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandChangeActivity_ViewBinding(DemandChangeActivity target, View source) {
    this.target = target;

    target.tvTopText = Utils.findRequiredViewAsType(source, R.id.tvTopText, "field 'tvTopText'", TextView.class);
    target.etFuYan = Utils.findRequiredViewAsType(source, R.id.etFuYan, "field 'etFuYan'", EditText.class);
    target.tvFuYan = Utils.findRequiredViewAsType(source, R.id.tvFuYan, "field 'tvFuYan'", TextView.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tvWords, "field 'tvWords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandChangeActivity target = this.target;
    // A binding can be cleared only once. A second unbind() throws instead of silently writing
    // nulls to an activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopText = null;
    target.etFuYan = null;
    target.tvFuYan = null;
    target.tvWords = null;
  }
}
