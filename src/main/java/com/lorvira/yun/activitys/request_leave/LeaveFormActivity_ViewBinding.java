/*
 * Binds the input views of the leave request form into LeaveFormActivity's fields and clears them
 * on unbind. The constructor finds each view by id under a source view and casts it to the field's
 * type; unbind nulls those fields and the activity reference, and a second unbind throws. Most
 * inputs are EditTexts, while the type and the start and end time are TextViews, and one container
 * is bound as a plain View.
 */
package com.lorvira.yun.activitys.request_leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.BottomMenu;

public class LeaveFormActivity_ViewBinding implements Unbinder {
    private LeaveFormActivity target;

    @UiThread
    public LeaveFormActivity_ViewBinding(LeaveFormActivity target) {
        // Searches the activity's decor view, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LeaveFormActivity_ViewBinding(LeaveFormActivity target, View source) {
        this.target = target;

        target.tvQingJiaLeiXing = Utils.findRequiredViewAsType(source, R.id.tvQingJiaLeiXing, "field 'tvQingJiaLeiXing'", TextView.class);
        target.tvKaiShiShiJian = Utils.findRequiredViewAsType(source, R.id.tvKaiShiShiJian, "field 'tvKaiShiShiJian'", TextView.class);
        target.tvJieShuShiJian = Utils.findRequiredViewAsType(source, R.id.tvJieShuShiJian, "field 'tvJieShuShiJian'", TextView.class);
        target.etBenXiuShiChang = Utils.findRequiredViewAsType(source, R.id.etBenXiuShiChang, "field 'etBenXiuShiChang'", EditText.class);
        target.etBuZaiGangTianShu = Utils.findRequiredViewAsType(source, R.id.etBuZaiGangTianShu, "field 'etBuZaiGangTianShu'", EditText.class);
        // Bound with findRequiredView and no cast, so any View class in the layout satisfies this
        // id.
        target.outView = Utils.findRequiredView(source, R.id.outView, "field 'outView'");
        target.etMuBiaoYeJi = Utils.findRequiredViewAsType(source, R.id.etMuBiaoYeJi, "field 'etMuBiaoYeJi'", EditText.class);
        target.etWanChengYeJi = Utils.findRequiredViewAsType(source, R.id.etWanChengYeJi, "field 'etWanChengYeJi'", EditText.class);
        target.etWeiWanChengYunNuo = Utils.findRequiredViewAsType(source, R.id.etWeiWanChengYunNuo, "field 'etWeiWanChengYunNuo'", EditText.class);
        target.rvFuJian = Utils.findRequiredViewAsType(source, R.id.rvFuJian, "field 'rvFuJian'", RecyclerView.class);
        target.rvShenPiRen = Utils.findRequiredViewAsType(source, R.id.rvShenPiRen, "field 'rvShenPiRen'", RecyclerView.class);
        target.rvChaoSongRen = Utils.findRequiredViewAsType(source, R.id.rvChaoSongRen, "field 'rvChaoSongRen'", RecyclerView.class);
        target.llBusiness = Utils.findRequiredViewAsType(source, R.id.ll_business, "field 'llBusiness'", LinearLayout.class);
        // The field name starts with tv, but the lookup requires an EditText, so the layout must
        // use an EditText for this id.
        target.tvQingJiaShiYou = Utils.findRequiredViewAsType(source, R.id.tvQingJiaShiYou, "field 'tvQingJiaShiYou'", EditText.class);
        target.llChaoSongRen = Utils.findRequiredViewAsType(source, R.id.ll_chao_song_ren, "field 'llChaoSongRen'", LinearLayout.class);
        target.btmMenu = Utils.findRequiredViewAsType(source, R.id.btmMenu, "field 'btmMenu'", BottomMenu.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after this.target has been reset to null.
        LeaveFormActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field set in the constructor is nulled here, so the views can be collected while
        // the activity object survives.
        target.tvQingJiaLeiXing = null;
        target.tvKaiShiShiJian = null;
        target.tvJieShuShiJian = null;
        target.etBenXiuShiChang = null;
        target.etBuZaiGangTianShu = null;
        target.outView = null;
        target.etMuBiaoYeJi = null;
        target.etWanChengYeJi = null;
        target.etWeiWanChengYunNuo = null;
        target.rvFuJian = null;
        target.rvShenPiRen = null;
        target.rvChaoSongRen = null;
        target.llBusiness = null;
        target.tvQingJiaShiYou = null;
        target.llChaoSongRen = null;
        target.btmMenu = null;
    }
}
