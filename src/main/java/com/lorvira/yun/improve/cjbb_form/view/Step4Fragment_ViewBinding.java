/*
 * Connects a Step4Fragment to its layout the same way. Each required view is looked up by id in
 * source, cast and stored on the fragment, and the two radio buttons and the next button are sent
 * to onViewClicked through debounced listeners. The three clicked views are kept here so that
 * unbind can detach their listeners after it has nulled every fragment field.
 */
package com.lorvira.yun.improve.cjbb_form.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

/**
 * Lets a caller drop all of this fragment's view references and listeners with one unbind call.
 */
public class Step4Fragment_ViewBinding implements Unbinder {
  private Step4Fragment target;

  /**
   * Kept apart from the fragment fields because unbind nulls those first and still needs these
   * views to clear their listeners.
   */
  private View rbJobNumView;
  private View rbDeamndNumView;
  private View btnNextView;

  /**
   * The constructor must run on the main thread. target is final so that the anonymous listeners
   * can capture it.
   */
  @UiThread
  public Step4Fragment_ViewBinding(final Step4Fragment target, View source) {
    this.target = target;

    // A missing id, or a view that cannot be cast to the given class, throws an
    // IllegalStateException naming the quoted field. Any fields after the failing one stay
    // unassigned.
    target.mTvUserTag = Utils.findRequiredViewAsType(source, R.id.tv_user_tag, "field 'mTvUserTag'", TextView.class);
    target.mTvJobNum = Utils.findRequiredViewAsType(source, R.id.tv_job_num, "field 'mTvJobNum'", TextView.class);
    target.mTvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'mTvAgentName'", TextView.class);
    target.mTvDepartmentInfo = Utils.findRequiredViewAsType(source, R.id.tv_department_info, "field 'mTvDepartmentInfo'", TextView.class);
    target.mTvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mTvCustomerName'", TextView.class);
    target.mTvCompleteCount = Utils.findRequiredViewAsType(source, R.id.tv_complete_count, "field 'mTvCompleteCount'", TextView.class);
    target.mTvCmoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_cmoney_tip, "field 'mTvCmoneyTip'", TextView.class);
    target.mEtCustomerMoney = Utils.findRequiredViewAsType(source, R.id.et_customer_money, "field 'mEtCustomerMoney'", EditText.class);
    // mRbYuan and mRbMillionYuan get no listener here, so clicks on them do not pass through
    // onViewClicked.
    target.mRbYuan = Utils.findRequiredViewAsType(source, R.id.rb_yuan, "field 'mRbYuan'", RadioButton.class);
    target.mRbMillionYuan = Utils.findRequiredViewAsType(source, R.id.rb_million_yuan, "field 'mRbMillionYuan'", RadioButton.class);
    target.rl_customer_jnum = Utils.findRequiredViewAsType(source, R.id.rl_customer_jnum, "field 'rl_customer_jnum'", RelativeLayout.class);
    target.mTvFjobnumTip = Utils.findRequiredViewAsType(source, R.id.tv_fjobnum_tip, "field 'mTvFjobnumTip'", TextView.class);
    target.mEtInputJobnum = Utils.findRequiredViewAsType(source, R.id.et_input_jobnum, "field 'mEtInputJobnum'", EditText.class);
    target.mTvAddFjobnum = Utils.findRequiredViewAsType(source, R.id.tv_add_fjobnum, "field 'mTvAddFjobnum'", TextView.class);
    target.mRvFunderList = Utils.findRequiredViewAsType(source, R.id.rv_funder_list, "field 'mRvFunderList'", RecyclerView.class);
    // The view is looked up untyped so that the same object can be cast into mRbJobNum, saved for
    // unbind and given the listener.
    View view = Utils.findRequiredView(source, R.id.rb_job_num, "field 'mRbJobNum' and method 'onViewClicked'");
    target.mRbJobNum = Utils.castView(view, R.id.rb_job_num, "field 'mRbJobNum'", RadioButton.class);
    rbJobNumView = view;
    // A tap arriving before the main thread re-enables debounced clicks is dropped. The flag is
    // shared with the other debounced views, so one fast double tap across them calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all three clickable views, so onViewClicked must branch on the
        // id of p0.
        target.onViewClicked(p0);
      }
    });
    // Reusing view is harmless, since the previous view is already held in rbJobNumView.
    view = Utils.findRequiredView(source, R.id.rb_deamnd_num, "field 'mRbDeamndNum' and method 'onViewClicked'");
    target.mRbDeamndNum = Utils.castView(view, R.id.rb_deamnd_num, "field 'mRbDeamndNum'", RadioButton.class);
    rbDeamndNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDjobnumTip = Utils.findRequiredViewAsType(source, R.id.tv_djobnum_tip, "field 'mTvDjobnumTip'", TextView.class);
    target.mEtInputDjobnum = Utils.findRequiredViewAsType(source, R.id.et_input_djobnum, "field 'mEtInputDjobnum'", EditText.class);
    target.mTvAddDjobnum = Utils.findRequiredViewAsType(source, R.id.tv_add_djobnum, "field 'mTvAddDjobnum'", TextView.class);
    target.mRlDjobnum = Utils.findRequiredViewAsType(source, R.id.rl_djobnum, "field 'mRlDjobnum'", RelativeLayout.class);
    target.mTvDemandTip = Utils.findRequiredViewAsType(source, R.id.tv_demand_tip, "field 'mTvDemandTip'", TextView.class);
    target.mEtDemandNum = Utils.findRequiredViewAsType(source, R.id.et_demand_num, "field 'mEtDemandNum'", EditText.class);
    target.mTvAddDnum = Utils.findRequiredViewAsType(source, R.id.tv_add_dnum, "field 'mTvAddDnum'", TextView.class);
    target.mRlDemandNum = Utils.findRequiredViewAsType(source, R.id.rl_demand_num, "field 'mRlDemandNum'", RelativeLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // The next button is bound the same way: its view is saved in btnNextView and a debounced
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three lookups come after the listener setup, so a failure here happens after the
    // three listeners are already attached.
    target.mRvFunderInfo = Utils.findRequiredViewAsType(source, R.id.rv_funder_info, "field 'mRvFunderInfo'", RecyclerView.class);
    target.mRvDemandList = Utils.findRequiredViewAsType(source, R.id.rv_demand_list, "field 'mRvDemandList'", RecyclerView.class);
    target.mRlFunderInfo = Utils.findRequiredViewAsType(source, R.id.rl_funder_info, "field 'mRlFunderInfo'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version to keep the cleanup below.
   */
  @Override
  @CallSuper
  public void unbind() {
    Step4Fragment target = this.target;
    // Throws on a repeated call, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the fragment no longer holds its views once they are released.
    target.mTvUserTag = null;
    target.mTvJobNum = null;
    target.mTvAgentName = null;
    target.mTvDepartmentInfo = null;
    target.mTvCustomerName = null;
    target.mTvCompleteCount = null;
    target.mTvCmoneyTip = null;
    target.mEtCustomerMoney = null;
    target.mRbYuan = null;
    target.mRbMillionYuan = null;
    target.rl_customer_jnum = null;
    target.mTvFjobnumTip = null;
    target.mEtInputJobnum = null;
    target.mTvAddFjobnum = null;
    target.mRvFunderList = null;
    target.mRbJobNum = null;
    target.mRbDeamndNum = null;
    target.mTvDjobnumTip = null;
    target.mEtInputDjobnum = null;
    target.mTvAddDjobnum = null;
    target.mRlDjobnum = null;
    target.mTvDemandTip = null;
    target.mEtDemandNum = null;
    target.mTvAddDnum = null;
    target.mRlDemandNum = null;
    target.mLlContent = null;
    target.mBtnNext = null;
    target.mRvFunderInfo = null;
    target.mRvDemandList = null;
    target.mRlFunderInfo = null;

    // These fields hold views whenever the constructor has returned, so the calls here cannot hit
    // a null. Clearing each listener drops the view's hold on the captured fragment.
    rbJobNumView.setOnClickListener(null);
    rbJobNumView = null;
    rbDeamndNumView.setOnClickListener(null);
    rbDeamndNumView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
