/*
 * Binds a ReportFormDetailActivity to its layout. The constructor fetches 66 views by resource ID:
 * a HeaderView, three RecyclerViews, five LinearLayouts and 57 TextViews, including the action
 * buttons. It assigns each one to a field of the activity. unbind nulls the same 66 fields and the
 * stored activity reference. No listeners are attached, so the whole contract is: construct once
 * after the layout is set, then unbind exactly once.
 */
package com.lorvira.yun.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.HeaderView;

/**
 * Unlike a binding that wires clicks, this one only assigns fields, so unbind has no listener to
 * detach and no extra view references to hold.
 */
public class ReportFormDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity passed to the constructor. The first unbind sets it to null, which is how a
     * second unbind is detected and rejected.
     */
    private ReportFormDetailActivity target;

    /**
     * Uses the decor view as the search root, so all 66 IDs must be present somewhere in the
     * activity's window at the moment this runs.
     */
    @UiThread
    public ReportFormDetailActivity_ViewBinding(ReportFormDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any view whose subtree contains all 66 IDs. The lookups do not check which
     * layout it came from, only that each ID resolves to a view of the requested class.
     */
    @UiThread
    public ReportFormDetailActivity_ViewBinding(ReportFormDetailActivity target, View source) {
        this.target = target;

        // Lookups run top to bottom and stop at the first failure. For example, if tvYeWuLeiXing
        // were missing, header and tvChengJiaoShuRuBiaoNum1 would already be set, every later
        // field would stay untouched, and the exception would name 'tvYeWuLeiXing'.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
        target.tvChengJiaoShuRuBiaoNum1 = Utils.findRequiredViewAsType(source, R.id.tv_cheng_jiao_shu_ru_biao_num1, "field 'tvChengJiaoShuRuBiaoNum1'", TextView.class);
        target.tvYeWuLeiXing = Utils.findRequiredViewAsType(source, R.id.tvYeWuLeiXing, "field 'tvYeWuLeiXing'", TextView.class);
        target.tvHeTongBianHao = Utils.findRequiredViewAsType(source, R.id.tvHeTongBianHao, "field 'tvHeTongBianHao'", TextView.class);
        target.tvWuYeDiZhi = Utils.findRequiredViewAsType(source, R.id.tvWuYeDiZhi, "field 'tvWuYeDiZhi'", TextView.class);
        target.tvDiYaFangName = Utils.findRequiredViewAsType(source, R.id.tvDiYaFangName, "field 'tvDiYaFangName'", TextView.class);
        target.tvDiYaFangCode = Utils.findRequiredViewAsType(source, R.id.tvDiYaFangCode, "field 'tvDiYaFangCode'", TextView.class);
        target.tvKeYuanBianHao = Utils.findRequiredViewAsType(source, R.id.tvKeYuanBianHao, "field 'tvKeYuanBianHao'", TextView.class);
        target.tvXieYiBianHao = Utils.findRequiredViewAsType(source, R.id.tvXieYiBianHao, "field 'tvXieYiBianHao'", TextView.class);
        target.tvZhiYeLeiBie = Utils.findRequiredViewAsType(source, R.id.tvZhiYeLeiBie, "field 'tvZhiYeLeiBie'", TextView.class);
        target.tvChengJiaoCiShu = Utils.findRequiredViewAsType(source, R.id.tvChengJiaoCiShu, "field 'tvChengJiaoCiShu'", TextView.class);
        target.tvXinXiLaiYuan = Utils.findRequiredViewAsType(source, R.id.tvXinXiLaiYuan, "field 'tvXinXiLaiYuan'", TextView.class);
        target.tvXinXiFangShi = Utils.findRequiredViewAsType(source, R.id.tvXinXiFangShi, "field 'tvXinXiFangShi'", TextView.class);
        target.tvKeHuJingLi = Utils.findRequiredViewAsType(source, R.id.tvKeHuJingLi, "field 'tvKeHuJingLi'", TextView.class);
        target.tvDianHuaHaoMa = Utils.findRequiredViewAsType(source, R.id.tvDianHuaHaoMa, "field 'tvDianHuaHaoMa'", TextView.class);
        target.tvYinHangChanPin = Utils.findRequiredViewAsType(source, R.id.tvYinHangChanPin, "field 'tvYinHangChanPin'", TextView.class);
        // The lookup uses R.id.tvYangHangLiXi while the field is tvYingHangLiXi. Only the ID
        // decides which view is fetched; the quoted field name appears only in a failure message.
        target.tvYingHangLiXi = Utils.findRequiredViewAsType(source, R.id.tvYangHangLiXi, "field 'tvYingHangLiXi'", TextView.class);
        target.tvJieKuanLiXi = Utils.findRequiredViewAsType(source, R.id.tvJieKuanLiXi, "field 'tvJieKuanLiXi'", TextView.class);
        target.tvYinHangQiXian = Utils.findRequiredViewAsType(source, R.id.tvYinHangQiXian, "field 'tvYinHangQiXian'", TextView.class);
        target.tvJieKuanQiXian = Utils.findRequiredViewAsType(source, R.id.tvJieKuanQiXian, "field 'tvJieKuanQiXian'", TextView.class);
        target.tvDaiKuanBank = Utils.findRequiredViewAsType(source, R.id.tvDaiKuanBank, "field 'tvDaiKuanBank'", TextView.class);
        target.tvPingGuGongSi = Utils.findRequiredViewAsType(source, R.id.tvPingGuGongSi, "field 'tvPingGuGongSi'", TextView.class);
        target.tvPingGuJia1 = Utils.findRequiredViewAsType(source, R.id.tvPingGuJia1, "field 'tvPingGuJia1'", TextView.class);
        target.tvPingGuFei1 = Utils.findRequiredViewAsType(source, R.id.tvPingGuFei1, "field 'tvPingGuFei1'", TextView.class);
        target.tvBankZiPing = Utils.findRequiredViewAsType(source, R.id.tvBankZiPing, "field 'tvBankZiPing'", TextView.class);
        target.tvPingGuJia2 = Utils.findRequiredViewAsType(source, R.id.tvPingGuJia2, "field 'tvPingGuJia2'", TextView.class);
        target.tvPingGuFei2 = Utils.findRequiredViewAsType(source, R.id.tvPingGuFei2, "field 'tvPingGuFei2'", TextView.class);
        target.tvYouWuDianZi = Utils.findRequiredViewAsType(source, R.id.tvYouWuDianZi, "field 'tvYouWuDianZi'", TextView.class);
        target.tvDianZiGongSi = Utils.findRequiredViewAsType(source, R.id.tvDianZiGongSi, "field 'tvDianZiGongSi'", TextView.class);
        target.tvLianXiRen = Utils.findRequiredViewAsType(source, R.id.tvLianXiRen, "field 'tvLianXiRen'", TextView.class);
        target.tvShouJi = Utils.findRequiredViewAsType(source, R.id.tvShouJi, "field 'tvShouJi'", TextView.class);
        target.tvGuHua = Utils.findRequiredViewAsType(source, R.id.tvGuHua, "field 'tvGuHua'", TextView.class);
        target.tvDianZiJinE = Utils.findRequiredViewAsType(source, R.id.tvDianZiJinE, "field 'tvDianZiJinE'", TextView.class);
        target.tvZongLiLv = Utils.findRequiredViewAsType(source, R.id.tvZongLiLv, "field 'tvZongLiLv'", TextView.class);
        target.tvFanGongSiLiLv = Utils.findRequiredViewAsType(source, R.id.tvFanGongSiLiLv, "field 'tvFanGongSiLiLv'", TextView.class);
        target.tvDianZiTianShu = Utils.findRequiredViewAsType(source, R.id.tvDianZiTianShu, "field 'tvDianZiTianShu'", TextView.class);
        target.tvLvShiFei = Utils.findRequiredViewAsType(source, R.id.tvLvShiFei, "field 'tvLvShiFei'", TextView.class);
        target.tvQingKuangShuoMing1 = Utils.findRequiredViewAsType(source, R.id.tvQingKuangShuoMing1, "field 'tvQingKuangShuoMing1'", TextView.class);
        target.tvXieYiDaiE = Utils.findRequiredViewAsType(source, R.id.tvXieYiDaiE, "field 'tvXieYiDaiE'", TextView.class);
        target.tvXieYiYongJin = Utils.findRequiredViewAsType(source, R.id.tvXieYiYongJin, "field 'tvXieYiYongJin'", TextView.class);
        target.tvShiJiDaiE = Utils.findRequiredViewAsType(source, R.id.tvShiJiDaiE, "field 'tvShiJiDaiE'", TextView.class);
        target.tvShiShouYongJin = Utils.findRequiredViewAsType(source, R.id.tvShiShouYongJin, "field 'tvShiShouYongJin'", TextView.class);
        target.tvZiLiaoFei = Utils.findRequiredViewAsType(source, R.id.tvZiLiaoFei, "field 'tvZiLiaoFei'", TextView.class);
        // These three are requested as RecyclerView, so a view of any other class at these IDs
        // makes the lookup throw rather than assign.
        target.rvZhengJian = Utils.findRequiredViewAsType(source, R.id.rvZhengJian, "field 'rvZhengJian'", RecyclerView.class);
        target.rvKeHuFangYeJi = Utils.findRequiredViewAsType(source, R.id.rvKeHuFangYeJi, "field 'rvKeHuFangYeJi'", RecyclerView.class);
        target.rvChuJieFangYeJi = Utils.findRequiredViewAsType(source, R.id.rvChuJieFangYeJi, "field 'rvChuJieFangYeJi'", RecyclerView.class);
        // The action buttons are bound as TextView. A Button in the layout still passes the type
        // check, since Button extends TextView.
        target.btnReject = Utils.findRequiredViewAsType(source, R.id.btn_reject, "field 'btnReject'", TextView.class);
        target.tvFanGongSiYongJin = Utils.findRequiredViewAsType(source, R.id.tvFanGongSiYongJin, "field 'tvFanGongSiYongJin'", TextView.class);
        target.btnBujian = Utils.findRequiredViewAsType(source, R.id.btn_bujian, "field 'btnBujian'", TextView.class);
        target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", TextView.class);
        // llButton and llDianZI are typed as LinearLayout, so the layout must use that class, or a
        // subclass of it, at these IDs.
        target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
        target.llDianZI = Utils.findRequiredViewAsType(source, R.id.llDianZI, "field 'llDianZI'", LinearLayout.class);
        target.tvZiLiaoInfo = Utils.findRequiredViewAsType(source, R.id.tvZiLiaoInfo, "field 'tvZiLiaoInfo'", TextView.class);
        target.tvZhongRenInfo = Utils.findRequiredViewAsType(source, R.id.tvZhongRenInfo, "field 'tvZhongRenInfo'", TextView.class);
        target.tvQiTaInfo = Utils.findRequiredViewAsType(source, R.id.tvQiTaInfo, "field 'tvQiTaInfo'", TextView.class);
        target.tvYongJinInfo = Utils.findRequiredViewAsType(source, R.id.tvYongJinInfo, "field 'tvYongJinInfo'", TextView.class);
        target.tvZhongRenFei = Utils.findRequiredViewAsType(source, R.id.tvZhongRenFei, "field 'tvZhongRenFei'", TextView.class);
        target.tvQiTaFeiYong = Utils.findRequiredViewAsType(source, R.id.tvQiTaFeiYong, "field 'tvQiTaFeiYong'", TextView.class);
        // The ID constant is tvYongJinZongJi, with a capital J, while the field ends in a
        // lowercase j. R constants are case-sensitive, so it is the ID spelling that must match
        // the layout.
        target.tvYongJinZongji = Utils.findRequiredViewAsType(source, R.id.tvYongJinZongJi, "field 'tvYongJinZongji'", TextView.class);
        target.tvShiFouXinQian = Utils.findRequiredViewAsType(source, R.id.tvShiFouXinQian, "field 'tvShiFouXinQian'", TextView.class);
        target.tvJieKuanXinXi = Utils.findRequiredViewAsType(source, R.id.tvJieKuanXinXi, "field 'tvJieKuanXinXi'", TextView.class);
        target.tvBaoZhengJinNum = Utils.findRequiredViewAsType(source, R.id.tvBaoZhengJinNum, "field 'tvBaoZhengJinNum'", TextView.class);
        target.tvBaoZhengJinLocation = Utils.findRequiredViewAsType(source, R.id.tvBaoZhengJinLocation, "field 'tvBaoZhengJinLocation'", TextView.class);
        // The last three lookups fetch LinearLayout containers. A missing ID among them fails only
        // after the 63 earlier fields have been assigned.
        target.llJieKuanXinXi = Utils.findRequiredViewAsType(source, R.id.llJieKuanXinXi, "field 'llJieKuanXinXi'", LinearLayout.class);
        target.llQuDao = Utils.findRequiredViewAsType(source, R.id.llQuDao, "field 'llQuDao'", LinearLayout.class);
        target.llPingGuFei = Utils.findRequiredViewAsType(source, R.id.llPingGuFei, "field 'llPingGuFei'", LinearLayout.class);
    }

    /**
     * Tears down the binding by clearing the activity reference first and then every view field.
     * After it returns, the activity holds none of the views from this binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReportFormDetailActivity target = this.target;
        // A second call throws here instead of nulling fields again, so callers must make sure
        // unbind runs only once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the guard above rejects any later call even though this
        // method only nulls fields.
        this.target = null;

        // Fields are nulled in the same order they were assigned. The order has no effect because
        // each line is independent. A field added to the constructor needs a matching line here,
        // or the activity keeps holding that view.
        target.header = null;
        target.tvChengJiaoShuRuBiaoNum1 = null;
        target.tvYeWuLeiXing = null;
        target.tvHeTongBianHao = null;
        target.tvWuYeDiZhi = null;
        target.tvDiYaFangName = null;
        target.tvDiYaFangCode = null;
        target.tvKeYuanBianHao = null;
        target.tvXieYiBianHao = null;
        target.tvZhiYeLeiBie = null;
        target.tvChengJiaoCiShu = null;
        target.tvXinXiLaiYuan = null;
        target.tvXinXiFangShi = null;
        target.tvKeHuJingLi = null;
        target.tvDianHuaHaoMa = null;
        target.tvYinHangChanPin = null;
        target.tvYingHangLiXi = null;
        target.tvJieKuanLiXi = null;
        target.tvYinHangQiXian = null;
        target.tvJieKuanQiXian = null;
        target.tvDaiKuanBank = null;
        target.tvPingGuGongSi = null;
        target.tvPingGuJia1 = null;
        target.tvPingGuFei1 = null;
        target.tvBankZiPing = null;
        target.tvPingGuJia2 = null;
        target.tvPingGuFei2 = null;
        target.tvYouWuDianZi = null;
        target.tvDianZiGongSi = null;
        target.tvLianXiRen = null;
        target.tvShouJi = null;
        target.tvGuHua = null;
        target.tvDianZiJinE = null;
        target.tvZongLiLv = null;
        target.tvFanGongSiLiLv = null;
        target.tvDianZiTianShu = null;
        target.tvLvShiFei = null;
        target.tvQingKuangShuoMing1 = null;
        target.tvXieYiDaiE = null;
        target.tvXieYiYongJin = null;
        target.tvShiJiDaiE = null;
        target.tvShiShouYongJin = null;
        target.tvZiLiaoFei = null;
        // The RecyclerView fields are only dereferenced here. Their adapters and contents are not
        // touched by unbind.
        target.rvZhengJian = null;
        target.rvKeHuFangYeJi = null;
        target.rvChuJieFangYeJi = null;
        target.btnReject = null;
        target.tvFanGongSiYongJin = null;
        target.btnBujian = null;
        target.btnAgree = null;
        target.llButton = null;
        target.llDianZI = null;
        target.tvZiLiaoInfo = null;
        target.tvZhongRenInfo = null;
        target.tvQiTaInfo = null;
        target.tvYongJinInfo = null;
        target.tvZhongRenFei = null;
        target.tvQiTaFeiYong = null;
        target.tvYongJinZongji = null;
        target.tvShiFouXinQian = null;
        target.tvJieKuanXinXi = null;
        target.tvBaoZhengJinNum = null;
        target.tvBaoZhengJinLocation = null;
        target.llJieKuanXinXi = null;
        target.llQuDao = null;
        // Last of the 66 fields; the counts in the constructor and here match one for one.
        target.llPingGuFei = null;
    }
}
