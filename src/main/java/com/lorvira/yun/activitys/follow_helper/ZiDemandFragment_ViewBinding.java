/*
 * Connects a ZiDemandFragment's view fields to widgets inside a layout view, and later detaches
 * them. The constructor looks up twenty-two TextViews and one FrameLayout by resource id under the
 * given root and stores each in the matching fragment field. unbind clears the same fields and
 * drops this object's hold on the fragment. Binding happens once on construction, and unbind may
 * succeed only once per instance.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class ZiDemandFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound; it is null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  private ZiDemandFragment target;

  /**
   * Must run on the UI thread with source being the inflated root that contains every listed id.
   */
  @UiThread
  public ZiDemandFragment_ViewBinding(ZiDemandFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not the requested class,
    // and the quoted name appears in that error, so a layout change fails here rather than later.
    target.tvDemandGrade = Utils.findRequiredViewAsType(source, R.id.tvDemandGrade, "field 'tvDemandGrade'", TextView.class);
    target.tvPeiZiJine = Utils.findRequiredViewAsType(source, R.id.tvPeiZiJine, "field 'tvPeiZiJine'", TextView.class);
    target.tvYueLiLv = Utils.findRequiredViewAsType(source, R.id.tvYueLiLv, "field 'tvYueLiLv'", TextView.class);
    target.tvHuanKuanNianXian = Utils.findRequiredViewAsType(source, R.id.tvHuanKuanNianXian, "field 'tvHuanKuanNianXian'", TextView.class);
    target.tvHuanKuanFangShi = Utils.findRequiredViewAsType(source, R.id.tvHuanKuanFangShi, "field 'tvHuanKuanFangShi'", TextView.class);
    target.tvYunXuTiQian = Utils.findRequiredViewAsType(source, R.id.tvYunXuTiQian, "field 'tvYunXuTiQian'", TextView.class);
    target.tvJieShouKongFang = Utils.findRequiredViewAsType(source, R.id.tvJieShouKongFang, "field 'tvJieShouKongFang'", TextView.class);
    target.tvDiYaType = Utils.findRequiredViewAsType(source, R.id.tvDiYaType, "field 'tvDiYaType'", TextView.class);
    target.tvDiLiWeiZhi = Utils.findRequiredViewAsType(source, R.id.tvDiLiWeiZhi, "field 'tvDiLiWeiZhi'", TextView.class);
    target.tvZhuangXiuState = Utils.findRequiredViewAsType(source, R.id.tvZhuangXiuState, "field 'tvZhuangXiuState'", TextView.class);
    target.tvFangChanNianXian = Utils.findRequiredViewAsType(source, R.id.tvFangChanNianXian, "field 'tvFangChanNianXian'", TextView.class);
    target.tvJunJia = Utils.findRequiredViewAsType(source, R.id.tvJunJia, "field 'tvJunJia'", TextView.class);
    target.tvJianZhuMianJi = Utils.findRequiredViewAsType(source, R.id.tvJianZhuMianJi, "field 'tvJianZhuMianJi'", TextView.class);
    target.tvZongJiaZhi = Utils.findRequiredViewAsType(source, R.id.tvZongJiaZhi, "field 'tvZongJiaZhi'", TextView.class);
    target.tvQiTaShuoMing = Utils.findRequiredViewAsType(source, R.id.tvQiTaShuoMing, "field 'tvQiTaShuoMing'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvHuji = Utils.findRequiredViewAsType(source, R.id.tvHuji, "field 'tvHuji'", TextView.class);
    target.tvGongZuoQingKuang = Utils.findRequiredViewAsType(source, R.id.tvGongZuoQingKuang, "field 'tvGongZuoQingKuang'", TextView.class);
    target.tvNianShouRu = Utils.findRequiredViewAsType(source, R.id.tvNianShouRu, "field 'tvNianShouRu'", TextView.class);
    // The resource id is tvBeiZhu while the field is tvBeizhu, so renaming either side needs both
    // kept matched.
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tvBeiZhu, "field 'tvBeizhu'", TextView.class);
    target.tvDemandNum = Utils.findRequiredViewAsType(source, R.id.tvDemandNum, "field 'tvDemandNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    // The only non-TextView binding; it is typed as FrameLayout, so the layout must use that class
    // for this id.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiDemandFragment target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the fragment.
    this.target = null;

    // Nulling every field lets the widgets be released while the fragment lives on; code reading
    // these fields after unbind sees null.
    target.tvDemandGrade = null;
    target.tvPeiZiJine = null;
    target.tvYueLiLv = null;
    target.tvHuanKuanNianXian = null;
    target.tvHuanKuanFangShi = null;
    target.tvYunXuTiQian = null;
    target.tvJieShouKongFang = null;
    target.tvDiYaType = null;
    target.tvDiLiWeiZhi = null;
    target.tvZhuangXiuState = null;
    target.tvFangChanNianXian = null;
    target.tvJunJia = null;
    target.tvJianZhuMianJi = null;
    target.tvZongJiaZhi = null;
    target.tvQiTaShuoMing = null;
    target.tvAge = null;
    target.tvHuji = null;
    target.tvGongZuoQingKuang = null;
    target.tvNianShouRu = null;
    target.tvBeizhu = null;
    target.tvDemandNum = null;
    target.tvCreateTime = null;
    target.content = null;
  }
}
