/*
 * Binds 23 views from the fragment's layout to its fields by id, with the same ids and field names
 * as the ModifyAfterFragment binding but in another order. Each lookup fails if the id is absent
 * or the view has another type. unbind clears the same 23 fields. No click listeners are attached,
 * so unbind only nulls fields. Because unbind nulls the stored target first, a second call throws
 * IllegalStateException.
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

public class ModifyBeforeFragment_ViewBinding implements Unbinder {
  private ModifyBeforeFragment target;

  @UiThread
  public ModifyBeforeFragment_ViewBinding(ModifyBeforeFragment target, View source) {
    this.target = target;

    // The order of these lookups does not matter: each one searches source on its own, and the
    // first missing id stops the constructor with an exception, leaving later fields unset.
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
    // Ids mix camelCase (tvNeiRong, tvDetailAddr) with snake_case, and each R.id constant must
    // match the layout's id exactly as written.
    target.tvNeiRong = Utils.findRequiredViewAsType(source, R.id.tvNeiRong, "field 'tvNeiRong'", TextView.class);
    target.tvShenqingfuyan = Utils.findRequiredViewAsType(source, R.id.tv_shenqingfuyan, "field 'tvShenqingfuyan'", TextView.class);
    target.llShenHePiFu = Utils.findRequiredViewAsType(source, R.id.ll_shen_he_pi_fu, "field 'llShenHePiFu'", LinearLayout.class);
    target.tvShenhepifu = Utils.findRequiredViewAsType(source, R.id.tv_shenhepifu, "field 'tvShenhepifu'", TextView.class);
    target.llRequestWords = Utils.findRequiredViewAsType(source, R.id.ll_request_words, "field 'llRequestWords'", LinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvNeedNum = Utils.findRequiredViewAsType(source, R.id.tv_need_num, "field 'tvNeedNum'", TextView.class);
    target.tvNeedType = Utils.findRequiredViewAsType(source, R.id.tv_need_type, "field 'tvNeedType'", TextView.class);
    target.tvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount, "field 'tvLoanAmount'", TextView.class);
    target.tvUpperAmount = Utils.findRequiredViewAsType(source, R.id.tv_upper_amount, "field 'tvUpperAmount'", TextView.class);
    target.tvNeedRank = Utils.findRequiredViewAsType(source, R.id.tv_need_rank, "field 'tvNeedRank'", TextView.class);
    target.tvDetailAddr = Utils.findRequiredViewAsType(source, R.id.tvDetailAddr, "field 'tvDetailAddr'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvDetailNeed = Utils.findRequiredViewAsType(source, R.id.tv_detail_need, "field 'tvDetailNeed'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    // The containers llStatus, llShenHePiFu, llRequestWords and llContent are bound as
    // LinearLayout, so the layout must declare them as that class or a subclass.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyBeforeFragment target = this.target;
    // Detaching target before clearing makes this guard throw on any later call, even if clearing
    // were to fail midway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no reference to any bound view, so the views can
    // be collected with the destroyed layout while the fragment itself lives on.
    target.llStatus = null;
    target.tvType = null;
    target.ivPoint = null;
    target.tvStatus = null;
    target.tvDepartmentName = null;
    target.tvAgentName = null;
    target.tvNeiRong = null;
    target.tvShenqingfuyan = null;
    target.llShenHePiFu = null;
    target.tvShenhepifu = null;
    target.llRequestWords = null;
    target.tvDescription = null;
    target.tvNeedNum = null;
    target.tvNeedType = null;
    target.tvLoanAmount = null;
    target.tvUpperAmount = null;
    target.tvNeedRank = null;
    target.tvDetailAddr = null;
    target.tvAddress = null;
    target.tvArea = null;
    target.tvDetailNeed = null;
    target.tvNote = null;
    target.llContent = null;
  }
}
