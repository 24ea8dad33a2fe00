/*
 * Wires the views of the leave detail screen into LeaveDetailActivity's fields and clears them
 * again. The constructor looks up each view by resource id under a source view, casts it to the
 * field's type and assigns it straight onto the activity. unbind nulls the same fields and drops
 * the activity reference. The two calls must come in that order, once each, because a second
 * unbind throws; both are marked to run on the UI thread.
 */
package com.lorvira.yun.activitys.request_leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.BottomMenu;
import com.lorvira.yun.improve.view.BottomView;
import com.lorvira.yun.improve.view.ItemView;

public class LeaveDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get set; it becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private LeaveDetailActivity target;

    @UiThread
    public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target, View source) {
        this.target = target;

        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.llRejectOk = Utils.findRequiredViewAsType(source, R.id.ll_reject_ok, "field 'llRejectOk'", LinearLayout.class);
        target.llBusiness = Utils.findRequiredViewAsType(source, R.id.ll_business, "field 'llBusiness'", LinearLayout.class);
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        // Most detail rows are bound as the app's ItemView type rather than TextView, so the
        // layout must use that class for these ids or the cast check fails.
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", ItemView.class);
        target.tvLianDui = Utils.findRequiredViewAsType(source, R.id.tvLianDui, "field 'tvLianDui'", ItemView.class);
        target.tvRuZhiShiJian = Utils.findRequiredViewAsType(source, R.id.tvRuZhiShiJian, "field 'tvRuZhiShiJian'", ItemView.class);
        target.tvQingJiaLeiXing = Utils.findRequiredViewAsType(source, R.id.tvQingJiaLeiXing, "field 'tvQingJiaLeiXing'", ItemView.class);
        target.tvKaiShiShiJian = Utils.findRequiredViewAsType(source, R.id.tvKaiShiShiJian, "field 'tvKaiShiShiJian'", ItemView.class);
        target.tvJieShuShiJian = Utils.findRequiredViewAsType(source, R.id.tvJieShuShiJian, "field 'tvJieShuShiJian'", ItemView.class);
        target.tvBuZaiGangTianShu = Utils.findRequiredViewAsType(source, R.id.tvBuZaiGangTianShu, "field 'tvBuZaiGangTianShu'", ItemView.class);
        target.tvBenXiuShiChang = Utils.findRequiredViewAsType(source, R.id.tvBenXiuShiChang, "field 'tvBenXiuShiChang'", ItemView.class);
        target.tvMuBiaoYeJi = Utils.findRequiredViewAsType(source, R.id.tvMuBiaoYeJi, "field 'tvMuBiaoYeJi'", ItemView.class);
        target.tvYiWanChengYeJi = Utils.findRequiredViewAsType(source, R.id.tvYiWanChengYeJi, "field 'tvYiWanChengYeJi'", ItemView.class);
        target.tvChengNuo = Utils.findRequiredViewAsType(source, R.id.tvChengNuo, "field 'tvChengNuo'", ItemView.class);
        target.tvQingJiaShiYou = Utils.findRequiredViewAsType(source, R.id.tvQingJiaShiYou, "field 'tvQingJiaShiYou'", ItemView.class);
        // The three lists are bound as bare RecyclerViews; no adapter or layout manager is set
        // here.
        target.rvFuJian = Utils.findRequiredViewAsType(source, R.id.rvFuJian, "field 'rvFuJian'", RecyclerView.class);
        target.rvShenPiRen = Utils.findRequiredViewAsType(source, R.id.rvShenPiRen, "field 'rvShenPiRen'", RecyclerView.class);
        target.rvChaoSongRen = Utils.findRequiredViewAsType(source, R.id.rvChaoSongRen, "field 'rvChaoSongRen'", RecyclerView.class);
        target.btmMenu = Utils.findRequiredViewAsType(source, R.id.btmMenu, "field 'btmMenu'", BottomMenu.class);
        target.btmView = Utils.findRequiredViewAsType(source, R.id.btmView, "field 'btmView'", BottomView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first, so the fields below can still be nulled after this.target is
        // reset.
        LeaveDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind hits the exception above.
        this.target = null;

        // Nulling every field assigned in the constructor lets the view hierarchy be released even
        // while the activity object lives on, so this list must stay in step with the
        // constructor's.
        target.btnCancel = null;
        target.llRejectOk = null;
        target.llBusiness = null;
        target.tvMainTitle = null;
        target.tvCompany = null;
        target.tvLianDui = null;
        target.tvRuZhiShiJian = null;
        target.tvQingJiaLeiXing = null;
        target.tvKaiShiShiJian = null;
        target.tvJieShuShiJian = null;
        target.tvBuZaiGangTianShu = null;
        target.tvBenXiuShiChang = null;
        target.tvMuBiaoYeJi = null;
        target.tvYiWanChengYeJi = null;
        target.tvChengNuo = null;
        target.tvQingJiaShiYou = null;
        target.rvFuJian = null;
        target.rvShenPiRen = null;
        target.rvChaoSongRen = null;
        target.btmMenu = null;
        target.btmView = null;
    }
}
