/*
 * Binds ApprovalListActivity's title, filter checkbox, search view, tab layout, pager and line2
 * from a root view. Clicks on the filter and on the search view both go to the single
 * onViewClicked(View), which receives the clicked view. unbind() nulls every bound field and
 * detaches both listeners, and throws if called a second time.
 */
package com.lorvira.yun.improve.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.views.TextViewDrawable;

public class ApprovalListActivity_ViewBinding implements Unbinder {
  private ApprovalListActivity target;

  /**
   * References to the two clickable views, held only so unbind() can clear their listeners after
   * the activity's fields are nulled.
   */
  private View cbFilterView;
  private View tvSearchView;

  @UiThread
  public ApprovalListActivity_ViewBinding(ApprovalListActivity target) {
    // The root is the activity's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalListActivity_ViewBinding(final ApprovalListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_filter, "field 'mCbFilter' and method 'onViewClicked'");
    target.mCbFilter = Utils.castView(view, R.id.cb_filter, "field 'mCbFilter'", CheckBox.class);
    cbFilterView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been re-enabled on the main thread; that flag is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    // mTvSearch is cast to the app's TextViewDrawable; any other view type under tv_search makes
    // castView throw IllegalStateException.
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextViewDrawable.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalListActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mCbFilter = null;
    target.mTvSearch = null;
    target.mTabLayout = null;
    target.mVp = null;
    target.line2 = null;

    cbFilterView.setOnClickListener(null);
    cbFilterView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
