/*
 * Ties a ViewListHolder to the views of one customer-side row and later releases it. The
 * constructor finds each view under source by id and assigns it to the holder, and unbind nulls
 * the same ten fields. Bind once, then unbind at most once.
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

public class Step4Fragment$ViewListHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views. unbind clears it, so a later unbind sees null and throws.
   */
  private Step4Fragment.ViewListHolder target;

  /**
   * Each lookup throws when the id is missing or the view has another type, and the quoted field
   * name appears in the error text. A layout missing one of these ids fails here.
   */
  @UiThread
  public Step4Fragment$ViewListHolder_ViewBinding(Step4Fragment.ViewListHolder target, View source) {
    this.target = target;

    target.mTvUserTag = Utils.findRequiredViewAsType(source, R.id.tv_user_tag, "field 'mTvUserTag'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvJobNum = Utils.findRequiredViewAsType(source, R.id.tv_job_num, "field 'mTvJobNum'", TextView.class);
    target.mTvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'mTvAgentName'", TextView.class);
    target.mTvDepartmentInfo = Utils.findRequiredViewAsType(source, R.id.tv_department_info, "field 'mTvDepartmentInfo'", TextView.class);
    // The divider uses the support library's line1 id and is kept as a plain View, because only
    // its visibility is set.
    target.mLine = Utils.findRequiredView(source, android.support.v4.R.id.line1, "field 'mLine'");
    target.mTvCmoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_cmoney_tip, "field 'mTvCmoneyTip'", TextView.class);
    target.mEtCustomerMoney = Utils.findRequiredViewAsType(source, R.id.et_customer_money, "field 'mEtCustomerMoney'", EditText.class);
    target.mRbYuan = Utils.findRequiredViewAsType(source, R.id.rb_yuan, "field 'mRbYuan'", RadioButton.class);
    target.mRbMillionYuan = Utils.findRequiredViewAsType(source, R.id.rb_million_yuan, "field 'mRbMillionYuan'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing the target first means the null check stops a second unbind before any
    // field is touched.
    Step4Fragment.ViewListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserTag = null;
    target.mTvDelete = null;
    target.mTvJobNum = null;
    target.mTvAgentName = null;
    target.mTvDepartmentInfo = null;
    target.mLine = null;
    target.mTvCmoneyTip = null;
    target.mEtCustomerMoney = null;
    target.mRbYuan = null;
    target.mRbMillionYuan = null;
  }
}
