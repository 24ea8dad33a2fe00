/*
 * Finds the single RecyclerView with id recyclerView in a StationActivity's window or a given view
 * and stores it in mRecyclerView. unbind() nulls that field once and throws if called again. No
 * listener captures target, so the constructor parameter is not final.
 */
package com.lorvira.yun.improve.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class StationActivity_ViewBinding implements Unbinder {
  private StationActivity target;

  @UiThread
  public StationActivity_ViewBinding(StationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationActivity_ViewBinding(StationActivity target, View source) {
    this.target = target;

    // This throws, naming mRecyclerView, if the id is missing or the view there is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A later unbind() now finds null and throws.
    this.target = null;

    target.mRecyclerView = null;
  }
}
