/*
 * Looks up the search box, history tag layout, cancel view and clear view of CrmSearchActivity and
 * stores them in its fields. Clicks on cancel and on clear both go to the same onClick, which
 * receives the clicked view and so must tell the two apart. The two clickable views are also kept
 * here, so unbind can remove their listeners before releasing everything.
 */
package com.lorvira.yun.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.views.TagFlowLayout;

/**
 * Binds the search box and history tags of CrmSearchActivity; cancel and clear call onClick.
 */
public class CrmSearchActivity_ViewBinding implements Unbinder {
  private CrmSearchActivity target;

  /**
   * Holds the cancel view so its listener can be removed in unbind.
   */
  private View view2131231100;
  /**
   * Holds the clear view, for the same reason.
   */
  private View view2131231164;

  @UiThread
  public CrmSearchActivity_ViewBinding(CrmSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrmSearchActivity_ViewBinding(final CrmSearchActivity target, View source) {
    this.target = target;

    target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'etKeyWord'", EditText.class);
    target.tflSearchHistory = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'tflSearchHistory'", TagFlowLayout.class);
    View view;
    // Fetched as a plain View first, so one reference serves both the field cast and the listener
    // setup.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131231100 = view;
    // A debouncing listener ignores further clicks until the main thread has handled the first, so
    // a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view2131231164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CrmSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyWord = null;
    target.tvCancel = null;
    target.tflSearchHistory = null;
    target.tvClear = null;

    // The listeners are removed, so a later click cannot reach the released activity.
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131231164.setOnClickListener(null);
    view2131231164 = null;
  }
}
