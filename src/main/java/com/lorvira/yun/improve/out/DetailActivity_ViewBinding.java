/*
 * Binds twelve DetailActivity fields, from the title bar, map and time labels to the submit
 * button, from its window or a given view. Submit, the right label and back all feed one handler,
 * onViewClicked(View), which receives the tapped view so the activity can tell them apart by id.
 * unbind() nulls every field and then detaches the three listeners, and it throws if called a
 * second time.
 */
package com.lorvira.yun.improve.out;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.lorvira.yun.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  /**
   * These hold the three clickable views as plain View references so unbind() can still reach them
   * after the activity's typed fields are nulled.
   */
  private View tvBackView;
  private View btnSubmitView;
  private View tvRightView;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field when its id is missing from
   * source. A layout edit that drops or renames an id therefore fails at construction.
   */
  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'mRlCommonTitle'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvOutWhy = Utils.findRequiredViewAsType(source, R.id.tv_out_why, "field 'mTvOutWhy'", TextView.class);
    target.mTvPlaceAddrss = Utils.findRequiredViewAsType(source, R.id.tv_place_addrss, "field 'mTvPlaceAddrss'", TextView.class);
    target.mTvCardCount = Utils.findRequiredViewAsType(source, R.id.tv_card_count, "field 'mTvCardCount'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // One lookup serves both the field and the listener; castView then checks the type and fails,
    // naming mBtnSubmit, if the view at btn_submit is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    // The listener is debounced: a tap that arrives before the re-enable posted by the previous
    // accepted tap has run is dropped, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped, here the submit button, and onViewClicked tells it apart
        // from the right label and back by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound after the listeners, but each lookup is independent of the others, so the
    // order has no effect.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding no longer refers to the activity, even if clearing a later field
    // were to fail.
    this.target = null;

    target.mRlCommonTitle = null;
    target.mapView = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvOutWhy = null;
    target.mTvPlaceAddrss = null;
    target.mTvCardCount = null;
    target.mScrollView = null;
    target.mBtnSubmit = null;
    target.mTvRight = null;
    target.mTvBack = null;
    target.mTvTitle = null;

    // All three references are non-null here, because the constructor either sets every one or
    // throws before the binding exists.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
