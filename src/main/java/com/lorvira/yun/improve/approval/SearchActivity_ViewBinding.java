/*
 * Binds SearchActivity's keyword input, line, list, clear and cancel views, option row and empty
 * view from a root view. Clear and cancel both call onClick(View) with the clicked view. unbind()
 * nulls each field and removes the two listeners, throwing if the bindings are already cleared.
 */
package com.lorvira.yun.improve.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind() can remove the click listeners from these two views once the target's
   * fields are nulled.
   */
  private View tvClearView;
  private View tvCancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The root is the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'etKeyWord'", EditText.class);
    // This id comes from the timeline library's R class rather than the app's, so the layout must
    // contain a view carrying that library id.
    target.mLine = Utils.findRequiredView(source, com.alorma.timeline.R.id.line, "field 'mLine'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    // The debouncing listener ignores a click arriving before the previous debounced click's
    // re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlOpt = Utils.findRequiredViewAsType(source, R.id.ll_opt, "field 'mLlOpt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mRlEmpty is bound as a plain View with no cast, so any view type under the empty id is
    // accepted.
    target.mRlEmpty = Utils.findRequiredView(source, R.id.empty, "field 'mRlEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyWord = null;
    target.mLine = null;
    target.mRecyclerView = null;
    target.tvClear = null;
    target.mLlOpt = null;
    target.tvCancel = null;
    target.mRlEmpty = null;

    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
