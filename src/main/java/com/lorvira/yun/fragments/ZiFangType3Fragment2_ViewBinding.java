/*
 * Connects each @BindView field of ZiFangType3Fragment2 to its view in the inflated layout and
 * later clears them. The constructor looks up every id under the given root view and casts it to
 * the field's type, throwing if a view is missing or of another type. unbind nulls all those
 * fields and the stored target. The target field doubles as the bound state: non-null between
 * construction and the first unbind, null afterwards, so the calls must go construct, then unbind
 * exactly once.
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

public class ZiFangType3Fragment2_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is what lets a second unbind call be detected.
     */
    private ZiFangType3Fragment2 target;

    @UiThread
    public ZiFangType3Fragment2_ViewBinding(ZiFangType3Fragment2 target, View source) {
        this.target = target;

        // Each lookup passes a description naming the field, so a failed lookup's exception
        // message says which binding broke. The id, description and class must all match the field
        // declared in the fragment.
        target.tvNeedNum = Utils.findRequiredViewAsType(source, R.id.tvNeedNum, "field 'tvNeedNum'", TextView.class);
        target.tvNeedRank = Utils.findRequiredViewAsType(source, R.id.tvNeedRank, "field 'tvNeedRank'", TextView.class);
        target.tvRongZiJinRong =
            Utils.findRequiredViewAsType(source, R.id.tvRongZiJinRong, "field 'tvRongZiJinRong'", TextView.class);
        target.tvYueLiLv = Utils.findRequiredViewAsType(source, R.id.tvYueLiLv, "field 'tvYueLiLv'", TextView.class);
        target.tvHuanKuanNianXian =
            Utils.findRequiredViewAsType(source, R.id.tvHuanKuanNianXian, "field 'tvHuanKuanNianXian'", TextView.class);
        target.tvHuanKuanMethod =
            Utils.findRequiredViewAsType(source, R.id.tvHuanKuanMethod, "field 'tvHuanKuanMethod'", TextView.class);
        target.tvAllowTiQianHuanKuan =
            Utils.findRequiredViewAsType(source, R.id.tvAllowTiQianHuanKuan, "field 'tvAllowTiQianHuanKuan'",
                TextView.class);
        target.tvJieShouKongFang =
            Utils.findRequiredViewAsType(source, R.id.tvJieShouKongFang, "field 'tvJieShouKongFang'", TextView.class);
        target.tvDiYaType = Utils.findRequiredViewAsType(source, R.id.tvDiYaType, "field 'tvDiYaType'", TextView.class);
        target.tvDiLiWeiZhi =
            Utils.findRequiredViewAsType(source, R.id.tvDiLiWeiZhi, "field 'tvDiLiWeiZhi'", TextView.class);
        target.tvHouseAge = Utils.findRequiredViewAsType(source, R.id.tvHouseAge, "field 'tvHouseAge'", TextView.class);
        target.tvZhuangXiuState =
            Utils.findRequiredViewAsType(source, R.id.tvZhuangXiuState, "field 'tvZhuangXiuState'", TextView.class);
        target.tvJunJia = Utils.findRequiredViewAsType(source, R.id.tvJunJia, "field 'tvJunJia'", TextView.class);
        target.tvJianZhuMianJi =
            Utils.findRequiredViewAsType(source, R.id.tvJianZhuMianJi, "field 'tvJianZhuMianJi'", TextView.class);
        target.tvZongJiaZhi = Utils.findRequiredViewAsType(source, R.id.tvZongJiaZhi, "field 'tvZongJiaZhi'", TextView.class);
        target.tvQiTa = Utils.findRequiredViewAsType(source, R.id.tvQiTa, "field 'tvQiTa'", TextView.class);
        target.tvNianLin = Utils.findRequiredViewAsType(source, R.id.tvNianLin, "field 'tvNianLin'", TextView.class);
        target.tvHuJiSuoZaiDi =
            Utils.findRequiredViewAsType(source, R.id.tvHuJiSuoZaiDi, "field 'tvHuJiSuoZaiDi'", TextView.class);
        target.tvGongZuoQingKuang =
            Utils.findRequiredViewAsType(source, R.id.tvGongZuoQingKuang, "field 'tvGongZuoQingKuang'", TextView.class);
        target.tvNianShouRu = Utils.findRequiredViewAsType(source, R.id.tvNianShouRu, "field 'tvNianShouRu'", TextView.class);
        target.tvBeiZhu = Utils.findRequiredViewAsType(source, R.id.tvBeiZhu, "field 'tvBeiZhu'", TextView.class);
        // Layout ids with underscores, such as tv_type, map to camel-case fields here; renaming an
        // id in the layout means changing both the fragment's annotation and this line.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
        target.tvDepartmentName =
            Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
        target.tvNeiRong = Utils.findRequiredViewAsType(source, R.id.tvNeiRong, "field 'tvNeiRong'", TextView.class);
        target.llRequestWords =
            Utils.findRequiredViewAsType(source, R.id.ll_request_words, "field 'llRequestWords'", LinearLayout.class);
        target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        target.tvShenqingfuyan =
            Utils.findRequiredViewAsType(source, R.id.tv_shenqingfuyan, "field 'tvShenqingfuyan'", TextView.class);
        target.tvShenhepifu = Utils.findRequiredViewAsType(source, R.id.tv_shenhepifu, "field 'tvShenhepifu'", TextView.class);
        target.llShenHePiFu =
            Utils.findRequiredViewAsType(source, R.id.ll_shen_he_pi_fu, "field 'llShenHePiFu'", LinearLayout.class);
        // llContent is the view whose height the fragment posts after its first layout, so it must
        // be bound before initView runs.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared first. The views below are then
        // nulled through the local, and a repeated call fails the null check instead of clearing
        // twice.
        ZiFangType3Fragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the fragment's references to a view hierarchy being torn
        // down; any code that reads these fields after unbind gets null.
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
