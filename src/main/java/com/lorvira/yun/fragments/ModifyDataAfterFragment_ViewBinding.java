/*
 * Connects ModifyDataAfterFragment's view fields to the views of its inflated layout and releases
 * them again. The constructor looks up every field by resource id and stores the typed view in the
 * fragment. unbind nulls those same fields and marks the binding as cleared, so the two must be
 * called in that order, once each. The target reference is the only state and also serves as the
 * cleared flag.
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

public class ModifyDataAfterFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; null once unbind has run.
     */
    private ModifyDataAfterFragment target;

    @UiThread
    public ModifyDataAfterFragment_ViewBinding(ModifyDataAfterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the view is not of the requested class. A layout change that drops or retypes any of
        // these views therefore fails here at bind time, not later.
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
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
        target.llSPFY = Utils.findRequiredViewAsType(source, R.id.llSPFY, "field 'llSPFY'", LinearLayout.class);
        target.rvPhone = Utils.findRequiredViewAsType(source, R.id.rvPhone, "field 'rvPhone'", RecyclerView.class);
        target.rvTel = Utils.findRequiredViewAsType(source, R.id.rvTel, "field 'rvTel'", RecyclerView.class);
        target.tvDetailAddr = Utils.findRequiredViewAsType(source, R.id.tv_detail_addr, "field 'tvDetailAddr'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        target.llRequestWords = Utils.findRequiredViewAsType(source, R.id.ll_request_words, "field 'llRequestWords'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyDataAfterFragment target = this.target;
        // A second unbind throws instead of passing silently, since the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first; the local copy keeps the fragment reachable for the field resets below.
        this.target = null;

        // Nulling every bound field drops the fragment's references to the view hierarchy, so
        // fragment code that touches one of these views after unbind gets a NullPointerException.
        target.tvCustomerName = null;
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
        target.llSPFY = null;
        target.rvPhone = null;
        target.rvTel = null;
        target.tvDetailAddr = null;
        target.llContent = null;
        target.llStatus = null;
        target.llRequestWords = null;
    }
}
