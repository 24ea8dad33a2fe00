/*
 * Binds the working screen's views to the activity's fields: tabs, two divider lines, title,
 * search text, filter checkbox, pager and options row. Clicks on the search text and the filter
 * checkbox both go to onViewClicked(View), which has to tell them apart by the view it receives.
 * unbind() nulls each bound field and detaches both click listeners. It throws if called again.
 */
package com.lorvira.yun.improve.station.working;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvira.yun.views.TextViewDrawable;
import com.lorvira.yun.R;

public class WorkingActivity_ViewBinding implements Unbinder {
  private WorkingActivity target;

  private View cbFilterView;
  private View tvSearchView;

  @UiThread
  public WorkingActivity_ViewBinding(WorkingActivity target) {
    // The decor view is the source, so the layout must be set before this runs; every lookup here
    // is required and throws when its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkingActivity_ViewBinding(final WorkingActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    // mLine and mLine2 are bound as plain View, with no type cast.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    // castView fails when the view under tv_search is not a TextViewDrawable.
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextViewDrawable.class);
    // The click source views are kept apart from the activity fields so unbind() can still reach
    // them after those fields are nulled.
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_filter, "field 'mCbFilter' and method 'onViewClicked'");
    target.mCbFilter = Utils.castView(view, R.id.cb_filter, "field 'mCbFilter'", CheckBox.class);
    cbFilterView = view;
    // This uses the same handler as the search click. p0 is the checkbox itself, so the handler
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mLlOpt = Utils.findRequiredViewAsType(source, R.id.ll_opt, "field 'mLlOpt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mLine = null;
    target.mTvTitle = null;
    target.mTvSearch = null;
    target.mCbFilter = null;
    target.mLine2 = null;
    target.mVp = null;
    target.mLlOpt = null;

    // Listeners are removed here, or the views would keep the anonymous listeners and, through
    // them, the finished activity.
    cbFilterView.setOnClickListener(null);
    cbFilterView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
