/*
 * Binds MeActivity's thirteen annotated view fields to the views with matching ids, and clears
 * them again on unbind. A binding object holds its target until unbind, which may run only once.
 */
package com.lorvira.yun.improve.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.views.CircleTextImageView;

public class MeActivity_ViewBinding implements Unbinder {
  private MeActivity target;

  @UiThread
  public MeActivity_ViewBinding(MeActivity target) {
    // Uses the window's decor view as the root, so each id is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeActivity_ViewBinding(MeActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
    // field name is placed in that error message.
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tvMyName, "field 'tvMyName'", TextView.class);
    target.tvMyCompany = Utils.findRequiredViewAsType(source, R.id.tvMyCompany, "field 'tvMyCompany'", TextView.class);
    target.ivMyIcon = Utils.findRequiredViewAsType(source, R.id.ivMyIcon, "field 'ivMyIcon'", CircleTextImageView.class);
    target.tvWorkCode = Utils.findRequiredViewAsType(source, R.id.tvWorkCode, "field 'tvWorkCode'", TextView.class);
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tvJoinTime, "field 'tvJoinTime'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tvJob, "field 'tvJob'", TextView.class);
    target.rlProblemFeedback = Utils.findRequiredViewAsType(source, R.id.rlProblemFeedback, "field 'rlProblemFeedback'", RelativeLayout.class);
    target.rlUseHelp = Utils.findRequiredViewAsType(source, R.id.rlUseHelp, "field 'rlUseHelp'", RelativeLayout.class);
    target.rlAboutSystem = Utils.findRequiredViewAsType(source, R.id.rlAboutSystem, "field 'rlAboutSystem'", RelativeLayout.class);
    target.rlSystemSet = Utils.findRequiredViewAsType(source, R.id.rlSystemSet, "field 'rlSystemSet'", RelativeLayout.class);
    target.tvLogOut = Utils.findRequiredViewAsType(source, R.id.tvLogOut, "field 'tvLogOut'", TextView.class);
    target.flIcon = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'flIcon'", FrameLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeActivity target = this.target;
    // Setting target to null before the fields are cleared makes a second unbind throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyName = null;
    target.tvMyCompany = null;
    target.ivMyIcon = null;
    target.tvWorkCode = null;
    target.tvJoinTime = null;
    target.tvJob = null;
    target.rlProblemFeedback = null;
    target.rlUseHelp = null;
    target.rlAboutSystem = null;
    target.rlSystemSet = null;
    target.tvLogOut = null;
    target.flIcon = null;
    target.rlTop = null;
  }
}
