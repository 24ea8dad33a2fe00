/*
 * Connects PersonalInfoActivity's @BindView fields to their views and releases them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * accepts any root view. unbind drops its target reference before nulling each field, so calling
 * it a second time throws IllegalStateException.
 */
package com.lorvira.yun.activitys.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.views.CircleTextImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, with the
    // quoted field name in the message.
    target.ivNote = Utils.findRequiredViewAsType(source, R.id.iv_note, "field 'ivNote'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", CircleTextImageView.class);
    target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
    target.tvInfoCompany = Utils.findRequiredViewAsType(source, R.id.tv_info_company, "field 'tvInfoCompany'", TextView.class);
    target.tvInfoDepartment = Utils.findRequiredViewAsType(source, R.id.tv_info_department, "field 'tvInfoDepartment'", TextView.class);
    target.tvInfoJob = Utils.findRequiredViewAsType(source, R.id.tv_info_job, "field 'tvInfoJob'", TextView.class);
    target.tvInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_info_phone, "field 'tvInfoPhone'", TextView.class);
    // The two buttons are typed as plain View, so no type check is applied to them.
    target.btnCallPhone = Utils.findRequiredView(source, R.id.btn_call_phone, "field 'btnCallPhone'");
    target.btnShortMessage = Utils.findRequiredView(source, R.id.btn_short_message, "field 'btnShortMessage'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Guards against unbinding twice; the null target marks a binding already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNote = null;
    target.tvRight = null;
    target.rlCommonTitle = null;
    target.ivHeadIcon = null;
    target.tvInfoName = null;
    target.tvInfoCompany = null;
    target.tvInfoDepartment = null;
    target.tvInfoJob = null;
    target.tvInfoPhone = null;
    target.btnCallPhone = null;
    target.btnShortMessage = null;
  }
}
