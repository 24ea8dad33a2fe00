/*
 * Collects and checks the third step of a multi-step form hosted by CJBBFormActivity: agreed and
 * collected amounts, fees, an optional funder section, assessment details and attached photos.
 * onCreateView sets default radio choices, reads the demand type from the activity and wires two
 * text watchers. One watcher trims amount fields to two decimals; the other also recomputes the
 * commission subtotal into mTvTotalFee. The demand type, matched against one fixed list of type
 * names, decides which assessment rows show, which fields feed the subtotal and which Step3Bean
 * constructor is used. doNext reads every field, checks the funder section, the subtotal and the
 * attachments, then stores the bean on the activity's dataForCommit and switches the activity's
 * fragment.
 */
package com.lorvira.yun.improve.cjbb_form.view;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.improve.cjbb_form.model.DataForCommit;
import com.lorvira.yun.utils.AccessoryUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.VerifyUtil;

import java.math.BigDecimal;

/**
 * Data leaves this fragment through activity.dataForCommit in doNext. The subtotal text view is
 * both the output of mSubTotalWatcher and an input that doNext requires to be positive.
 */
public class Step3Fragment extends BaseFragment {
    @BindView(R.id.et_agreement_loan)
    EditText mEtAgreementLoan;
    @BindView(R.id.et_agreement_commission)
    EditText mEtAgreementCommission;
    @BindView(R.id.et_actual_loan)
    EditText mEtActualLoan;
    @BindView(R.id.et_actual_commission)
    EditText mEtActualCommission;
    @BindView(R.id.et_information_fee)
    EditText mEtInformationFee;
    @BindView(R.id.et_mid_fee)
    EditText mEtMidFee;
    @BindView(R.id.et_other_fee)
    EditText mEtOtherFee;
    /**
     * Written by mSubTotalWatcher as a two-decimal string. doNext reads it as
     * hid_commission_received_subtotal and refuses to continue when it is empty or not above zero.
     */
    @BindView(R.id.tv_total_fee)
    TextView mTvTotalFee;
    @BindView(R.id.et_commission_expire)
    EditText mEtCommissionExpire;
    /**
     * Checked by default in onCreateView. Its checked state, not the visibility of
     * mLlLoaningContent, decides whether doNext runs the funder checks and sends loaning_money "1"
     * or "0".
     */
    @BindView(R.id.rb_funder)
    RadioButton mRbFunder;
    @BindView(R.id.rb_fundder_none)
    RadioButton mRbFundderNone;
    @BindView(R.id.et_funder_company)
    EditText mEtFunderCompany;
    @BindView(R.id.et_contract)
    EditText mEtContract;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_telte_phone)
    EditText mEtTeltePhone;
    @BindView(R.id.et_funder_money)
    EditText mEtFunderMoney;
    @BindView(R.id.rb_million_yuan1)
    RadioButton mRbMillionYuan1;
    @BindView(R.id.rb_million_yuan3)
    RadioButton mRbMillionYuan3;
    @BindView(R.id.et_funder_day)
    EditText mEtFunderDay;
    @BindView(R.id.et_rate)
    EditText mEtRate;
    @BindView(R.id.et_return_rate)
    EditText mEtReturnRate;
    @BindView(R.id.et_legal_fees)
    EditText mEtLegalFees;
    @BindView(R.id.et_funder_expire)
    EditText mEtFunderExpire;
    @BindView(R.id.et_compnay_commission)
    EditText mEtCompnayCommission;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.tv_agreement_tip)
    TextView mTvAgreementTip;
    @BindView(R.id.tv_cagreement_tip)
    TextView mTvCagreementTip;
    @BindView(R.id.tv_loan_tip)
    TextView mTvLoanTip;
    @BindView(R.id.tv_acommission_tip)
    TextView mTvAcommissionTip;
    @BindView(R.id.tv_information_tip)
    TextView mTvInformationTip;
    @BindView(R.id.tv_mid_tip)
    TextView mTvMidTip;
    @BindView(R.id.tv_other_tip)
    TextView mTvOtherTip;
    @BindView(R.id.tv_total_tip)
    TextView mTvTotalTip;
    @BindView(R.id.tv_commission_tip)
    TextView mTvCommissionTip;
    @BindView(R.id.tv_funder_tip)
    TextView mTvFunderTip;
    @BindView(R.id.tv_funder_star)
    TextView mTvFunderStar;
    @BindView(R.id.tv_company_tip)
    TextView mTvCompanyTip;
    @BindView(R.id.tv_company_star)
    TextView mTvCompanyStar;
    @BindView(R.id.tv_contract_tip)
    TextView mTvContractTip;
    @BindView(R.id.tv_contract_star)
    TextView mTvContractStar;
    @BindView(R.id.tv_phone_tip)
    TextView mTvPhoneTip;
    @BindView(R.id.tv_telephone_tip)
    TextView mTvTelephoneTip;
    @BindView(R.id.tv_fmoney_tip)
    TextView mTvFmoneyTip;
    @BindView(R.id.tv_fmoney_star)
    TextView mTvFmoneyStar;
    @BindView(R.id.tv_fday_tip)
    TextView mTvFdayTip;
    @BindView(R.id.tv_fday_star)
    TextView mTvFdayStar;
    @BindView(R.id.tv_rate_tip)
    TextView mTvRateTip;
    @BindView(R.id.tv_return_tip)
    TextView mTvReturnTip;
    @BindView(R.id.tv_legal_tip)
    TextView mTvLegalTip;
    /**
     * Shown or hidden by the two funder radio buttons in onViewClicked.
     */
    @BindView(R.id.ll_loaning_content)
    LinearLayout mLlLoaningContent;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_photo_tip)
    TextView mTvPhotoTip;
    @BindView(R.id.tv_photo_star)
    TextView mTvPhotoStar;
    @BindView(R.id.et_assessment_company)
    EditText mEtAssessmentCompany;
    @BindView(R.id.et_assessment_price)
    EditText mEtAssessmentPrice;
    @BindView(R.id.tv_assessment_price)
    TextView mTvAssessmentPrice;
    @BindView(R.id.et_assessment_fee)
    EditText mEtAssessmentFee;
    @BindView(R.id.tv_assessment_fee)
    TextView mTvAssessmentFee;
    @BindView(R.id.tv_assessment_company)
    TextView mTvAssessmentCompany;
    @BindView(R.id.tv_sassessment_tip)
    TextView mTvSassessmentTip;
    @BindView(R.id.ll_assessment_content)
    LinearLayout mLlAssessmentContent;
    /**
     * When checked, assessment_price_unit is "1"; otherwise "2".
     */
    @BindView(R.id.rb_yuan1)
    RadioButton mRbYuan1;
    /**
     * When checked, assessment_fee_unit is "1"; otherwise "2".
     */
    @BindView(R.id.rb_yuan2)
    RadioButton mRbYuan2;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.tv_assessment_tip)
    TextView mTvAssessmentTip;
    @BindView(R.id.tv_total_star)
    TextView mTvTotalStar;
    @BindView(R.id.et_assessment_commission)
    EditText mEtAssessmentCommission;
    @BindView(R.id.et_assessment_should)
    EditText mEtAssessmentShould;
    /**
     * Hidden for the listed credit and mortgage types, whose subtotal leaves out the assessment
     * commission.
     */
    @BindView(R.id.rl_assessment_commission)
    RelativeLayout mRlAssessmentCommission;
    @BindView(R.id.rl_assessment_should)
    RelativeLayout mRlAssessmentShould;
    /**
     * Host activity, cast once in onCreateView; doNext writes the result bean into its
     * dataForCommit and drives its tabs.
     */
    private CJBBFormActivity activity;

    /**
     * Owns the photo list. Its getBitmaps() size gates doNext, and the same list is passed into
     * Step3Bean.
     */
    private AccessoryUtils accessoryUtils;
    /**
     * Demand type copied from the activity. It picks the layout branch here, the sum in
     * mSubTotalWatcher and the bean constructor in doNext.
     */
    private String type;

    @Override
    protected void onCreateView(View view) {
        // Defaults: funder present, and both assessment units set to the option that maps to "1".
        mRbFunder.setChecked(true);
        mRbYuan1.setChecked(true);
        mRbYuan2.setChecked(true);
        activity = (CJBBFormActivity) getActivity();
        // These six fields feed the subtotal for every demand type. The watcher reads type, which
        // is assigned only a few lines below, so it must not fire before onCreateView reaches that
        // assignment.
        mEtCompnayCommission.addTextChangedListener(mSubTotalWatcher);
        mEtLegalFees.addTextChangedListener(mSubTotalWatcher);
        mEtActualCommission.addTextChangedListener(mSubTotalWatcher);
        mEtMidFee.addTextChangedListener(mSubTotalWatcher);
        mEtInformationFee.addTextChangedListener(mSubTotalWatcher);
        mEtOtherFee.addTextChangedListener(mSubTotalWatcher);

        type = ((CJBBFormActivity) getActivity()).demand_type;
        // A substring check on one literal string. Any type that occurs inside that text takes the
        // first branch: assessment details are shown and the two assessment commission rows are
        // hidden.
        if ("信用相关, 信用贷款,银行贷款,抵押相关".contains(type)) {
            mLlAssessmentContent.setVisibility(View.VISIBLE);
            mRlAssessmentCommission.setVisibility(View.GONE);
            mRlAssessmentShould.setVisibility(View.GONE);
        } else {
            // Only for the other types do these two fields join the subtotal: the assessment
            // commission is added and the should-paid value is subtracted.
            mEtAssessmentCommission.addTextChangedListener(mSubTotalWatcher);
            mEtAssessmentShould.addTextChangedListener(mSubTotalWatcher);
        }
        accessoryUtils = new AccessoryUtils(mRvPhoto, 10, 5, "请选择");

        // These fields are only trimmed to two decimals. They do not affect the subtotal.
        mEtAssessmentPrice.addTextChangedListener(mWatcher);
        mEtAssessmentFee.addTextChangedListener(mWatcher);
        mEtAgreementLoan.addTextChangedListener(mWatcher);
        mEtAgreementCommission.addTextChangedListener(mWatcher);
        mEtActualLoan.addTextChangedListener(mWatcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_step3;
    }

    /**
     * The radio cases only change visibility. Validation and the loaning_money flag in doNext
     * follow mRbFunder.isChecked().
     */
    @OnClick({R.id.btn_next, R.id.rb_fundder_none, R.id.rb_funder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                doNext();
                break;
            case R.id.rb_fundder_none:
                mLlLoaningContent.setVisibility(View.GONE);
                break;
            case R.id.rb_funder:
                mLlLoaningContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds every value as a string, with "" for an empty field ("0" for default_instruction and
     * hid_should_paid_commission). Agreed amount, actual collected amount and funder amount are
     * entered in ten-thousands and multiplied by 10000 through parseFee, so 1.5 becomes
     * BigDecimal.valueOf(15000.0).toPlainString(), which is "15000.0". Checks run in a fixed
     * order, and the first failure shows a toast, focuses the field and returns without saving
     * anything.
     */
    private void doNext() {
        //协议金额
        String hid_agreement_loan = TextUtils.isEmpty(mEtAgreementLoan.getText().toString()) ? "" : BigDecimal.valueOf(parseFee(mEtAgreementLoan.getText().toString()) * 10000).toPlainString();
        //协议佣金
        String hid_negotiated_commission = TextUtils.isEmpty(mEtAgreementCommission.getText().toString()) ? "" : mEtAgreementCommission.getText().toString();
        //实际控收金额
        String hid_actual_credit = TextUtils.isEmpty(mEtActualLoan.getText().toString()) ? "" : BigDecimal.valueOf(parseFee(mEtActualLoan.getText().toString()) * 10000).toPlainString();
        //实际控收佣金
        String hid_paid_commission = TextUtils.isEmpty(mEtActualCommission.getText().toString()) ? "" : mEtActualCommission.getText().toString();
        //资讯费
        String hid_data_fee = TextUtils.isEmpty(mEtInformationFee.getText().toString()) ? "" : mEtInformationFee.getText().toString();
        //中间人返佣
        String hid_rebate_amount = TextUtils.isEmpty(mEtMidFee.getText().toString()) ? "" : mEtMidFee.getText().toString();
        //其它费用
        String other_fee = TextUtils.isEmpty(mEtOtherFee.getText().toString()) ? "" : mEtOtherFee.getText().toString();
        //总计
        String hid_commission_received_subtotal = TextUtils.isEmpty(mTvTotalFee.getText().toString()) ? "" : mTvTotalFee.getText().toString();
        //委托到期日
        String default_instruction = TextUtils.isEmpty(mEtCommissionExpire.getText().toString()) ? "0" : mEtCommissionExpire.getText().toString();
        //是否有资金方
        String loaning_money = mRbFunder.isChecked() ? "1" : "0";
        //资金方公司
        String loaning_company = TextUtils.isEmpty(mEtFunderCompany.getText().toString()) ? "" : mEtFunderCompany.getText().toString();
        //资金方联系人
        String loaning_contacts = TextUtils.isEmpty(mEtContract.getText().toString()) ? "" : mEtContract.getText().toString();
        //手机
        String loaning_money_phone = TextUtils.isEmpty(mEtPhone.getText().toString()) ? "" : mEtPhone.getText().toString();
        //座机
        String loaning_money_landline_number = TextUtils.isEmpty(mEtTeltePhone.getText().toString()) ? "" : mEtTeltePhone.getText().toString();
        //   资金方出资金额
        String hid_loaning_money = String.format("%s", TextUtils.isEmpty(mEtFunderMoney.getText().toString()) ? "" : BigDecimal.valueOf(parseFee(mEtFunderMoney.getText().toString()) * 10000).toPlainString());
        //    资金天数
        String loaning_money_days = String.format("%s", TextUtils.isEmpty(mEtFunderDay.getText().toString()) ? "" : mEtFunderDay.getText().toString());
        //     总利率
        String total_interest_rate = TextUtils.isEmpty(mEtRate.getText().toString()) ? "" : mEtRate.getText().toString();
        //返公司利率
        String return_corporate_interest_rate = TextUtils.isEmpty(mEtReturnRate.getText().toString()) ? "" : mEtReturnRate.getText().toString();
        //律师费
        String lawyer_fee = TextUtils.isEmpty(mEtLegalFees.getText().toString()) ? "" : mEtLegalFees.getText().toString();
        // 律师费备注
        String lawyer_fee_comment = TextUtils.isEmpty(mEtFunderExpire.getText().toString()) ? "" : mEtFunderExpire.getText().toString();
        //返公司佣金
        String hid_return_commission = TextUtils.isEmpty(mEtCompnayCommission.getText().toString()) ? "" : mEtCompnayCommission.getText().toString();
        // With a funder, company, contact, amount and days are required. Phone and landline are
        // checked for format only when they are filled in.
        if (mRbFunder.isChecked()) {
            if (TextUtils.isEmpty(loaning_company)) {
                showToast("请输入垫资公司");
                mEtFunderCompany.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(loaning_contacts)) {
                showToast("请输入联系人");
                mEtContract.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(hid_loaning_money)) {
                showToast("请输入垫资金额");
                mEtFunderMoney.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(loaning_money_days)) {
                showToast("请输入垫资天数");
                mEtFunderDay.requestFocus();
                return;
            }
            if (!TextUtils.isEmpty(loaning_money_phone) && !VerifyUtil.isMobileNO(loaning_money_phone)) {
                showToast("手机号格式有误");
                mEtPhone.requestFocus();
                return;
            }
            if (!TextUtils.isEmpty(loaning_money_landline_number) && !VerifyUtil.isTelePhoneNo(loaning_money_landline_number)) {
                showToast("固定电话号码格式有误");
                mEtTeltePhone.requestFocus();
                return;
            }
            // hid_loaning_money was already multiplied by 10000, so dividing brings it back to the
            // entered unit. An input of 12000 becomes "120000000", which divides back to 12000 and
            // is rejected as over 9999.
            if (!TextUtils.isEmpty(hid_loaning_money) && (Double.parseDouble(hid_loaning_money) / 10000) > 9999) {
                showToast("输入的垫资金额有误，0-9999万元");
                mEtFunderMoney.requestFocus();
                return;
            }
            // Days are parsed as an int, so the field must hold a whole number here. 10000 is
            // rejected.
            if (!TextUtils.isEmpty(loaning_money_days) && (Integer.parseInt(loaning_money_days)) > 9999) {
                showToast("输入的垫资天数有误，0-9999天");
                mEtFunderDay.requestFocus();
                return;
            }
            // Rates are plain percentages with an upper bound of 100. No lower bound is checked
            // here or in the other range checks.
            if (!TextUtils.isEmpty(total_interest_rate) && (Double.parseDouble(total_interest_rate)) > 100) {
                showToast("输入的总利率有有误，0-100%");
                mEtRate.requestFocus();
                return;
            }
            if (!TextUtils.isEmpty(return_corporate_interest_rate) && (Double.parseDouble(return_corporate_interest_rate)) > 100) {
                showToast("输入的返公司利率有误，0-100%");
                mEtReturnRate.requestFocus();
                return;
            }
            // Unlike the funder amount, the lawyer fee is not scaled up first. The division only
            // expresses the limit in ten-thousands, so 100000000 / 10000 = 10000 is rejected.
            if (!TextUtils.isEmpty(lawyer_fee) && (Double.parseDouble(lawyer_fee) / 10000) > 9999) {
                showToast("输入的律师费有误，0-9999万元");
                mEtLegalFees.requestFocus();
                return;
            }
            if (!TextUtils.isEmpty(hid_return_commission) && (Double.parseDouble(hid_return_commission) / 10000) > 9999) {
                showToast("输入的返公司佣金有误，0-9999万元");
                mEtCompnayCommission.requestFocus();
                return;
            }
        }

        // Counted before the subtotal check, but only used after it passes.
        int mRvPhotoChildCount = accessoryUtils.getBitmaps().size();
        // Runs whether or not a funder is chosen, so a zero subtotal blocks every demand type.
        if (TextUtils.isEmpty(hid_commission_received_subtotal) || (Double.parseDouble(hid_commission_received_subtotal) <= 0)) {
            showToast("佣金总计不能为空");
            return;
        }
        // At least two entries from getBitmaps() are required to continue. With one or none, only
        // a toast is shown and nothing is stored.
        if (mRvPhotoChildCount <= 1) {
            showToast("请上传附件");
        } else {
            // Same substring test as in onCreateView, so the bean shape matches the rows that were
            // shown.
            if ("信用相关, 信用贷款,银行贷款,抵押相关".contains(type)) {
                //评估公司
                String assessment_company = TextUtils.isEmpty(mEtAssessmentCompany.getText().toString()) ? "" : mEtAssessmentCompany.getText().toString();
                //评估价
                String assessment_price = String.format("%s", (TextUtils.isEmpty(mEtAssessmentPrice.getText().toString()) || (Double.parseDouble(mEtAssessmentPrice.getText().toString()) <= 0)) ? "" : mEtAssessmentPrice.getText().toString());
                //评估价单位
                String assessment_price_unit = mRbYuan1.isChecked() ? "1" : "2";
                //评估费用
                String assessment_fee = String.format("%s", (TextUtils.isEmpty(mEtAssessmentFee.getText().toString()) || (Double.parseDouble(mEtAssessmentFee.getText().toString()) <= 0)) ? "" : mEtAssessmentFee.getText().toString());
                //评估费单位
                String assessment_fee_unit = String.format("%s", mRbYuan2.isChecked() ? "1" : "2");
                // An assessment price or fee that is empty or not above zero is sent as "".
                // Parsing is skipped for an empty field because the || short-circuits.
                DataForCommit.Step3Bean step3Bean = new DataForCommit.Step3Bean(hid_agreement_loan, hid_negotiated_commission, hid_actual_credit, hid_paid_commission, hid_data_fee, hid_rebate_amount, other_fee,
                        hid_commission_received_subtotal, default_instruction, loaning_money, loaning_company, loaning_contacts, loaning_money_phone, loaning_money_landline_number,
                        hid_loaning_money, loaning_money_days, total_interest_rate, return_corporate_interest_rate, lawyer_fee,
                        lawyer_fee_comment, hid_return_commission, assessment_company, assessment_price, assessment_price_unit, assessment_fee, assessment_fee_unit, accessoryUtils.getBitmaps());

                // Replaces any Step3Bean stored by an earlier press, so going back and pressing
                // next again overwrites the earlier values.
                activity.dataForCommit.setStep3Bean(step3Bean);

            } else {
                //评估佣金
                String hid_assessment_comission = TextUtils.isEmpty(mEtAssessmentCommission.getText().toString()) ? "" : mEtAssessmentCommission.getText().toString();
                // An empty should-paid field is sent as "0", matching the "0" the subtotal watcher
                // uses for it.
                String hid_should_paid_commission = TextUtils.isEmpty(mEtAssessmentShould.getText().toString()) ? "0" : mEtAssessmentShould.getText().toString();
                // This overload takes hid_return_commission right after hid_paid_commission and
                // ends with the two assessment commission values instead of the assessment
                // company, price, fee and unit fields.
                DataForCommit.Step3Bean step3Bean = new DataForCommit.Step3Bean(hid_agreement_loan, hid_negotiated_commission, hid_actual_credit, hid_paid_commission, hid_return_commission, hid_data_fee, hid_rebate_amount, other_fee,
                        hid_commission_received_subtotal, default_instruction, loaning_money, loaning_company, loaning_contacts, loaning_money_phone, loaning_money_landline_number,
                        hid_loaning_money, loaning_money_days, total_interest_rate, return_corporate_interest_rate, lawyer_fee,
                        lawyer_fee_comment, hid_assessment_comission, hid_should_paid_commission, accessoryUtils.getBitmaps());
                activity.dataForCommit.setStep3Bean(step3Bean);
            }
            // Reached only when every check passed and a bean was stored. It moves the activity to
            // fragment index 3 and updates the states of tab4 and tab3.
            activity.switchFragment(3);
            activity.tab4.setState(4, 2);
            activity.tab3.setState(3, 5);
        }
    }

    /**
     * Lenient parse used by the sums and the ten-thousand scaling. Text that is not a number, such
     * as "." or "-", counts as 0 instead of throwing.
     */
    private static double parseFee(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    String[] area_code = new String[]{"010", "021", "022", "023", "024", "025", "026", "027", "028", "029", "020"};

    //输入的金额的限定方法
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            int posDot = temp.indexOf(".");
            // Only applies when the dot is not the first character.
            if (posDot > 0) {
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, temp.length());
                }
            }
        }
    };

    //限定金额小数位并重新计算佣金总计
    private TextWatcher mSubTotalWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same two-decimal trim as mWatcher, done before summing so the total uses the trimmed
            // text.
            String temp = s.toString();
            int posDot = temp.indexOf(".");
            if (posDot > 0) {
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, temp.length());
                }
            }
            // Empty fields count as "0". Here the total is return commission + lawyer fee + actual
            // commission + information fee + middleman fee + other fee, so 1000 and 200.5 with the
            // rest empty give "1200.50".
            if ("信用相关, 信用贷款,银行贷款,抵押相关".contains(type)) {
                String hid_return_commission = TextUtils.isEmpty(mEtCompnayCommission.getText().toString()) ? "0" : mEtCompnayCommission.getText().toString();
                String lawyer_fee = TextUtils.isEmpty(mEtLegalFees.getText().toString()) ? "0" : mEtLegalFees.getText().toString();
                String hid_paid_commission = TextUtils.isEmpty(mEtActualCommission.getText().toString()) ? "0" : mEtActualCommission.getText().toString();
                String hid_data_fee = TextUtils.isEmpty(mEtInformationFee.getText().toString()) ? "0" : mEtInformationFee.getText().toString();
                String hid_rebate_amount = TextUtils.isEmpty(mEtMidFee.getText().toString()) ? "0" : mEtMidFee.getText().toString();
                String other_fee = TextUtils.isEmpty(mEtOtherFee.getText().toString()) ? "0" : mEtOtherFee.getText().toString();
                double useLessTotalFee = parseFee(hid_return_commission) + parseFee(lawyer_fee) + parseFee(hid_paid_commission) + parseFee(hid_data_fee) + parseFee(hid_rebate_amount) + parseFee(other_fee);
                mTvTotalFee.setText(String.format("%.2f", useLessTotalFee));
            } else {
                String hid_return_commission = TextUtils.isEmpty(mEtCompnayCommission.getText().toString()) ? "0" : mEtCompnayCommission.getText().toString();
                String lawyer_fee = TextUtils.isEmpty(mEtLegalFees.getText().toString()) ? "0" : mEtLegalFees.getText().toString();
                String hid_paid_commission = TextUtils.isEmpty(mEtActualCommission.getText().toString()) ? "0" : mEtActualCommission.getText().toString();
                String hid_data_fee = TextUtils.isEmpty(mEtInformationFee.getText().toString()) ? "0" : mEtInformationFee.getText().toString();
                String hid_rebate_amount = TextUtils.isEmpty(mEtMidFee.getText().toString()) ? "0" : mEtMidFee.getText().toString();
                String other_fee = TextUtils.isEmpty(mEtOtherFee.getText().toString()) ? "0" : mEtOtherFee.getText().toString();
                String hid_assessment_comission = TextUtils.isEmpty(mEtAssessmentCommission.getText().toString()) ? "0" : mEtAssessmentCommission.getText().toString();
                String hid_should_paid_commission = TextUtils.isEmpty(mEtAssessmentShould.getText().toString()) ? "0" : mEtAssessmentShould.getText().toString();
                double useLessTotalFee = parseFee(hid_return_commission) + parseFee(lawyer_fee) + parseFee(hid_paid_commission) + parseFee(hid_data_fee) + parseFee(hid_rebate_amount) + parseFee(other_fee) + parseFee(hid_assessment_comission) - parseFee(hid_should_paid_commission);
                mTvTotalFee.setText(String.format("%.2f", useLessTotalFee));
            }

        }
    };
}
