/*
 * Links a ViewInfoHolder to the views of one preloaded funder row and releases them again. The
 * constructor looks up every view under source by id and writes it into the holder's fields, and
 * unbind sets those same fields back to null. The constructor runs first and unbind may follow
 * once.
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

public class Step4Fragment$ViewInfoHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  private Step4Fragment.ViewInfoHolder target;

  /**
   * A missing id or a view of the wrong class makes the lookup throw, with the quoted field name
   * in the message. So a row layout lacking any of these twelve views fails as soon as it is
   * bound.
   */
  @UiThread
  public Step4Fragment$ViewInfoHolder_ViewBinding(Step4Fragment.ViewInfoHolder target, View source) {
    this.target = target;

    target.mTvDebitTag = Utils.findRequiredViewAsType(source, R.id.tv_debit_tag, "field 'mTvDebitTag'", TextView.class);
    target.mTvJobNum1 = Utils.findRequiredViewAsType(source, R.id.tv_job_num1, "field 'mTvJobNum1'", TextView.class);
    target.mTvAgentName1 = Utils.findRequiredViewAsType(source, R.id.tv_agent_name1, "field 'mTvAgentName1'", TextView.class);
    target.mTvDepartmentInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_department_info1, "field 'mTvDepartmentInfo1'", TextView.class);
    target.mTvCustomerName1 = Utils.findRequiredViewAsType(source, R.id.tv_customer_name1, "field 'mTvCustomerName1'", TextView.class);
    target.mTvCompleteCount1 = Utils.findRequiredViewAsType(source, R.id.tv_complete_count1, "field 'mTvCompleteCount1'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    // The divider comes from the support library's line1 id, not the app's own R, and stays an
    // untyped View since the fragment only changes its visibility.
    target.mLine = Utils.findRequiredView(source, android.support.v4.R.id.line1, "field 'mLine'");
    target.mTvCmoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_cmoney_tip, "field 'mTvCmoneyTip'", TextView.class);
    target.mEtCustomerMoney = Utils.findRequiredViewAsType(source, R.id.et_customer_money, "field 'mEtCustomerMoney'", EditText.class);
    target.mRbYuan = Utils.findRequiredViewAsType(source, R.id.rb_yuan, "field 'mRbYuan'", RadioButton.class);
    target.mRbMillionYuan = Utils.findRequiredViewAsType(source, R.id.rb_million_yuan, "field 'mRbMillionYuan'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and clearing the target before nulling the views makes the null check throw on a
    // second call rather than clearing twice.
    Step4Fragment.ViewInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDebitTag = null;
    target.mTvJobNum1 = null;
    target.mTvAgentName1 = null;
    target.mTvDepartmentInfo1 = null;
    target.mTvCustomerName1 = null;
    target.mTvCompleteCount1 = null;
    target.mTvDelete = null;
    target.mLine = null;
    target.mTvCmoneyTip = null;
    target.mEtCustomerMoney = null;
    target.mRbYuan = null;
    target.mRbMillionYuan = null;
  }
}
