/*
 * Binds the refresh layout, header and log RecyclerView of a FlowTimeListActivity by resource id.
 * unbind nulls them again and throws if it is called twice.
 */
package com.lorvira.yun.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.HeaderView;

public class FlowTimeListActivity_ViewBinding implements Unbinder {
  private FlowTimeListActivity target;

  @UiThread
  public FlowTimeListActivity_ViewBinding(FlowTimeListActivity target) {
    // Looks up views under the window's decor view, so the activity's content must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowTimeListActivity_ViewBinding(FlowTimeListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.rvFollowLog = Utils.findRequiredViewAsType(source, R.id.rvFollowLog, "field 'rvFollowLog'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowTimeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.header = null;
    target.rvFollowLog = null;
  }
}
