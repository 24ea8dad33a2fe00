/*
 * Binds the debit-needs form's widgets from a view tree into the fields of AddDebitNeedsActivity
 * and sends clicks on the type, level, area and submit views to its onViewClicked. The constructor
 * looks up each required view by id, casts it, stores it on the activity and, for the four
 * clickable views, keeps its own reference and attaches a debounced listener. unbind then reverses
 * this once: it nulls every activity field and removes the listeners. The binding therefore has
 * two states: bound, where target is set, and cleared.
 */
package com.lorvira.yun.improve.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class AddDebitNeedsActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value is what marks this binding as already cleared.
   */
  private AddDebitNeedsActivity target;

  /**
   * Kept separately from the activity's fields so unbind can still reach these four views to
   * remove their listeners after those fields are nulled.
   */
  private View tvChoseTypeView;
  private View tvChoseLevelView;
  private View tvAreaView;
  private View btnSubmitView;

  @UiThread
  public AddDebitNeedsActivity_ViewBinding(AddDebitNeedsActivity target) {
    // Searches the whole window from the decor view, so the activity's content view must already
    // be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDebitNeedsActivity_ViewBinding(final AddDebitNeedsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, which is why the text names both the field and the click method that depend on this
    // view.
    view = Utils.findRequiredView(source, R.id.tv_chose_type, "field 'tv_chose_type' and method 'onViewClicked'");
    target.tv_chose_type = Utils.castView(view, R.id.tv_chose_type, "field 'tv_chose_type'", TextView.class);
    tvChoseTypeView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier accepted click is
    // still waiting to be re-enabled. All four listeners call the same onViewClicked and pass the
    // clicked view, so the activity must tell them apart from that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; this view has no listener,
    // so no reference is kept here.
    target.et_input_money = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'et_input_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_chose_level, "field 'tv_chose_level' and method 'onViewClicked'");
    target.tv_chose_level = Utils.castView(view, R.id.tv_chose_level, "field 'tv_chose_level'", TextView.class);
    tvChoseLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onViewClicked'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_acreage = Utils.findRequiredViewAsType(source, R.id.et_acreage, "field 'et_acreage'", EditText.class);
    target.et_needs_detial = Utils.findRequiredViewAsType(source, R.id.et_needs_detial, "field 'et_needs_detial'", EditText.class);
    target.et_cusomer_expir = Utils.findRequiredViewAsType(source, R.id.et_cusomer_expir, "field 'et_cusomer_expir'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtPostscript = Utils.findRequiredViewAsType(source, R.id.et_postscript, "field 'mEtPostscript'", EditText.class);
    target.mLlExplain = Utils.findRequiredViewAsType(source, R.id.rl_explain, "field 'mLlExplain'", RelativeLayout.class);
    target.mTvAreaStar = Utils.findRequiredViewAsType(source, R.id.tv_area_star, "field 'mTvAreaStar'", TextView.class);
    target.mTvAddressStar = Utils.findRequiredViewAsType(source, R.id.tv_address_star, "field 'mTvAddressStar'", TextView.class);
    target.mTvAcreageStar = Utils.findRequiredViewAsType(source, R.id.tv_acreage_star, "field 'mTvAcreageStar'", TextView.class);
    target.mRbYuan = Utils.findRequiredViewAsType(source, R.id.rb_yuan, "field 'mRbYuan'", RadioButton.class);
    target.mRbMillionYuan = Utils.findRequiredViewAsType(source, R.id.rb_million_yuan, "field 'mRbMillionYuan'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDebitNeedsActivity target = this.target;
    // A second call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding on to views whose tree may outlive it.
    target.tv_chose_type = null;
    target.et_input_money = null;
    target.tv_chose_level = null;
    target.tv_area = null;
    target.et_address = null;
    target.et_acreage = null;
    target.et_needs_detial = null;
    target.et_cusomer_expir = null;
    target.btn_submit = null;
    target.mEtPostscript = null;
    target.mLlExplain = null;
    target.mTvAreaStar = null;
    target.mTvAddressStar = null;
    target.mTvAcreageStar = null;
    target.mRbYuan = null;
    target.mRbMillionYuan = null;

    // Each listener is an anonymous class that captured target, so removing it breaks the
    // view-to-activity reference that nulling the fields alone would leave.
    tvChoseTypeView.setOnClickListener(null);
    tvChoseTypeView = null;
    tvChoseLevelView.setOnClickListener(null);
    tvChoseLevelView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
