/*
 * Connects the views of one form screen to fields on a Step2Fragment and routes taps on its next
 * button to the fragment, then undoes all of it on request. The constructor looks up every view by
 * resource id under the given root view, checks its type, and assigns it to the matching fragment
 * field. It also attaches a click listener to the next button. unbind reverses this by nulling
 * every field and detaching that listener. The binding and the fragment share state only through
 * those fields, so construct once with a fully inflated root, then call unbind at most once.
 */
package com.lorvira.yun.improve.cjbb_form.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class Step2Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled. unbind sets this to null, and that null is how a
   * second unbind call is detected and rejected.
   */
  private Step2Fragment target;

  /**
   * Keeps the next button's view apart from the fragment field, because unbind nulls
   * target.mBtnNext before it removes the click listener and still needs a reference to the view.
   */
  private View mBtnNextView;

  /**
   * Must run on the main thread. source has to contain every id below with the stated widget type.
   * Any lookup that finds no view, or a view of another class, throws IllegalStateException.
   * Fields assigned before that failing lookup stay set.
   */
  @UiThread
  public Step2Fragment_ViewBinding(final Step2Fragment target, View source) {
    this.target = target;

    // The quoted string only names the field in the exception message when the id is absent or the
    // cast fails. It has no effect on a successful lookup.
    target.mTvNameTip = Utils.findRequiredViewAsType(source, R.id.tv_name_tip, "field 'mTvNameTip'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvIdcardTip = Utils.findRequiredViewAsType(source, R.id.tv_idcard_tip, "field 'mTvIdcardTip'", TextView.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    target.mTvSoureceTip = Utils.findRequiredViewAsType(source, R.id.tv_sourece_tip, "field 'mTvSoureceTip'", TextView.class);
    target.mTvSourceId = Utils.findRequiredViewAsType(source, R.id.tv_source_id, "field 'mTvSourceId'", TextView.class);
    target.mTvAgreementTip = Utils.findRequiredViewAsType(source, R.id.tv_agreement_tip, "field 'mTvAgreementTip'", TextView.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.mTvJobStar = Utils.findRequiredViewAsType(source, R.id.tv_job_star, "field 'mTvJobStar'", TextView.class);
    target.mTvJobTip = Utils.findRequiredViewAsType(source, R.id.tv_job_tip, "field 'mTvJobTip'", TextView.class);
    // Radio buttons are bound one by one rather than as a group, so the fragment reads or sets
    // each checked state through its own field.
    target.mRbJobReceive = Utils.findRequiredViewAsType(source, R.id.rb_job_receive, "field 'mRbJobReceive'", RadioButton.class);
    target.mRbJobSelf = Utils.findRequiredViewAsType(source, R.id.rb_job_self, "field 'mRbJobSelf'", RadioButton.class);
    target.mTvCompleteStar = Utils.findRequiredViewAsType(source, R.id.tv_complete_star, "field 'mTvCompleteStar'", TextView.class);
    target.mTvCompleteTip = Utils.findRequiredViewAsType(source, R.id.tv_complete_tip, "field 'mTvCompleteTip'", TextView.class);
    target.mRbFirst = Utils.findRequiredViewAsType(source, R.id.rb_first, "field 'mRbFirst'", RadioButton.class);
    target.mRbAgain = Utils.findRequiredViewAsType(source, R.id.rb_again, "field 'mRbAgain'", RadioButton.class);
    target.mTvFromStar = Utils.findRequiredViewAsType(source, R.id.tv_from_star, "field 'mTvFromStar'", TextView.class);
    target.mTvFromTip = Utils.findRequiredViewAsType(source, R.id.tv_from_tip, "field 'mTvFromTip'", TextView.class);
    target.mTvChoseFrom = Utils.findRequiredViewAsType(source, R.id.tv_chose_from, "field 'mTvChoseFrom'", TextView.class);
    target.mTvWayStar = Utils.findRequiredViewAsType(source, R.id.tv_way_star, "field 'mTvWayStar'", TextView.class);
    target.mTvWayTip = Utils.findRequiredViewAsType(source, R.id.tv_way_tip, "field 'mTvWayTip'", TextView.class);
    target.mTvChoseWay = Utils.findRequiredViewAsType(source, R.id.tv_chose_way, "field 'mTvChoseWay'", TextView.class);
    target.mTvNewestTip = Utils.findRequiredViewAsType(source, R.id.tv_newest_tip, "field 'mTvNewestTip'", TextView.class);
    target.mRbNewest = Utils.findRequiredViewAsType(source, R.id.rb_newest, "field 'mRbNewest'", RadioButton.class);
    target.mRbOld = Utils.findRequiredViewAsType(source, R.id.rb_old, "field 'mRbOld'", RadioButton.class);
    target.mTvInfoTip = Utils.findRequiredViewAsType(source, R.id.tv_info_tip, "field 'mTvInfoTip'", TextView.class);
    target.mRbArrivalOne = Utils.findRequiredViewAsType(source, R.id.rb_arrival_one, "field 'mRbArrivalOne'", RadioButton.class);
    target.mRbArrivalTwo = Utils.findRequiredViewAsType(source, R.id.rb_arrival_two, "field 'mRbArrivalTwo'", RadioButton.class);
    target.mTvInterestTip = Utils.findRequiredViewAsType(source, R.id.tv_interest_tip, "field 'mTvInterestTip'", TextView.class);
    target.mEtInterest = Utils.findRequiredViewAsType(source, R.id.et_interest, "field 'mEtInterest'", EditText.class);
    target.mTvTermTip = Utils.findRequiredViewAsType(source, R.id.tv_term_tip, "field 'mTvTermTip'", TextView.class);
    target.mTvMiniTerm = Utils.findRequiredViewAsType(source, R.id.tv_mini_term, "field 'mTvMiniTerm'", TextView.class);
    target.mTvMaxTerm = Utils.findRequiredViewAsType(source, R.id.tv_max_term, "field 'mTvMaxTerm'", TextView.class);
    target.mTvPromissTip = Utils.findRequiredViewAsType(source, R.id.tv_promiss_tip, "field 'mTvPromissTip'", TextView.class);
    target.mEtPromissMoney = Utils.findRequiredViewAsType(source, R.id.et_promiss_money, "field 'mEtPromissMoney'", EditText.class);
    target.mRbYuan = Utils.findRequiredViewAsType(source, R.id.rb_yuan, "field 'mRbYuan'", RadioButton.class);
    target.mRbMillionYuan = Utils.findRequiredViewAsType(source, R.id.rb_million_yuan, "field 'mRbMillionYuan'", RadioButton.class);
    target.mTvSideTip = Utils.findRequiredViewAsType(source, R.id.tv_side_tip, "field 'mTvSideTip'", TextView.class);
    target.mRbSideCommpeny = Utils.findRequiredViewAsType(source, R.id.rb_side_commpeny, "field 'mRbSideCommpeny'", RadioButton.class);
    target.mRbSideFunder = Utils.findRequiredViewAsType(source, R.id.rb_side_funder, "field 'mRbSideFunder'", RadioButton.class);
    target.mRbSideNone = Utils.findRequiredViewAsType(source, R.id.rb_side_none, "field 'mRbSideNone'", RadioButton.class);
    // mLlContent is bound as a LinearLayout. If the layout declares ll_content as another view
    // class, the type check fails and the whole binding throws.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // The next button is found untyped first, then cast. That way the same View instance can fill
    // the field, be kept in mBtnNextView, and receive the listener. The description names both the
    // field and the handler method for error messages.
    View view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    // The view is stored so unbind can detach the listener after the fragment field has been
    // cleared.
    mBtnNextView = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been processed. A fast double tap therefore calls onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the fragment's handler with no arguments, so onViewClicked cannot tell which view
        // was tapped. Only btn_next is wired to it here.
        target.onViewClicked();
      }
    });
    // These bindings come after the button's listener is attached. If one of the ids below is
    // missing, the constructor throws while the button already holds a listener that refers to the
    // fragment.
    target.mTvInterrestUnit = Utils.findRequiredViewAsType(source, R.id.tv_interest_unit, "field 'mTvInterrestUnit'", TextView.class);
    target.mTvLoansTag = Utils.findRequiredViewAsType(source, R.id.tv_loans_tag, "field 'mTvLoansTag'", TextView.class);
    target.mTvChannelTag = Utils.findRequiredViewAsType(source, R.id.tv_channel_tag, "field 'mTvChannelTag'", TextView.class);
    target.mTvLoanBank = Utils.findRequiredViewAsType(source, R.id.tv_loan_bank, "field 'mTvLoanBank'", TextView.class);
    target.mEtLoanBank = Utils.findRequiredViewAsType(source, R.id.et_loan_bank, "field 'mEtLoanBank'", EditText.class);
    // Each loan-bank row is bound both as its label and input and as its enclosing RelativeLayout.
    // The fragment can then show or hide a whole row through the layout field.
    target.mRlLoanBank = Utils.findRequiredViewAsType(source, R.id.rl_loan_bank, "field 'mRlLoanBank'", RelativeLayout.class);
    target.mTvNameSubBank = Utils.findRequiredViewAsType(source, R.id.tv_name_sub_bank, "field 'mTvNameSubBank'", TextView.class);
    target.mEtNameSubBank = Utils.findRequiredViewAsType(source, R.id.et_name_sub_bank, "field 'mEtNameSubBank'", EditText.class);
    target.mRlSubBank = Utils.findRequiredViewAsType(source, R.id.rl_sub_bank, "field 'mRlSubBank'", RelativeLayout.class);
    target.mTvAccountManager = Utils.findRequiredViewAsType(source, R.id.tv_account_manager, "field 'mTvAccountManager'", TextView.class);
    target.mEtAccountManager = Utils.findRequiredViewAsType(source, R.id.et_account_manager, "field 'mEtAccountManager'", EditText.class);
    target.mRlAccountManager = Utils.findRequiredViewAsType(source, R.id.rl_account_manager, "field 'mRlAccountManager'", RelativeLayout.class);
    target.mTvManagerPhone = Utils.findRequiredViewAsType(source, R.id.tv_manager_phone, "field 'mTvManagerPhone'", TextView.class);
    target.mEtManagerPhone = Utils.findRequiredViewAsType(source, R.id.et_manager_phone, "field 'mEtManagerPhone'", EditText.class);
    target.mRlManagerPhone = Utils.findRequiredViewAsType(source, R.id.rl_manager_phone, "field 'mRlManagerPhone'", RelativeLayout.class);
    target.mTvProductTip = Utils.findRequiredViewAsType(source, R.id.tv_product_tip, "field 'mTvProductTip'", TextView.class);
    target.mTvBankProduct = Utils.findRequiredViewAsType(source, R.id.tv_bank_product, "field 'mTvBankProduct'", TextView.class);
    target.mRlBankProduct = Utils.findRequiredViewAsType(source, R.id.rl_bank_product, "field 'mRlBankProduct'", RelativeLayout.class);
    // The security, new-sign and loans-info rows are bound only as containers, with no inner
    // widgets bound here.
    target.mRlSecurityMoney = Utils.findRequiredViewAsType(source, R.id.rl_security_money, "field 'mRlSecurityMoney'", RelativeLayout.class);
    target.mRlSecurityPlace = Utils.findRequiredViewAsType(source, R.id.rl_security_place, "field 'mRlSecurityPlace'", RelativeLayout.class);
    target.mRlNewSign = Utils.findRequiredViewAsType(source, R.id.rl_new_sign, "field 'mRlNewSign'", RelativeLayout.class);
    target.mRlLoansInfo = Utils.findRequiredViewAsType(source, R.id.rl_loans_info, "field 'mRlLoansInfo'", RelativeLayout.class);
  }

  /**
   * Releases the bindings. Callers overriding this must call the super version, since it alone
   * clears the fields and the listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because the field is nulled on the next lines, while the fragment's
    // fields still need clearing through it.
    Step2Fragment target = this.target;
    // A repeated unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any fragment code that reads a bound field gets null. Such code
    // must not run after unbind.
    target.mTvNameTip = null;
    target.mTvUserName = null;
    target.mTvIdcardTip = null;
    target.mEtIdCard = null;
    target.mTvSoureceTip = null;
    target.mTvSourceId = null;
    target.mTvAgreementTip = null;
    target.mTvAgreement = null;
    target.mTvJobStar = null;
    target.mTvJobTip = null;
    target.mRbJobReceive = null;
    target.mRbJobSelf = null;
    target.mTvCompleteStar = null;
    target.mTvCompleteTip = null;
    target.mRbFirst = null;
    target.mRbAgain = null;
    target.mTvFromStar = null;
    target.mTvFromTip = null;
    target.mTvChoseFrom = null;
    target.mTvWayStar = null;
    target.mTvWayTip = null;
    target.mTvChoseWay = null;
    target.mTvNewestTip = null;
    target.mRbNewest = null;
    target.mRbOld = null;
    target.mTvInfoTip = null;
    target.mRbArrivalOne = null;
    target.mRbArrivalTwo = null;
    target.mTvInterestTip = null;
    target.mEtInterest = null;
    target.mTvTermTip = null;
    target.mTvMiniTerm = null;
    target.mTvMaxTerm = null;
    target.mTvPromissTip = null;
    target.mEtPromissMoney = null;
    target.mRbYuan = null;
    target.mRbMillionYuan = null;
    target.mTvSideTip = null;
    target.mRbSideCommpeny = null;
    target.mRbSideFunder = null;
    target.mRbSideNone = null;
    target.mLlContent = null;
    // Nulling the field does not detach the button's listener; the stored view below handles that.
    target.mBtnNext = null;
    target.mTvInterrestUnit = null;
    target.mTvLoansTag = null;
    target.mTvChannelTag = null;
    target.mTvLoanBank = null;
    target.mEtLoanBank = null;
    target.mRlLoanBank = null;
    target.mTvNameSubBank = null;
    target.mEtNameSubBank = null;
    target.mRlSubBank = null;
    target.mTvAccountManager = null;
    target.mEtAccountManager = null;
    target.mRlAccountManager = null;
    target.mTvManagerPhone = null;
    target.mEtManagerPhone = null;
    target.mRlManagerPhone = null;
    target.mTvProductTip = null;
    target.mTvBankProduct = null;
    target.mRlBankProduct = null;
    target.mRlSecurityMoney = null;
    target.mRlSecurityPlace = null;
    target.mRlNewSign = null;
    target.mRlLoansInfo = null;

    // The anonymous listener captured the fragment. Removing it stops the button view from keeping
    // the fragment reachable after unbind.
    mBtnNextView.setOnClickListener(null);
    // Dropping the view reference finishes the release, leaving this object holding neither the
    // fragment nor any of its views.
    mBtnNextView = null;
  }
}
