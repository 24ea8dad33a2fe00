/*
 * Connects ModifyDataBeforeFragment's view fields to the views of an inflated layout, and later
 * clears them. The constructor looks up each field by its resource id inside source and assigns it
 * to the fragment. unbind sets the same fields back to null so the fragment holds no references to
 * those views afterwards.
 */
package com.lorvira.yun.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class ModifyDataBeforeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ModifyDataBeforeFragment target;

  @UiThread
  public ModifyDataBeforeFragment_ViewBinding(ModifyDataBeforeFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with that id under source, of the stated type, or it throws, and
    // the quoted field description names the failing field. ModifyDataBeforeFragment's
    // onCreateView uses these fields, so this binding must be in place before it runs.
    target.tvCustomerSex = Utils.findRequiredViewAsType(source, R.id.tv_customer_sex, "field 'tvCustomerSex'", TextView.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    target.tvCustomerTel = Utils.findRequiredViewAsType(source, R.id.tv_customer_tel, "field 'tvCustomerTel'", TextView.class);
    target.tvCustomerCode = Utils.findRequiredViewAsType(source, R.id.tv_customer_code, "field 'tvCustomerCode'", TextView.class);
    target.tvCustomerBirth = Utils.findRequiredViewAsType(source, R.id.tv_customer_birth, "field 'tvCustomerBirth'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvCustomerSource = Utils.findRequiredViewAsType(source, R.id.tv_customer_source, "field 'tvCustomerSource'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
    target.tvNeiRong = Utils.findRequiredViewAsType(source, R.id.tvNeiRong, "field 'tvNeiRong'", TextView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvShenqingfuyan = Utils.findRequiredViewAsType(source, R.id.tv_shenqingfuyan, "field 'tvShenqingfuyan'", TextView.class);
    target.tvShenhepifu = Utils.findRequiredViewAsType(source, R.id.tv_shenhepifu, "field 'tvShenhepifu'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.llSPFY = Utils.findRequiredViewAsType(source, R.id.llSPFY, "field 'llSPFY'", LinearLayout.class);
    target.rvPhone = Utils.findRequiredViewAsType(source, R.id.rvPhone, "field 'rvPhone'", RecyclerView.class);
    target.rvTel = Utils.findRequiredViewAsType(source, R.id.rvTel, "field 'rvTel'", RecyclerView.class);
    target.tvDetailAddr = Utils.findRequiredViewAsType(source, R.id.tv_detail_addr, "field 'tvDetailAddr'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyDataBeforeFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so that the check above trips on any later call.
    this.target = null;

    // Every field set in the constructor is nulled here, so code that touches these views after
    // unbind sees null rather than the old views.
    target.tvCustomerSex = null;
    target.tvCustomerPhone = null;
    target.ivEye = null;
    target.tvCustomerTel = null;
    target.tvCustomerCode = null;
    target.tvCustomerBirth = null;
    target.tvArea = null;
    target.tvCustomerSource = null;
    target.tvNote = null;
    target.tvType = null;
    target.tvStatus = null;
    target.tvAgentName = null;
    target.tvDepartmentName = null;
    target.tvNeiRong = null;
    target.ivPoint = null;
    target.tvShenqingfuyan = null;
    target.tvShenhepifu = null;
    target.tvCustomerName = null;
    target.llSPFY = null;
    target.rvPhone = null;
    target.rvTel = null;
    target.tvDetailAddr = null;
    target.llContent = null;
  }
}
