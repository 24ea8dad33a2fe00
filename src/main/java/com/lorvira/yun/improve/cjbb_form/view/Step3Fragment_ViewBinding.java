/*
 * Connects a Step3Fragment to the views of its inflated layout. The constructor looks up each
 * required view by id in source, casts it to the field's widget type and stores it on the
 * fragment. It also routes clicks on two radio buttons and the next button to the fragment's
 * single onViewClicked handler. The fragment and those three clicked views are kept in this
 * object's fields, so that unbind can later null every fragment field and detach the listeners.
 * Construction has to happen on the UI thread and come before unbind, which may succeed only once
 * per instance.
 */
package com.lorvira.yun.improve.cjbb_form.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

/**
 * Implementing Unbinder lets a caller release every binding made here with a single unbind call,
 * without knowing which fields the fragment has.
 */
public class Step3Fragment_ViewBinding implements Unbinder {
  /**
   * Holds a value from construction until unbind. unbind uses null here as its sign that the
   * bindings were already cleared.
   */
  private Step3Fragment target;

  /**
   * The three click targets are also kept as plain View references, apart from the typed fragment
   * fields. unbind nulls those fragment fields first and still needs a handle to each view to
   * remove its listener afterwards.
   */
  private View rbFunderView;
  private View rbFundderNoneView;
  private View btnNextView;

