/*
 * Binds the approval SearchResultActivity's keyword input, cancel view, tab layout and pager from
 * a root view, and routes cancel clicks to the no-argument onViewClicked(). unbind() nulls the
 * four fields and removes the listener; a second unbind() throws.
 */
package com.lorvira.yun.improve.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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
   * Held so unbind() can still reach the cancel view after target.mTvCancel is cleared.
   */
  private View tvCancelView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // The decor view is used as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.mEtKeyWord = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'mEtKeyWord'", EditText.class);
    // findRequiredView throws IllegalStateException, quoting this description, when tv_cancel is
    // missing from the root.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtKeyWord = null;
    target.mTvCancel = null;
    target.mTabLayout = null;
    target.mVp = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
