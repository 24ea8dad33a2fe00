/*
 * Binds CustomerActivity's title, filter and search checkboxes, tabs, pager, content frame,
 * floating menu, two floating buttons and line2 from a root view. Four views, both checkboxes and
 * both buttons, send clicks to the single onViewClicked(View), which receives the clicked view.
 * unbind() nulls all ten fields and detaches the four listeners, throwing if run twice.
 */
package com.lorvira.yun.improve.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.views.fab.FloatingActionButton;
import com.lorvira.yun.views.fab.FloatingActionMenu;

public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  /**
   * References to the four clickable views, kept only so unbind() can clear their listeners after
   * the target's fields are nulled.
   */
  private View cbFilterView;
  private View cbSearchView;
  private View fab1View;
  private View fab2View;

  @UiThread
  public CustomerActivity_ViewBinding(CustomerActivity target) {
    // The decor view is the root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_filter, "field 'mCbFilter' and method 'onViewClicked'");
    target.mCbFilter = Utils.castView(view, R.id.cb_filter, "field 'mCbFilter'", CheckBox.class);
    cbFilterView = view;
    // All DebouncingOnClickListener instances share one enabled flag, so a tap on another of these
    // four views before the main thread re-enables it is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_search, "field 'mCbSearch' and method 'onViewClicked'");
    target.mCbSearch = Utils.castView(view, R.id.cb_search, "field 'mCbSearch'", CheckBox.class);
    cbSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    // The app's content id must resolve to a FrameLayout here, or castView throws
    // IllegalStateException.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mFrameLayout'", FrameLayout.class);
    target.menuRed = Utils.findRequiredViewAsType(source, R.id.menu_red, "field 'menuRed'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.fab1, "field 'mFab1' and method 'onViewClicked'");
    // mFab1 and mFab2 use the app's own views.fab FloatingActionButton type; castView throws
    // IllegalStateException when the view under the id is another type.
    target.mFab1 = Utils.castView(view, R.id.fab1, "field 'mFab1'", FloatingActionButton.class);
    fab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab2, "field 'mFab2' and method 'onViewClicked'");
    target.mFab2 = Utils.castView(view, R.id.fab2, "field 'mFab2'", FloatingActionButton.class);
    fab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLin2 is bound as a plain View with no cast.
    target.mLin2 = Utils.findRequiredView(source, R.id.line2, "field 'mLin2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerActivity target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mCbFilter = null;
    target.mCbSearch = null;
    target.mTabLayout = null;
    target.mVp = null;
    target.mFrameLayout = null;
    target.menuRed = null;
    target.mFab1 = null;
    target.mFab2 = null;
    target.mLin2 = null;

    // Listeners are removed through the kept references because the target's fields are already
    // null by this point.
    cbFilterView.setOnClickListener(null);
    cbFilterView = null;
    cbSearchView.setOnClickListener(null);
    cbSearchView = null;
    fab1View.setOnClickListener(null);
    fab1View = null;
    fab2View.setOnClickListener(null);
    fab2View = null;
  }
}
