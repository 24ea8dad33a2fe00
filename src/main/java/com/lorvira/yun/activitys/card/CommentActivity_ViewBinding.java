/*
 * Binds CommentActivity's comment list and input box to its fields, looking them up in the decor
 * view or in a root the caller passes. unbind clears them, and throws if it is called twice.
 */
package com.lorvira.yun.activitys.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
    // Throws if et_comment is missing or is not an EditText.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComment = null;
    target.etComment = null;
  }
}
