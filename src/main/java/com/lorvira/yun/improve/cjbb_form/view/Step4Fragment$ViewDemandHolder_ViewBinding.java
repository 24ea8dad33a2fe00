/*
 * Connects a ViewDemandHolder's fields to the views inside one lender row and later releases them.
 * The constructor finds each view under source by its id and stores it on the holder, and unbind
 * nulls the same fields again. Call the constructor first, then unbind at most once.
 */
package com.lorvira.yun.improve.cjbb_form.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class Step4Fragment$ViewDemandHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets it to null, which marks this binding as released.
   */
  private Step4Fragment.ViewDemandHolder target;

  /**
   * Each lookup throws if source has no view with that id or the view has another type, and the
   * quoted field name goes into that error message. A row layout without any of these twelve ids
   * fails here, not at first use.
   */
  @UiThread
  public Step4Fragment$ViewDemandHolder_ViewBinding(Step4Fragment.ViewDemandHolder target,
      View source) {
    this.target = target;

    target.mTvUserTag = Utils.findRequiredViewAsType(source, R.id.tv_user_tag, "field 'mTvUserTag'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvJobNum = Utils.findRequiredViewAsType(source, R.id.tv_job_num, "field 'mTvJobNum'", TextView.class);
    target.mTvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'mTvAgentName'", TextView.class);
    target.mTvDepartmentInfo = Utils.findRequiredViewAsType(source, R.id.tv_department_info, "field 'mTvDepartmentInfo'", TextView.class);
    target.mTvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mTvCustomerName'", TextView.class);
    target.mTvCompleteCount = Utils.findRequiredViewAsType(source, R.id.tv_complete_count, "field 'mTvCompleteCount'", TextView.class);
    // This lookup uses the support library's line1 id instead of the app's R, and keeps the result
    // as a plain View because only its visibility is changed.
    target.mLine = Utils.findRequiredView(source, android.support.v4.R.id.line1, "field 'mLine'");
    target.mTvCmoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_cmoney_tip, "field 'mTvCmoneyTip'", TextView.class);
    target.mEtCustomerMoney = Utils.findRequiredViewAsType(source, R.id.et_customer_money, "field 'mEtCustomerMoney'", EditText.class);
    target.mRbYuan = Utils.findRequiredViewAsType(source, R.id.rb_yuan, "field 'mRbYuan'", RadioButton.class);
    target.mRbMillionYuan = Utils.findRequiredViewAsType(source, R.id.rb_million_yuan, "field 'mRbMillionYuan'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and the field cleared before any view is nulled, so a second call finds
    // null and throws instead of running twice.
    Step4Fragment.ViewDemandHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserTag = null;
    target.mTvDelete = null;
    target.mTvJobNum = null;
    target.mTvAgentName = null;
    target.mTvDepartmentInfo = null;
    target.mTvCustomerName = null;
    target.mTvCompleteCount = null;
    target.mLine = null;
    target.mTvCmoneyTip = null;
    target.mEtCustomerMoney = null;
    target.mRbYuan = null;
    target.mRbMillionYuan = null;
  }
}
