/*
 * Binds the fragment's view fields to views in an inflated hierarchy and later clears them. The
 * constructor looks up every bound id under source, casts the view to the field's type and stores
 * it on the target fragment. unbind reverses this by nulling the same fields. The two calls must
 * pair in order: unbind succeeds once per binding, and a second call throws because the target
 * reference has already been cleared.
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

/**
 * Implements Unbinder, so a holder can release all of the fragment's view references with a single
 * unbind call.
 */
public class ZiFangType3Fragment1_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It becomes null in unbind, which marks this binding as
     * spent.
     */
    private ZiFangType3Fragment1 target;

    /**
     * Must run on the UI thread. Each findRequiredViewAsType call throws IllegalStateException if
     * the id is not found under source or the view is not of the requested class, and the quoted
     * field name is used in that message.
     */
    @UiThread
    public ZiFangType3Fragment1_ViewBinding(ZiFangType3Fragment1 target, View source) {
        this.target = target;

        // The first 21 fields bound here are the ones initView fills from texts indices 0 to 20,
        // in this same order.
        target.tvNeedNum = Utils.findRequiredViewAsType(source, R.id.tvNeedNum, "field 'tvNeedNum'", TextView.class);
        target.tvNeedRank = Utils.findRequiredViewAsType(source, R.id.tvNeedRank, "field 'tvNeedRank'", TextView.class);
        target.tvRongZiJinRong = Utils.findRequiredViewAsType(source, R.id.tvRongZiJinRong, "field 'tvRongZiJinRong'", TextView.class);
        target.tvYueLiLv = Utils.findRequiredViewAsType(source, R.id.tvYueLiLv, "field 'tvYueLiLv'", TextView.class);
        target.tvHuanKuanNianXian = Utils.findRequiredViewAsType(source, R.id.tvHuanKuanNianXian, "field 'tvHuanKuanNianXian'", TextView.class);
        target.tvHuanKuanMethod = Utils.findRequiredViewAsType(source, R.id.tvHuanKuanMethod, "field 'tvHuanKuanMethod'", TextView.class);
        target.tvAllowTiQianHuanKuan = Utils.findRequiredViewAsType(source, R.id.tvAllowTiQianHuanKuan, "field 'tvAllowTiQianHuanKuan'", TextView.class);
        target.tvJieShouKongFang = Utils.findRequiredViewAsType(source, R.id.tvJieShouKongFang, "field 'tvJieShouKongFang'", TextView.class);
        target.tvDiYaType = Utils.findRequiredViewAsType(source, R.id.tvDiYaType, "field 'tvDiYaType'", TextView.class);
        target.tvDiLiWeiZhi = Utils.findRequiredViewAsType(source, R.id.tvDiLiWeiZhi, "field 'tvDiLiWeiZhi'", TextView.class);
        target.tvHouseAge = Utils.findRequiredViewAsType(source, R.id.tvHouseAge, "field 'tvHouseAge'", TextView.class);
        target.tvZhuangXiuState = Utils.findRequiredViewAsType(source, R.id.tvZhuangXiuState, "field 'tvZhuangXiuState'", TextView.class);
        target.tvJunJia = Utils.findRequiredViewAsType(source, R.id.tvJunJia, "field 'tvJunJia'", TextView.class);
        target.tvJianZhuMianJi = Utils.findRequiredViewAsType(source, R.id.tvJianZhuMianJi, "field 'tvJianZhuMianJi'", TextView.class);
        target.tvZongJiaZhi = Utils.findRequiredViewAsType(source, R.id.tvZongJiaZhi, "field 'tvZongJiaZhi'", TextView.class);
        target.tvQiTa = Utils.findRequiredViewAsType(source, R.id.tvQiTa, "field 'tvQiTa'", TextView.class);
        target.tvNianLin = Utils.findRequiredViewAsType(source, R.id.tvNianLin, "field 'tvNianLin'", TextView.class);
        target.tvHuJiSuoZaiDi = Utils.findRequiredViewAsType(source, R.id.tvHuJiSuoZaiDi, "field 'tvHuJiSuoZaiDi'", TextView.class);
        target.tvGongZuoQingKuang = Utils.findRequiredViewAsType(source, R.id.tvGongZuoQingKuang, "field 'tvGongZuoQingKuang'", TextView.class);
        target.tvNianShouRu = Utils.findRequiredViewAsType(source, R.id.tvNianShouRu, "field 'tvNianShouRu'", TextView.class);
        target.tvBeiZhu = Utils.findRequiredViewAsType(source, R.id.tvBeiZhu, "field 'tvBeiZhu'", TextView.class);
        // From here the fields hold the header, status, dot, note and reply views rather than the
        // positional data fields.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
        target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
        target.tvNeiRong = Utils.findRequiredViewAsType(source, R.id.tvNeiRong, "field 'tvNeiRong'", TextView.class);
        target.llRequestWords = Utils.findRequiredViewAsType(source, R.id.ll_request_words, "field 'llRequestWords'", LinearLayout.class);
        target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        target.tvShenqingfuyan = Utils.findRequiredViewAsType(source, R.id.tv_shenqingfuyan, "field 'tvShenqingfuyan'", TextView.class);
        target.tvShenhepifu = Utils.findRequiredViewAsType(source, R.id.tv_shenhepifu, "field 'tvShenhepifu'", TextView.class);
        target.llShenHePiFu = Utils.findRequiredViewAsType(source, R.id.ll_shen_he_pi_fu, "field 'llShenHePiFu'", LinearLayout.class);
        // llContent is the view whose height the fragment posts after layout, so it must be bound
        // before initView registers its layout listener.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    /**
     * Subclasses that override unbind must call this implementation so the fields below are still
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the lines below can still reach the fragment after the field is
        // cleared.
        ZiFangType3Fragment1 target = this.target;
        // Guards against a second unbind, since the field is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so a repeated call fails at the check above
        // instead of touching the fragment again.
        this.target = null;

        // Dropping each view reference lets the old view hierarchy be garbage-collected while the
        // fragment object lives on. Any later use of these fields in the fragment throws
        // NullPointerException until a new binding runs.
        target.tvNeedNum = null;
        target.tvNeedRank = null;
        target.tvRongZiJinRong = null;
        target.tvYueLiLv = null;
        target.tvHuanKuanNianXian = null;
        target.tvHuanKuanMethod = null;
        target.tvAllowTiQianHuanKuan = null;
        target.tvJieShouKongFang = null;
        target.tvDiYaType = null;
        target.tvDiLiWeiZhi = null;
        target.tvHouseAge = null;
        target.tvZhuangXiuState = null;
        target.tvJunJia = null;
        target.tvJianZhuMianJi = null;
        target.tvZongJiaZhi = null;
        target.tvQiTa = null;
        target.tvNianLin = null;
        target.tvHuJiSuoZaiDi = null;
        target.tvGongZuoQingKuang = null;
        target.tvNianShouRu = null;
        target.tvBeiZhu = null;
        target.tvType = null;
        target.tvStatus = null;
        target.tvAgentName = null;
        target.tvDepartmentName = null;
        target.tvNeiRong = null;
        target.llRequestWords = null;
        target.ivPoint = null;
        target.llStatus = null;
        target.tvShenqingfuyan = null;
        target.tvShenhepifu = null;
        target.llShenHePiFu = null;
        target.llContent = null;
    }
}
