/*
 * Binds the FlowDetailActivity's views to its fields by resource id and routes clicks on the note
 * view to the activity's no-argument onClick. The constructor looks up each view under one root,
 * failing at once if a required id is missing or its view has the wrong type. It keeps the note
 * view so that unbind can detach its listener later. unbind nulls every bound field and the stored
 * view; calling it a second time throws.
 */
package com.lorvira.yun.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.BottomMenu;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.views.EmptyLayout;

public class FlowDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FlowDetailActivity target;

  /**
   * The note view holding the click listener, kept only so unbind can remove it.
   */
  private View view2131231107;

  @UiThread
  public FlowDetailActivity_ViewBinding(FlowDetailActivity target) {
    // Defaults the lookup root to the window's decor view, which needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowDetailActivity_ViewBinding(final FlowDetailActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Declared as a plain ViewGroup, so any layout type under fl_container passes the type check.
    target.container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'container'", ViewGroup.class);
    target.tv_bullet = Utils.findRequiredViewAsType(source, R.id.tv_bullet, "field 'tv_bullet'", TextView.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", TextView.class);
    target.btnReject = Utils.findRequiredViewAsType(source, R.id.btn_reject, "field 'btnReject'", TextView.class);
    View view;
    // Found without a type check first so the same View can serve both as the ivNote field and as
    // the listener target; castView then requires a TextView.
    view = Utils.findRequiredView(source, R.id.iv_note, "field 'ivNote' and method 'onClick'");
    target.ivNote = Utils.castView(view, R.id.iv_note, "field 'ivNote'", TextView.class);
    view2131231107 = view;
    // The debouncing listener ignores further clicks until a reset it posts to the main thread has
    // run, so a rapid double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyLayout.class);
    target.tvShowFuyan = Utils.findRequiredViewAsType(source, R.id.tv_show_fuyan, "field 'tvShowFuyan'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.tvShenqingfuyan = Utils.findRequiredViewAsType(source, R.id.tv_shenqingfuyan, "field 'tvShenqingfuyan'", TextView.class);
    target.tvShenPiFuYan = Utils.findRequiredViewAsType(source, R.id.tvShenPiFuYan, "field 'tvShenPiFuYan'", TextView.class);
    target.llShenHePiFu = Utils.findRequiredViewAsType(source, R.id.ll_shen_he_pi_fu, "field 'llShenHePiFu'", LinearLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llWrapper = Utils.findRequiredViewAsType(source, R.id.ll_wrapper, "field 'llWrapper'", LinearLayout.class);
    target.btmMenu = Utils.findRequiredViewAsType(source, R.id.btmMenu, "field 'btmMenu'", BottomMenu.class);
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails at the check above.
    this.target = null;

    target.tv_title = null;
    target.container = null;
    target.tv_bullet = null;
    target.btnAgree = null;
    target.btnReject = null;
    target.ivNote = null;
    target.loading = null;
    target.emptyView = null;
    target.tvShowFuyan = null;
    target.header = null;
    target.tvShenqingfuyan = null;
    target.tvShenPiFuYan = null;
    target.llShenHePiFu = null;
    target.btnBack = null;
    target.llContent = null;
    target.scrollView = null;
    target.llWrapper = null;
    target.btmMenu = null;
    target.mFlBack = null;

    // Detaching the listener stops the view from calling into the activity after unbind.
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
  }
}
