/*
 * Connects BaseDataFragment's fourteen view fields to the views in an inflated layout, following
 * ButterKnife's binding pattern. The constructor looks up each view by id in source, checks its
 * type, and assigns it to the fragment's field. unbind clears the target reference first and then
 * sets every bound field to null. A second unbind throws instead of clearing again.
 */
package com.lorvira.yun.activitys.follow_helper;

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
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private BaseDataFragment target;

  /**
   * findRequiredViewAsType fails when an id is missing from source or has the wrong view class,
   * and uses the quoted field name in its error message.
   */
  @UiThread
  public BaseDataFragment_ViewBinding(BaseDataFragment target, View source) {
    this.target = target;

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
    target.rlKeHuLeiXing = Utils.findRequiredViewAsType(source, R.id.rlKeHuLeiXing, "field 'rlKeHuLeiXing'", RelativeLayout.class);
    target.tvBeiZhu = Utils.findRequiredViewAsType(source, R.id.tvBeiZhu, "field 'tvBeiZhu'", TextView.class);
    target.rvPhone = Utils.findRequiredViewAsType(source, R.id.rvPhone, "field 'rvPhone'", RecyclerView.class);
    target.rvTel = Utils.findRequiredViewAsType(source, R.id.rvTel, "field 'rvTel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDataFragment target = this.target;
    // Guards against calling unbind twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later unbind hits the guard above.
    this.target = null;

    // Dropping each reference keeps the fragment from holding views of a hierarchy it no longer
    // shows; the fields must be bound again before use.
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
