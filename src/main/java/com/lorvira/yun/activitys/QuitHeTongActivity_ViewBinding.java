/*
 * Connects a QuitHeTongActivity to the views of its layout and later disconnects it. The
 * constructor looks up fifteen views by resource ID under a root view and writes each one into a
 * field of the activity. unbind clears those same fields and the stored activity reference. Calls
 * must come in order: bind once after the layout exists, then unbind once, because a second unbind
 * finds the reference already null and throws.
 */
package com.lorvira.yun.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.views.EmptyLayout;

public class QuitHeTongActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled in. It stays non-null from construction until the first
     * unbind, and that null is what marks the binding as spent.
     */
    private QuitHeTongActivity target;

    /**
     * Searches from the window's decor view, so any view in the activity's window can be found.
     * The content view must already be set, or the first required lookup below fails.
     */
    @UiThread
    public QuitHeTongActivity_ViewBinding(QuitHeTongActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required. If no view with the ID exists under source, or the view is
     * not of the given class, the call throws instead of leaving the field null. The quoted text
     * only names the field in that error.
     */
    @UiThread
    public QuitHeTongActivity_ViewBinding(QuitHeTongActivity target, View source) {
        this.target = target;

        target.tvKeHuXingMing = Utils.findRequiredViewAsType(source, R.id.tvKeHuXingMing, "field 'tvKeHuXingMing'", TextView.class);
        target.tvKeHuShenFenZheng = Utils.findRequiredViewAsType(source, R.id.tvKeHuShenFenZheng, "field 'tvKeHuShenFenZheng'", TextView.class);
        target.tvKeHuDianHua = Utils.findRequiredViewAsType(source, R.id.tvKeHuDianHua, "field 'tvKeHuDianHua'", TextView.class);
        target.tvWuYeDiZhi = Utils.findRequiredViewAsType(source, R.id.tvWuYeDiZhi, "field 'tvWuYeDiZhi'", TextView.class);
        target.tvDaiKuanJinE = Utils.findRequiredViewAsType(source, R.id.tvDaiKuanJinE, "field 'tvDaiKuanJinE'", TextView.class);
        target.tvTuiDanYuanYin = Utils.findRequiredViewAsType(source, R.id.tvTuiDanYuanYin, "field 'tvTuiDanYuanYin'", TextView.class);
        target.tvShenPiFuYan = Utils.findRequiredViewAsType(source, R.id.tvShenPiFuYan, "field 'tvShenPiFuYan'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyLayout.class);
        target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", TextView.class);
        target.btnReject = Utils.findRequiredViewAsType(source, R.id.btn_reject, "field 'btnReject'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
        target.tvQianYueTime = Utils.findRequiredViewAsType(source, R.id.tvQianYueTime, "field 'tvQianYueTime'", TextView.class);
        target.tvMainTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_main_title1, "field 'tvMainTitle1'", TextView.class);
        target.tvQueRenTime = Utils.findRequiredViewAsType(source, R.id.tvQueRenTime, "field 'tvQueRenTime'", TextView.class);
        target.tvHeTongBianHao = Utils.findRequiredViewAsType(source, R.id.tvHeTongBianHao, "field 'tvHeTongBianHao'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuitHeTongActivity target = this.target;
        // Only the first unbind gets past this check, because the next line clears the reference
        // it tests.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls each of the fifteen fields set in the constructor, so the activity keeps no
        // reference to these views. Any code reading them after unbind sees null.
        target.tvKeHuXingMing = null;
        target.tvKeHuShenFenZheng = null;
        target.tvKeHuDianHua = null;
        target.tvWuYeDiZhi = null;
        target.tvDaiKuanJinE = null;
        target.tvTuiDanYuanYin = null;
        target.tvShenPiFuYan = null;
        target.emptyView = null;
        target.btnAgree = null;
        target.btnReject = null;
        target.header = null;
        target.tvQianYueTime = null;
        target.tvMainTitle1 = null;
        target.tvQueRenTime = null;
        target.tvHeTongBianHao = null;
    }
}
