/*
 * Binds the funder-needs form's widgets into the fields of AddFunderNeedsActivity and sends clicks
 * on its selector rows, the submit button and the second repay-year view to the activity's
 * onViewClicked. The constructor runs one pass over the source tree. Plain widgets are found and
 * cast straight into fields. Each clickable view is also kept in a field of this binding and given
 * a debounced listener. unbind, valid once, nulls every activity field and removes each listener,
 * using the references this binding kept.
 */
package com.lorvira.yun.improve.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class AddFunderNeedsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which clears it first; null means the bindings are gone.
   */
  private AddFunderNeedsActivity target;

  /**
   * The eleven views that carry listeners. They are held here rather than read back from the
   * activity, because unbind nulls the activity's fields before it removes the listeners.
   */
  private View tvChoseLevelView;
  private View tvRepayModeView;
  private View tvChoseYearView;
  private View tvChosePositionView;
  private View tvChoseDecorationView;
  private View tvChoseTermView;
  private View tvChoseAgeView;
  private View tvChoseFamilyView;
  private View tvChoseWorkView;
  private View btnSubmitView;
  /**
   * The only listener view with no matching activity field, so this reference is the only way
   * unbind can reach it.
   */
  private View tvRepayYear2View;

  @UiThread
  public AddFunderNeedsActivity_ViewBinding(AddFunderNeedsActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity has set
    // its content view; otherwise the first missing required view throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFunderNeedsActivity_ViewBinding(final AddFunderNeedsActivity target, View source) {
    // Stored before any lookup, so if a required view is missing and the constructor throws, the
    // binding is left half-filled and is not meant to be used further.
    this.target = target;

    View view;
      // The collateral and needs section headers, their expand icons and their containers are
      // bound only as fields, with no listeners, so any expand or collapse behaviour is handled by
      // the activity itself.
      target.rl_collateral_item = Utils.findRequiredViewAsType(source, R.id.rl_collateral_item, "field 'rl_collateral_item'", RelativeLayout.class);
      target.rl_needs_item = Utils.findRequiredViewAsType(source, R.id.rl_needs_item, "field 'rl_needs_item'", RelativeLayout.class);
      target.iv_expand_collateral = Utils.findRequiredViewAsType(source, R.id.iv_expand_collateral, "field 'iv_expand_collateral'", ImageView.class);
      target.iv_expand_needs = Utils.findRequiredViewAsType(source, R.id.iv_expand_needs, "field 'iv_expand_needs'", ImageView.class);
      target.ll_collateral_container = Utils.findRequiredViewAsType(source, R.id.ll_collateral_container, "field 'll_collateral_container'", LinearLayout.class);
      target.ll_needs_container = Utils.findRequiredViewAsType(source, R.id.ll_needs_container, "field 'll_needs_container'", LinearLayout.class);
    // Each description string is used only in the exception message when the lookup or the cast
    // fails; it names the field and the click method so the missing view can be traced.
    view = Utils.findRequiredView(source, R.id.tv_chose_level, "field 'mTvChoseLevel' and method 'onViewClicked'");
    target.mTvChoseLevel = Utils.castView(view, R.id.tv_chose_level, "field 'mTvChoseLevel'", TextView.class);
    tvChoseLevelView = view;
    // All eleven listeners forward to the single onViewClicked and pass the clicked view, so the
    // handler has to branch on that view. The debouncing drops a tap that comes in before an
    // earlier accepted tap has been re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The minimum and maximum amount and rate inputs are fields only; their values are read by the
    // activity, not here.
    target.mEtMiniMoney = Utils.findRequiredViewAsType(source, R.id.et_mini_money, "field 'mEtMiniMoney'", EditText.class);
    target.mEtMaxMoney = Utils.findRequiredViewAsType(source, R.id.et_max_money, "field 'mEtMaxMoney'", EditText.class);
    target.mEtMiniRate = Utils.findRequiredViewAsType(source, R.id.et_mini_rate, "field 'mEtMiniRate'", EditText.class);
    target.mEtMaxRate = Utils.findRequiredViewAsType(source, R.id.et_max_rate, "field 'mEtMaxRate'", EditText.class);
    // The same local view variable is reused for each clickable view: it is assigned, cast into
    // the activity field, kept in this binding and given a listener before it is overwritten.
    view = Utils.findRequiredView(source, R.id.tv_repay_mode, "field 'mTvRepayMode' and method 'onViewClicked'");
    target.mTvRepayMode = Utils.castView(view, R.id.tv_repay_mode, "field 'mTvRepayMode'", TextView.class);
    tvRepayModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // castView and findRequiredViewAsType throw if the widget found under this id is not a
    // CheckBox, so a layout change to another widget type fails here rather than later.
    target.mCbEnableAdvance = Utils.findRequiredViewAsType(source, R.id.cb_enable_advance, "field 'mCbEnableAdvance'", CheckBox.class);
    target.mCbEnableVacant = Utils.findRequiredViewAsType(source, R.id.cb_enable_vacant, "field 'mCbEnableVacant'", CheckBox.class);
    // The year, position, decoration and term rows follow the same find, cast, keep and listen
    // order, and each gets its own listener instance.
    view = Utils.findRequiredView(source, R.id.tv_chose_year, "field 'mTvChoseYear' and method 'onViewClicked'");
    target.mTvChoseYear = Utils.castView(view, R.id.tv_chose_year, "field 'mTvChoseYear'", TextView.class);
    tvChoseYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chose_position, "field 'mTvChosePosition' and method 'onViewClicked'");
    target.mTvChosePosition = Utils.castView(view, R.id.tv_chose_position, "field 'mTvChosePosition'", TextView.class);
    tvChosePositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chose_decoration, "field 'mTvChoseDecoration' and method 'onViewClicked'");
    target.mTvChoseDecoration = Utils.castView(view, R.id.tv_chose_decoration, "field 'mTvChoseDecoration'", TextView.class);
    tvChoseDecorationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chose_term, "field 'mTvChoseTerm' and method 'onViewClicked'");
    target.mTvChoseTerm = Utils.castView(view, R.id.tv_chose_term, "field 'mTvChoseTerm'", TextView.class);
    tvChoseTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The price, acreage and other inputs have no listeners and need no reference in this binding.
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
    target.mEtAcreage = Utils.findRequiredViewAsType(source, R.id.et_acreage, "field 'mEtAcreage'", EditText.class);
    target.mEtOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'mEtOther'", EditText.class);
    // The age, family and work selector rows are clickable like the earlier selector rows and go
    // through the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_chose_age, "field 'mTvChoseAge' and method 'onViewClicked'");
    target.mTvChoseAge = Utils.castView(view, R.id.tv_chose_age, "field 'mTvChoseAge'", TextView.class);
    tvChoseAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chose_family, "field 'mTvChoseFamily' and method 'onViewClicked'");
    target.mTvChoseFamily = Utils.castView(view, R.id.tv_chose_family, "field 'mTvChoseFamily'", TextView.class);
    tvChoseFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chose_work, "field 'mTvChoseWork' and method 'onViewClicked'");
    target.mTvChoseWork = Utils.castView(view, R.id.tv_chose_work, "field 'mTvChoseWork'", TextView.class);
    tvChoseWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Minimum and maximum income are plain inputs, bound the same way as the amount and rate
    // ranges.
    target.mEtMiniIncome = Utils.findRequiredViewAsType(source, R.id.et_mini_income, "field 'mEtMiniIncome'", EditText.class);
    target.mEtMaxIncome = Utils.findRequiredViewAsType(source, R.id.et_max_income, "field 'mEtMaxIncome'", EditText.class);
    target.mEtCusomerExpir = Utils.findRequiredViewAsType(source, R.id.et_cusomer_expir, "field 'mEtCusomerExpir'", EditText.class);
    // The submit button shares onViewClicked with the selector rows, so it depends on the same
    // debouncing against double submission from fast taps.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on, the remaining widgets are bound only as fields, including the paired radio
    // buttons for advance and vacant and both rate-percent labels.
    target.mEtExplainContent = Utils.findRequiredViewAsType(source, R.id.et_explain_content, "field 'mEtExplainContent'", EditText.class);
    target.mLlExplain = Utils.findRequiredViewAsType(source, R.id.ll_explain, "field 'mLlExplain'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mBtnCollateral = Utils.findRequiredViewAsType(source, R.id.btn_collateral, "field 'mBtnCollateral'", Button.class);
    target.mBtnNeeds = Utils.findRequiredViewAsType(source, R.id.btn_needs, "field 'mBtnNeeds'", Button.class);
    target.mTvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'mTvPriceTip'", TextView.class);
    target.mRbAdvanceEnable = Utils.findRequiredViewAsType(source, R.id.rb_advance_enable, "field 'mRbAdvanceEnable'", RadioButton.class);
    target.mRbAdvanceUnable = Utils.findRequiredViewAsType(source, R.id.rb_advance_unable, "field 'mRbAdvanceUnable'", RadioButton.class);
    target.mRbVacantEnable = Utils.findRequiredViewAsType(source, R.id.rb_vacant_enable, "field 'mRbVacantEnable'", RadioButton.class);
    target.mRbVacantUnable = Utils.findRequiredViewAsType(source, R.id.rb_vacant_unable, "field 'mRbVacantUnable'", RadioButton.class);
    target.mTvRatePercent1 = Utils.findRequiredViewAsType(source, R.id.tv_rate_percent1, "field 'mTvRatePercent1'", TextView.class);
    target.mTvRatePercent2 = Utils.findRequiredViewAsType(source, R.id.tv_rate_percent2, "field 'mTvRatePercent2'", TextView.class);
    // Found without any cast or activity field; the description mentions only the method because
    // nothing else uses this view.
    view = Utils.findRequiredView(source, R.id.tv_repay_year2, "method 'onViewClicked'");
    tvRepayYear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFunderNeedsActivity target = this.target;
    // Checked before any field is touched, so a repeated unbind throws and changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later unbind call is refused even if one of the steps below throws.
    this.target = null;

      // Every field set in the constructor is nulled here, so the activity keeps no reference to
      // views from the bound tree.
      target.rl_collateral_item = null;
      target.rl_needs_item = null;
      target.iv_expand_collateral = null;
      target.iv_expand_needs = null;
      target.ll_collateral_container = null;
      target.ll_needs_container = null;
    target.mTvChoseLevel = null;
    target.mEtMiniMoney = null;
    target.mEtMaxMoney = null;
    target.mEtMiniRate = null;
    target.mEtMaxRate = null;
    target.mTvRepayMode = null;
    target.mCbEnableAdvance = null;
    target.mCbEnableVacant = null;
    target.mTvChoseYear = null;
    target.mTvChosePosition = null;
    target.mTvChoseDecoration = null;
    target.mTvChoseTerm = null;
    target.mEtPrice = null;
    target.mEtAcreage = null;
    target.mEtOther = null;
    target.mTvChoseAge = null;
    target.mTvChoseFamily = null;
    target.mTvChoseWork = null;
    target.mEtMiniIncome = null;
    target.mEtMaxIncome = null;
    target.mEtCusomerExpir = null;
    target.mBtnSubmit = null;
    target.mEtExplainContent = null;
    target.mLlExplain = null;
    target.mScrollView = null;
    target.mBtnCollateral = null;
    target.mBtnNeeds = null;
    target.mTvPriceTip = null;
    target.mRbAdvanceEnable = null;
    target.mRbAdvanceUnable = null;
    target.mRbVacantEnable = null;
    target.mRbVacantUnable = null;
    target.mTvRatePercent1 = null;
    target.mTvRatePercent2 = null;

    // Each listener captured the activity, so removing it cuts the reference back from the view;
    // dropping the stored view then releases this binding's hold on it.
    tvChoseLevelView.setOnClickListener(null);
    tvChoseLevelView = null;
    tvRepayModeView.setOnClickListener(null);
    tvRepayModeView = null;
    tvChoseYearView.setOnClickListener(null);
    tvChoseYearView = null;
    tvChosePositionView.setOnClickListener(null);
    tvChosePositionView = null;
    tvChoseDecorationView.setOnClickListener(null);
    tvChoseDecorationView = null;
    tvChoseTermView.setOnClickListener(null);
    tvChoseTermView = null;
    tvChoseAgeView.setOnClickListener(null);
    tvChoseAgeView = null;
    tvChoseFamilyView.setOnClickListener(null);
    tvChoseFamilyView = null;
    tvChoseWorkView.setOnClickListener(null);
    tvChoseWorkView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    // The field-less repay-year view is cleared last, through the only reference to it.
    tvRepayYear2View.setOnClickListener(null);
    tvRepayYear2View = null;
  }
}
