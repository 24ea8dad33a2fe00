/*
 * Connects a FormActivity to its layout. It binds seven fields, covering the place and time
 * labels, the content editor, the title bar, the map and the scroll container. Four views send
 * taps to onViewClicked(View). Three of them are also fields; the submit button gets only a
 * listener. unbind() clears the fields and listeners exactly once and throws on any later call.
 */
package com.lorvira.yun.improve.out;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.lorvira.yun.R;

public class FormActivity_ViewBinding implements Unbinder {
  private FormActivity target;

  /**
   * Each of these keeps a clickable view so its listener can be removed in unbind(); btnSubmitView
   * is the only reference anywhere to the submit button.
   */
  private View tvOutPlaceView;
  private View tvStartTimeView;
  private View btnSubmitView;
  private View tvEndTimeView;

  @UiThread
  public FormActivity_ViewBinding(FormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormActivity_ViewBinding(final FormActivity target, View source) {
    this.target = target;

    View view;
    // The place label is both a field and a click target, so a single lookup feeds castView and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_out_place, "field 'mTvOutPlace' and method 'onViewClicked'");
    target.mTvOutPlace = Utils.castView(view, R.id.tv_out_place, "field 'mTvOutPlace'", TextView.class);
    tvOutPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here passes itself as p0, so onViewClicked must branch on p0's id
        // to tell place, start time, end time and submit apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four are plain fields with no listener; a missing id or a wrong widget type throws,
    // naming the field.
    target.mEtOutContent = Utils.findRequiredViewAsType(source, R.id.et_out_content, "field 'mEtOutContent'", EditText.class);
    target.mRlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'mRlCommonTitle'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // The submit lookup names only the method because FormActivity has no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With this.target null, a repeated unbind() throws at the check above instead of running
    // again.
    this.target = null;

    target.mTvOutPlace = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mEtOutContent = null;
    target.mRlCommonTitle = null;
    target.mapView = null;
    target.mScrollView = null;

    // The listeners are detached in an order different from binding; that is harmless because each
    // detach is independent.
    tvOutPlaceView.setOnClickListener(null);
    tvOutPlaceView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
  }
}
