/*
 * Connects BaseDataFragment's annotated view fields to views inside a given root, and later clears
 * them. The constructor looks up each id under source and assigns the view to the matching field.
 * unbind() drops the reference to the fragment, nulls those fields, and may be called only once.
 */
package com.lorvira.yun.activitys.customer.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class BaseDataFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are set. It becomes null after unbind, which is how a repeated call is
   * detected.
   */
  private BaseDataFragment target;

  @UiThread
  public BaseDataFragment_ViewBinding(BaseDataFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is absent under source
    // or has the wrong view type, so every view here must exist in the layout passed in.
    target.tvKeHuBianHao = Utils.findRequiredViewAsType(source, R.id.tvKeHuBianHao, "field 'tvKeHuBianHao'", TextView.class);
    target.tvLuRuShiJian = Utils.findRequiredViewAsType(source, R.id.tvLuRuShiJian, "field 'tvLuRuShiJian'", TextView.class);
    target.tvKeHuLeiXing = Utils.findRequiredViewAsType(source, R.id.tvKeHuLeiXing, "field 'tvKeHuLeiXing'", TextView.class);
    target.tvKeHuXingMing = Utils.findRequiredViewAsType(source, R.id.tvKeHuXingMing, "field 'tvKeHuXingMing'", TextView.class);
    target.tvKeHuXingBie = Utils.findRequiredViewAsType(source, R.id.tvKeHuXingBie, "field 'tvKeHuXingBie'", TextView.class);
    target.tvKeHuLaiYuan = Utils.findRequiredViewAsType(source, R.id.tvKeHuLaiYuan, "field 'tvKeHuLaiYuan'", TextView.class);
    target.tvShenFenZhengHao = Utils.findRequiredViewAsType(source, R.id.tvShenFenZhengHao, "field 'tvShenFenZhengHao'", TextView.class);
    target.tvShengRi = Utils.findRequiredViewAsType(source, R.id.tvShengRi, "field 'tvShengRi'", TextView.class);
    target.tvSuoZaiDiQu = Utils.findRequiredViewAsType(source, R.id.tvSuoZaiDiQu, "field 'tvSuoZaiDiQu'", TextView.class);
    target.tvXiangXiDiZhi = Utils.findRequiredViewAsType(source, R.id.tvXiangXiDiZhi, "field 'tvXiangXiDiZhi'", TextView.class);
    // The customer type row is the only RelativeLayout lookup; a view of another class under this
    // id fails the type check.
    target.rlKeHuLeiXing = Utils.findRequiredViewAsType(source, R.id.rlKeHuLeiXing, "field 'rlKeHuLeiXing'", RelativeLayout.class);
    target.tvBeiZhu = Utils.findRequiredViewAsType(source, R.id.tvBeiZhu, "field 'tvBeiZhu'", TextView.class);
    target.rvPhone = Utils.findRequiredViewAsType(source, R.id.rvPhone, "field 'rvPhone'", RecyclerView.class);
    target.rvTel = Utils.findRequiredViewAsType(source, R.id.rvTel, "field 'rvTel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDataFragment target = this.target;
    // A second unbind() finds target already null and throws, rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referencing the fragment even though the
    // fields are nulled afterwards.
    this.target = null;

    // Nulling every field means the fragment no longer holds these views after unbind.
    target.tvKeHuBianHao = null;
    target.tvLuRuShiJian = null;
    target.tvKeHuLeiXing = null;
    target.tvKeHuXingMing = null;
    target.tvKeHuXingBie = null;
    target.tvKeHuLaiYuan = null;
    target.tvShenFenZhengHao = null;
    target.tvShengRi = null;
    target.tvSuoZaiDiQu = null;
    target.tvXiangXiDiZhi = null;
    target.rlKeHuLeiXing = null;
    target.tvBeiZhu = null;
    target.rvPhone = null;
    target.rvTel = null;
  }
}
