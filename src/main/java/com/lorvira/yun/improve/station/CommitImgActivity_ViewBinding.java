/*
 * Looks up the two views CommitImgActivity uses and stores them in its rvPics and header fields,
 * then clears them on unbind.
 */
package com.lorvira.yun.improve.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.HeaderView;

public class CommitImgActivity_ViewBinding implements Unbinder {
  private CommitImgActivity target;

  @UiThread
  public CommitImgActivity_ViewBinding(CommitImgActivity target) {
    // With no explicit root, the views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitImgActivity_ViewBinding(CommitImgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and it names
    // the quoted field in the error.
    target.rvPics = Utils.findRequiredViewAsType(source, R.id.rvPics, "field 'rvPics'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitImgActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPics = null;
    target.header = null;
  }
}
