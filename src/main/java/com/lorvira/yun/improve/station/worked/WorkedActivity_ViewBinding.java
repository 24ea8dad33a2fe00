/*
 * Wires a WorkedActivity's title label, filter checkbox, search row and option row. The checkbox
 * and the search row both send taps to onViewClicked(View) with the tapped view, so the activity
 * branches on its id. unbind() clears four fields and two listeners, and a second call throws.
 */
package com.lorvira.yun.improve.station.worked;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class WorkedActivity_ViewBinding implements Unbinder {
  private WorkedActivity target;

  /**
   * These keep the two clickable views so their listeners can be removed after the typed fields
   * are nulled.
   */
  private View cbFilterView;
  private View llDoSearchView;

  @UiThread
  public WorkedActivity_ViewBinding(WorkedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkedActivity_ViewBinding(final WorkedActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // castView fails, naming mCbFilter, unless the view at cb_filter is a CheckBox.
    view = Utils.findRequiredView(source, R.id.cb_filter, "field 'mCbFilter' and method 'onViewClicked'");
    target.mCbFilter = Utils.castView(view, R.id.cb_filter, "field 'mCbFilter'", CheckBox.class);
    cbFilterView = view;
    // A CheckBox toggles its checked state in performClick before calling this listener, so
    // mCbFilter.isChecked() inside onViewClicked already shows the new state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search row is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.ll_do_search, "field 'mLlDoSearch' and method 'onViewClicked'");
    target.mLlDoSearch = Utils.castView(view, R.id.ll_do_search, "field 'mLlDoSearch'", LinearLayout.class);
    llDoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The option row is bound without a listener; a missing id or a non-LinearLayout throws here.
    target.ll_opt = Utils.findRequiredViewAsType(source, R.id.ll_opt, "field 'll_opt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the reference gone, any further unbind() throws at the null check.
    this.target = null;

    target.mTvTitle = null;
    target.mCbFilter = null;
    target.mLlDoSearch = null;
    target.ll_opt = null;

    cbFilterView.setOnClickListener(null);
    cbFilterView = null;
    llDoSearchView.setOnClickListener(null);
    llDoSearchView = null;
  }
}