  /**
   * The constructor touches views and sets listeners, so it must run on the main thread. target is
   * final because the anonymous listeners below capture it.
   */
  @UiThread
  public Step3Fragment_ViewBinding(final Step3Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent from source or the view cannot be cast to the given class. A layout that drops or
    // retypes any of these ids therefore fails at bind time, not later through a null field.
    target.mTvFunderStar = Utils.findRequiredViewAsType(source, R.id.tv_funder_star, "field 'mTvFunderStar'", TextView.class);
    target.mTvFunderTip = Utils.findRequiredViewAsType(source, R.id.tv_funder_tip, "field 'mTvFunderTip'", TextView.class);
    // A view that also gets a click listener is first fetched untyped. That same View object is
    // then cast into the field, saved in rbFunderView and given the listener. The description
    // names both the field and the handler, so a failed lookup reports both uses.
    View view = Utils.findRequiredView(source, R.id.rb_funder, "field 'mRbFunder' and method 'onViewClicked'");
    // castView throws an IllegalStateException if the view found under rb_funder is not a
    // RadioButton or a subclass of it.
    target.mRbFunder = Utils.castView(view, R.id.rb_funder, "field 'mRbFunder'", RadioButton.class);
    rbFunderView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, until the main thread re-enables it, so a double tap in that window
    // reaches onViewClicked once. The enabled flag is shared by every such listener, so a quick
    // tap on another of these views is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same handler and pass the clicked view as p0, so
        // onViewClicked has to tell them apart by that view's id.
        target.onViewClicked(p0);
      }
    });
    // view is reused for each clickable lookup. Its previous value is already saved in
    // rbFunderView, so overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.rb_fundder_none, "field 'mRbFundderNone' and method 'onViewClicked'");
    target.mRbFundderNone = Utils.castView(view, R.id.rb_fundder_none, "field 'mRbFundderNone'", RadioButton.class);
    rbFundderNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of the lookups below is independent of the others, so their order carries no meaning.
    // The first missing or mistyped id stops the constructor, and every field after it is left
    // unassigned.
    target.mTvCompanyStar = Utils.findRequiredViewAsType(source, R.id.tv_company_star, "field 'mTvCompanyStar'", TextView.class);
    target.mTvCompanyTip = Utils.findRequiredViewAsType(source, R.id.tv_company_tip, "field 'mTvCompanyTip'", TextView.class);
    target.mEtFunderCompany = Utils.findRequiredViewAsType(source, R.id.et_funder_company, "field 'mEtFunderCompany'", EditText.class);
    target.mTvContractStar = Utils.findRequiredViewAsType(source, R.id.tv_contract_star, "field 'mTvContractStar'", TextView.class);
    target.mTvContractTip = Utils.findRequiredViewAsType(source, R.id.tv_contract_tip, "field 'mTvContractTip'", TextView.class);
    target.mEtContract = Utils.findRequiredViewAsType(source, R.id.et_contract, "field 'mEtContract'", EditText.class);
    target.mTvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'mTvPhoneTip'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtTeltePhone = Utils.findRequiredViewAsType(source, R.id.et_telte_phone, "field 'mEtTeltePhone'", EditText.class);
    target.mTvFmoneyStar = Utils.findRequiredViewAsType(source, R.id.tv_fmoney_star, "field 'mTvFmoneyStar'", TextView.class);
    target.mTvFmoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_fmoney_tip, "field 'mTvFmoneyTip'", TextView.class);
    target.mEtFunderMoney = Utils.findRequiredViewAsType(source, R.id.et_funder_money, "field 'mEtFunderMoney'", EditText.class);
    target.mTvFdayStar = Utils.findRequiredViewAsType(source, R.id.tv_fday_star, "field 'mTvFdayStar'", TextView.class);
    target.mTvFdayTip = Utils.findRequiredViewAsType(source, R.id.tv_fday_tip, "field 'mTvFdayTip'", TextView.class);
    target.mEtFunderDay = Utils.findRequiredViewAsType(source, R.id.et_funder_day, "field 'mEtFunderDay'", EditText.class);
    target.mTvRateTip = Utils.findRequiredViewAsType(source, R.id.tv_rate_tip, "field 'mTvRateTip'", TextView.class);
    target.mEtRate = Utils.findRequiredViewAsType(source, R.id.et_rate, "field 'mEtRate'", EditText.class);
    target.mTvReturnTip = Utils.findRequiredViewAsType(source, R.id.tv_return_tip, "field 'mTvReturnTip'", TextView.class);
    target.mEtReturnRate = Utils.findRequiredViewAsType(source, R.id.et_return_rate, "field 'mEtReturnRate'", EditText.class);
    target.mTvLegalTip = Utils.findRequiredViewAsType(source, R.id.tv_legal_tip, "field 'mTvLegalTip'", TextView.class);
    target.mEtLegalFees = Utils.findRequiredViewAsType(source, R.id.et_legal_fees, "field 'mEtLegalFees'", EditText.class);
    target.mEtFunderExpire = Utils.findRequiredViewAsType(source, R.id.et_funder_expire, "field 'mEtFunderExpire'", EditText.class);
    target.mTvCommissionTip = Utils.findRequiredViewAsType(source, R.id.tv_commission_tip, "field 'mTvCommissionTip'", TextView.class);
    target.mEtCompnayCommission = Utils.findRequiredViewAsType(source, R.id.et_compnay_commission, "field 'mEtCompnayCommission'", EditText.class);
    target.mTvAgreementTip = Utils.findRequiredViewAsType(source, R.id.tv_agreement_tip, "field 'mTvAgreementTip'", TextView.class);
    target.mEtAgreementLoan = Utils.findRequiredViewAsType(source, R.id.et_agreement_loan, "field 'mEtAgreementLoan'", EditText.class);
    target.mTvCagreementTip = Utils.findRequiredViewAsType(source, R.id.tv_cagreement_tip, "field 'mTvCagreementTip'", TextView.class);
    target.mEtAgreementCommission = Utils.findRequiredViewAsType(source, R.id.et_agreement_commission, "field 'mEtAgreementCommission'", EditText.class);
    target.mTvLoanTip = Utils.findRequiredViewAsType(source, R.id.tv_loan_tip, "field 'mTvLoanTip'", TextView.class);
    target.mEtActualLoan = Utils.findRequiredViewAsType(source, R.id.et_actual_loan, "field 'mEtActualLoan'", EditText.class);
    target.mTvAcommissionTip = Utils.findRequiredViewAsType(source, R.id.tv_acommission_tip, "field 'mTvAcommissionTip'", TextView.class);
    target.mEtActualCommission = Utils.findRequiredViewAsType(source, R.id.et_actual_commission, "field 'mEtActualCommission'", EditText.class);
    target.mTvAssessmentTip = Utils.findRequiredViewAsType(source, R.id.tv_assessment_tip, "field 'mTvAssessmentTip'", TextView.class);
    target.mEtAssessmentCommission = Utils.findRequiredViewAsType(source, R.id.et_assessment_commission, "field 'mEtAssessmentCommission'", EditText.class);
    target.mTvSassessmentTip = Utils.findRequiredViewAsType(source, R.id.tv_sassessment_tip, "field 'mTvSassessmentTip'", TextView.class);
    target.mEtAssessmentShould = Utils.findRequiredViewAsType(source, R.id.et_assessment_should, "field 'mEtAssessmentShould'", EditText.class);
    target.mTvInformationTip = Utils.findRequiredViewAsType(source, R.id.tv_information_tip, "field 'mTvInformationTip'", TextView.class);
    target.mEtInformationFee = Utils.findRequiredViewAsType(source, R.id.et_information_fee, "field 'mEtInformationFee'", EditText.class);
    target.mTvMidTip = Utils.findRequiredViewAsType(source, R.id.tv_mid_tip, "field 'mTvMidTip'", TextView.class);
    target.mEtMidFee = Utils.findRequiredViewAsType(source, R.id.et_mid_fee, "field 'mEtMidFee'", EditText.class);
    target.mTvOtherTip = Utils.findRequiredViewAsType(source, R.id.tv_other_tip, "field 'mTvOtherTip'", TextView.class);
    target.mEtOtherFee = Utils.findRequiredViewAsType(source, R.id.et_other_fee, "field 'mEtOtherFee'", EditText.class);
    target.mTvTotalStar = Utils.findRequiredViewAsType(source, R.id.tv_total_star, "field 'mTvTotalStar'", TextView.class);
    target.mTvTotalTip = Utils.findRequiredViewAsType(source, R.id.tv_total_tip, "field 'mTvTotalTip'", TextView.class);
    // mTvTotalFee is bound as a TextView, unlike the EditText amount fields around it. Because
    // EditText extends TextView, the cast still succeeds if the layout makes this view an
    // EditText.
    target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'mTvTotalFee'", TextView.class);
    target.mEtCommissionExpire = Utils.findRequiredViewAsType(source, R.id.et_commission_expire, "field 'mEtCommissionExpire'", EditText.class);
    target.mTvPhotoStar = Utils.findRequiredViewAsType(source, R.id.tv_photo_star, "field 'mTvPhotoStar'", TextView.class);
    target.mTvPhotoTip = Utils.findRequiredViewAsType(source, R.id.tv_photo_tip, "field 'mTvPhotoTip'", TextView.class);
    // This is the support-library RecyclerView. A layout that declares a different RecyclerView
    // class under rv_photo fails the cast here.
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // The next button is bound the same way as the two radio buttons: an untyped lookup, a cast
    // into mBtnNext, a copy kept in btnNextView for unbind, and a debounced listener to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAssessmentCompany = Utils.findRequiredViewAsType(source, R.id.tv_assessment_company, "field 'mTvAssessmentCompany'", TextView.class);
    target.mEtAssessmentCompany = Utils.findRequiredViewAsType(source, R.id.et_assessment_company, "field 'mEtAssessmentCompany'", EditText.class);
    target.mTvAssessmentPrice = Utils.findRequiredViewAsType(source, R.id.tv_assessment_price, "field 'mTvAssessmentPrice'", TextView.class);
    target.mEtAssessmentPrice = Utils.findRequiredViewAsType(source, R.id.et_assessment_price, "field 'mEtAssessmentPrice'", EditText.class);
    // No listener is attached to these four radio buttons, unlike mRbFunder and mRbFundderNone, so
    // their clicks never reach onViewClicked through this binding.
    target.mRbYuan1 = Utils.findRequiredViewAsType(source, R.id.rb_yuan1, "field 'mRbYuan1'", RadioButton.class);
    target.mRbMillionYuan1 = Utils.findRequiredViewAsType(source, R.id.rb_million_yuan1, "field 'mRbMillionYuan1'", RadioButton.class);
    target.mTvAssessmentFee = Utils.findRequiredViewAsType(source, R.id.tv_assessment_fee, "field 'mTvAssessmentFee'", TextView.class);
    target.mEtAssessmentFee = Utils.findRequiredViewAsType(source, R.id.et_assessment_fee, "field 'mEtAssessmentFee'", EditText.class);
    target.mRbYuan2 = Utils.findRequiredViewAsType(source, R.id.rb_yuan2, "field 'mRbYuan2'", RadioButton.class);
    target.mRbMillionYuan3 = Utils.findRequiredViewAsType(source, R.id.rb_million_yuan3, "field 'mRbMillionYuan3'", RadioButton.class);
    target.mLlAssessmentContent = Utils.findRequiredViewAsType(source, R.id.ll_assessment_content, "field 'mLlAssessmentContent'", LinearLayout.class);
    target.mLlLoaningContent = Utils.findRequiredViewAsType(source, R.id.ll_loaning_content, "field 'mLlLoaningContent'", LinearLayout.class);
    target.mTvTelephoneTip = Utils.findRequiredViewAsType(source, R.id.tv_telephone_tip, "field 'mTvTelephoneTip'", TextView.class);
    // Once this last assignment returns, every fragment field cleared in unbind holds a view.
    target.mRlAssessmentCommission = Utils.findRequiredViewAsType(source, R.id.rl_assessment_commission, "field 'mRlAssessmentCommission'", RelativeLayout.class);
    target.mRlAssessmentShould = Utils.findRequiredViewAsType(source, R.id.rl_assessment_should, "field 'mRlAssessmentShould'", RelativeLayout.class);
  }

  /**
   * Any subclass that overrides unbind must call this version, so that the fields and listeners
   * are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and then clearing the field makes this instance report itself as
    // unbound while the rest of the method still reaches the fragment.
    Step3Fragment target = this.target;
    // A second call finds target null and throws, so each binding may be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the fragment from keeping its views alive after its view
    // hierarchy is gone. Any later use of them in the fragment then fails with a
    // NullPointerException instead of acting on detached views.
    target.mTvFunderStar = null;
    target.mTvFunderTip = null;
    target.mRbFunder = null;
    target.mRbFundderNone = null;
    target.mTvCompanyStar = null;
    target.mTvCompanyTip = null;
    target.mEtFunderCompany = null;
    target.mTvContractStar = null;
    target.mTvContractTip = null;
    target.mEtContract = null;
    target.mTvPhoneTip = null;
    target.mEtPhone = null;
    target.mEtTeltePhone = null;
    target.mTvFmoneyStar = null;
    target.mTvFmoneyTip = null;
    target.mEtFunderMoney = null;
    target.mTvFdayStar = null;
    target.mTvFdayTip = null;
    target.mEtFunderDay = null;
    target.mTvRateTip = null;
    target.mEtRate = null;
    target.mTvReturnTip = null;
    target.mEtReturnRate = null;
    target.mTvLegalTip = null;
    target.mEtLegalFees = null;
    target.mEtFunderExpire = null;
    target.mTvCommissionTip = null;
    target.mEtCompnayCommission = null;
    target.mTvAgreementTip = null;
    target.mEtAgreementLoan = null;
    target.mTvCagreementTip = null;
    target.mEtAgreementCommission = null;
    target.mTvLoanTip = null;
    target.mEtActualLoan = null;
    target.mTvAcommissionTip = null;
    target.mEtActualCommission = null;
    target.mTvAssessmentTip = null;
    target.mEtAssessmentCommission = null;
    target.mTvSassessmentTip = null;
    target.mEtAssessmentShould = null;
    target.mTvInformationTip = null;
    target.mEtInformationFee = null;
    target.mTvMidTip = null;
    target.mEtMidFee = null;
    target.mTvOtherTip = null;
    target.mEtOtherFee = null;
    target.mTvTotalStar = null;
    target.mTvTotalTip = null;
    target.mTvTotalFee = null;
    target.mEtCommissionExpire = null;
    target.mTvPhotoStar = null;
    target.mTvPhotoTip = null;
    target.mRvPhoto = null;
    target.mLlContent = null;
    target.mBtnNext = null;
    target.mTvAssessmentCompany = null;
    target.mEtAssessmentCompany = null;
    target.mTvAssessmentPrice = null;
    target.mEtAssessmentPrice = null;
    target.mRbYuan1 = null;
    target.mRbMillionYuan1 = null;
    target.mTvAssessmentFee = null;
    target.mEtAssessmentFee = null;
    target.mRbYuan2 = null;
    target.mRbMillionYuan3 = null;
    target.mLlAssessmentContent = null;
    target.mLlLoaningContent = null;
    target.mTvTelephoneTip = null;
    target.mRlAssessmentCommission = null;
    target.mRlAssessmentShould = null;

    // Removing each listener breaks the view's reference back to the fragment, which the anonymous
    // listener captured. These three fields always hold views at this point, because the
    // constructor assigns them before it can return.
    rbFunderView.setOnClickListener(null);
    rbFunderView = null;
    rbFundderNoneView.setOnClickListener(null);
    rbFundderNoneView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
