/*
 * Binds the feedback form's two text fields, picture list and two chooser labels into
 * FeedBackActivity. Clicks on both chooser labels and on the submit button all go to its single
 * onViewClicked(View), which tells them apart by the clicked view. The three clickable views are
 * also kept here, because the submit button has no field in the activity and unbind must still
 * reach it to remove its listener.
 */
package com.lorvira.yun.activitys.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View tvChoseTypeView;
  private View tvChoseLevelView;
  private View btnSubmitView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    // findRequiredView followed by castView keeps the untyped view for the listener and for
    // unbinding. The message names both the field and the method, so a missing id reports what
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_chose_type, "field 'mTvChoseType' and method 'onViewClicked'");
    target.mTvChoseType = Utils.castView(view, R.id.tv_chose_type, "field 'mTvChoseType'", TextView.class);
    tvChoseTypeView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable, posted
    // to the main thread, has run. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chose_level, "field 'mTvChoseLevel' and method 'onViewClicked'");
    target.mTvChoseLevel = Utils.castView(view, R.id.tv_chose_level, "field 'mTvChoseLevel'", TextView.class);
    tvChoseLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mTvChoseType = null;
    target.mTvChoseLevel = null;
    target.mEtContent = null;
    target.mRvPic = null;

    // Listeners are removed from the kept views, so the views no longer hold the released activity
    // through the anonymous listeners.
    tvChoseTypeView.setOnClickListener(null);
    tvChoseTypeView = null;
    tvChoseLevelView.setOnClickListener(null);
    tvChoseLevelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
