/*
 * Looks up SearchResultActivity's keyword input and cancel view under a root view, stores them in
 * the activity's fields and routes cancel clicks to onViewClicked(). unbind() reverses all of it
 * and may run only once.
 */
package com.lorvira.yun.improve.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * Kept so unbind() can still detach the click listener after the activity's own mTvCancel field
   * has been nulled.
   */
  private View tvCancelView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // The window's decor view is the root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.mEtKeyWord = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'mEtKeyWord'", EditText.class);
    // findRequiredView throws IllegalStateException, quoting this description, when tv_cancel is
    // absent from the root.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // target doubles as the bound flag: null means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtKeyWord = null;
    target.mTvCancel = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
