/*
 * Binds 23 views from the fragment's layout to its fields by id, and each lookup fails if the id
 * is absent or the view has another type. unbind clears the same 23 fields. The constructor needs
 * the inflated root that holds every one of these ids. No click listeners are attached, so unbind
 * only nulls fields. Because it nulls the stored target first, a second call throws
 * IllegalStateException and nothing is cleared twice.
 */
package com.lorvira.yun.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class ModifyAfterFragment_ViewBinding implements Unbinder {
  private ModifyAfterFragment target;

  @UiThread
  public ModifyAfterFragment_ViewBinding(ModifyAfterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class.
    // The quoted text names the field in that error so the failing binding can be found.
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvShenhepifu = Utils.findRequiredViewAsType(source, R.id.tv_shenhepifu, "field 'tvShenhepifu'", TextView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
    // Ids here mix camelCase (tvNeiRong, tvDetailAddr) with snake_case, and each R.id constant
    // must match the layout's id exactly as written.
    target.tvNeiRong = Utils.findRequiredViewAsType(source, R.id.tvNeiRong, "field 'tvNeiRong'", TextView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvDetailAddr = Utils.findRequiredViewAsType(source, R.id.tvDetailAddr, "field 'tvDetailAddr'", TextView.class);
    target.tvShenqingfuyan = Utils.findRequiredViewAsType(source, R.id.tv_shenqingfuyan, "field 'tvShenqingfuyan'", TextView.class);
    target.llShenHePiFu = Utils.findRequiredViewAsType(source, R.id.ll_shen_he_pi_fu, "field 'llShenHePiFu'", LinearLayout.class);
    target.llRequestWords = Utils.findRequiredViewAsType(source, R.id.ll_request_words, "field 'llRequestWords'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvDetailNeed = Utils.findRequiredViewAsType(source, R.id.tv_detail_need, "field 'tvDetailNeed'", TextView.class);
    target.tvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount, "field 'tvLoanAmount'", TextView.class);
    target.tvNeedNum = Utils.findRequiredViewAsType(source, R.id.tv_need_num, "field 'tvNeedNum'", TextView.class);
    target.tvNeedRank = Utils.findRequiredViewAsType(source, R.id.tv_need_rank, "field 'tvNeedRank'", TextView.class);
    target.tvNeedType = Utils.findRequiredViewAsType(source, R.id.tv_need_type, "field 'tvNeedType'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    // Last of the lookups; each one is independent of the others, so their order has no effect on
    // the result.
    target.tvUpperAmount = Utils.findRequiredViewAsType(source, R.id.tv_upper_amount, "field 'tvUpperAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAfterFragment target = this.target;
    // Detaching target before clearing makes the guard above trip on any later call, even if
    // clearing a field were to fail midway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer references any of the bound views, so they
    // can go away with the destroyed layout while the fragment instance lives on.
    target.tvDepartmentName = null;
    target.tvStatus = null;
    target.llStatus = null;
    target.llContent = null;
    target.tvType = null;
    target.tvShenhepifu = null;
    target.tvAgentName = null;
    target.tvNeiRong = null;
    target.ivPoint = null;
    target.tvDetailAddr = null;
    target.tvShenqingfuyan = null;
    target.llShenHePiFu = null;
    target.llRequestWords = null;
    target.tvAddress = null;
    target.tvArea = null;
    target.tvDescription = null;
    target.tvDetailNeed = null;
    target.tvLoanAmount = null;
    target.tvNeedNum = null;
    target.tvNeedRank = null;
    target.tvNeedType = null;
    target.tvNote = null;
    target.tvUpperAmount = null;
  }
}
