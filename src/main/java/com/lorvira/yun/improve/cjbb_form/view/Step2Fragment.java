/*
 * Second step of a multi-step form: it fills the screen from the presenter's form data, lets the
 * user pick options from bottom-sheet lists, and on the next button checks the input, packs it
 * into a Step2Bean on the host activity's dataForCommit and moves the activity to the next
 * fragment. The form type from the presenter decides twice which rows apply: setupView shows
 * either the bank rows or the loan rows, and onViewClicked builds one of two Step2Bean shapes.
 * Each picker keeps its state in view tags: the chosen TextView holds the map key of the chosen
 * value, and a paired tip TextView holds the chosen list index, which the dialog uses for
 * highlighting. Choosing a source swaps the option map behind the way picker.
 */
package com.lorvira.yun.improve.cjbb_form.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvira.yun.R;
import com.lorvira.yun.dialog.BottomDialog;
import com.lorvira.yun.improve.cjbb_form.model.CJBBFormBean;
import com.lorvira.yun.improve.cjbb_form.model.DataForCommit;
import com.lorvira.yun.improve.cjbb_form.presenter.Step2Contract;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.UtilAlertDialog;
import com.lorvira.yun.utils.VerifyUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * mPresenter and mModel are not declared here and come from BaseFormFragment; the presenter is
 * handed in through setPresenter.
 */
public class Step2Fragment extends BaseFormFragment<Step2Contract.Presenter, CJBBFormBean.DataBean> implements Step2Contract.View {

    /**
     * These views are bound by ButterKnife in onCreateView and released in onDestroyView; several
     * tip TextViews also carry the selected list index in their tag.
     */
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.rb_job_receive)
    RadioButton mRbJobReceive;
    @BindView(R.id.rb_job_self)
    RadioButton mRbJobSelf;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;
    @BindView(R.id.tv_source_id)
    TextView mTvSourceId;
    @BindView(R.id.tv_chose_from)
    TextView mTvChoseFrom;
    @BindView(R.id.tv_chose_way)
    TextView mTvChoseWay;
    @BindView(R.id.tv_interest_unit)
    TextView mTvInterrestUnit;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.et_loan_bank)
    EditText mEtLoanBank;
    @BindView(R.id.et_name_sub_bank)
    EditText mEtNameSubBank;
    @BindView(R.id.et_account_manager)
    EditText mEtAccountManager;
    @BindView(R.id.et_manager_phone)
    EditText mEtManagerPhone;
    @BindView(R.id.tv_bank_product)
    TextView mTvBankProduct;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_name_tip)
    TextView mTvNameTip;
    @BindView(R.id.tv_idcard_tip)
    TextView mTvIdcardTip;
    @BindView(R.id.tv_term_tip)
    TextView mTvTermTip;
    @BindView(R.id.tv_sourece_tip)
    TextView mTvSoureceTip;
    @BindView(R.id.tv_complete_tip)
    TextView mTvCompleteTip;
    @BindView(R.id.rb_newest)
    RadioButton mRbNewest;
    @BindView(R.id.rb_old)
    RadioButton mRbOld;
    @BindView(R.id.rb_first)
    RadioButton mRbFirst;
    @BindView(R.id.rb_again)
    RadioButton mRbAgain;
    @BindView(R.id.rb_arrival_one)
    RadioButton mRbArrivalOne;
    @BindView(R.id.rb_arrival_two)
    RadioButton mRbArrivalTwo;
    @BindView(R.id.et_promiss_money)
    EditText mEtPromissMoney;
    @BindView(R.id.rb_yuan)
    RadioButton mRbYuan;
    @BindView(R.id.rb_million_yuan)
    RadioButton mRbMillionYuan;
    @BindView(R.id.rb_side_commpeny)
    RadioButton mRbSideCommpeny;
    @BindView(R.id.rb_side_funder)
    RadioButton mRbSideFunder;
    @BindView(R.id.rb_side_none)
    RadioButton mRbSideNone;
    @BindView(R.id.et_interest)
    EditText mEtInterest;
    @BindView(R.id.tv_mini_term)
    TextView mTvMiniTerm;
    @BindView(R.id.tv_max_term)
    TextView mTvMaxTerm;
    @BindView(R.id.tv_complete_star)
    TextView mTvCompleteStar;
    @BindView(R.id.tv_job_star)
    TextView mTvJobStar;
    @BindView(R.id.tv_way_star)
    TextView mTvWayStar;
    @BindView(R.id.tv_from_star)
    TextView mTvFromStar;
    @BindView(R.id.tv_from_tip)
    TextView mTvFromTip;
    @BindView(R.id.tv_way_tip)
    TextView mTvWayTip;
    @BindView(R.id.tv_product_tip)
    TextView mTvProductTip;
    @BindView(R.id.tv_promiss_tip)
    TextView mTvPromissTip;
    @BindView(R.id.tv_side_tip)
    TextView mTvSideTip;
    @BindView(R.id.tv_interest_tip)
    TextView mTvInterestTip;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.tv_newest_tip)
    TextView mTvNewestTip;
    @BindView(R.id.tv_job_tip)
    TextView mTvJobTip;
    @BindView(R.id.tv_info_tip)
    TextView mTvInfoTip;
    @BindView(R.id.tv_agreement_tip)
    TextView mTvAgreementTip;
    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_loan_bank)
    TextView mTvLoanBank;
    @BindView(R.id.tv_name_sub_bank)
    TextView mTvNameSubBank;
    @BindView(R.id.tv_account_manager)
    TextView mTvAccountManager;
    @BindView(R.id.tv_manager_phone)
    TextView mTvManagerPhone;
    @BindView(R.id.tv_channel_tag)
    TextView mTvChannelTag;
    @BindView(R.id.tv_loans_tag)
    TextView mTvLoansTag;
    @BindView(R.id.rl_loan_bank)
    RelativeLayout mRlLoanBank;
    @BindView(R.id.rl_sub_bank)
    RelativeLayout mRlSubBank;
    @BindView(R.id.rl_account_manager)
    RelativeLayout mRlAccountManager;
    @BindView(R.id.rl_manager_phone)
    RelativeLayout mRlManagerPhone;
    @BindView(R.id.rl_bank_product)
    RelativeLayout mRlBankProduct;
    @BindView(R.id.rl_loans_info)
    RelativeLayout mRlLoansInfo;
    @BindView(R.id.rl_new_sign)
    RelativeLayout mRlNewSign;
    @BindView(R.id.rl_security_money)
    RelativeLayout mRlSecurityMoney;
    @BindView(R.id.rl_security_place)
    RelativeLayout mRlSecurityPlace;

    /**
     * Option map for the way picker when the source key is "1" at setup, or when the first source
     * entry is picked later; keys go into view tags, values are shown.
     */
    private LinkedHashMap<String, String> info_way;
    /**
     * Whichever of info_way or source_mode currently feeds the way picker; the way click listener
     * reads this field when clicked, so a new source choice changes the next dialog.
     */
    private HashMap<String, String> ways;
    private LinkedHashMap<String,String> interest_unit;
    private LinkedHashMap<String, String> source_mode;
    private BottomDialog bottomDialog;
    private LinkedHashMap<String, String> bank_product;
    /**
     * Values of bank_product in map order; picking its last entry opens the free-text input
     * instead of plain selection.
     */
    private List<String> mproduct_list;
    /**
     * Values of ways; cleared and refilled in place when the source changes, and the first entry
     * becomes the default way.
     */
    private List<String> mode_list;
    private LinkedHashMap<String,String> info_source;
    /**
     * Host activity, cast in initData; it receives the collected data and handles the tab and
     * fragment switch.
     */
    private CJBBFormActivity activity;
    private CJBBFormBean.DataBean.InfoBean info;
    private CJBBFormBean.DataBean.DemanderinfosBean demanderinfos;
    /**
     * Form type from the presenter, tested as a substring of fixed name lists in setupView and
     * onViewClicked.
     */
    private String type;

    @Override
    protected void initData(View view) {
        super.initData(view);
        // The host must be a CJBBFormActivity, otherwise this cast throws ClassCastException.
        activity = (CJBBFormActivity) getActivity();
        setupView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_step2;
    }

    /**
     * No arguments are stored; setPresenter must run before setupView, which dereferences
     * mPresenter right away.
     */
    public static Step2Fragment newInstance() {
        Step2Fragment fragment = new Step2Fragment();
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void setPresenter(Step2Contract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void setupView() {
        // A null type would make the contains tests below throw NullPointerException.
        type = mPresenter.getType();

        // Defaults for job category and transaction count, so onViewClicked always reads a checked
        // choice in these two groups.
        mRbJobReceive.setChecked(true);
        mRbFirst.setChecked(true);


        //在以下渠道中，不显示成交记录
        if ("信用相关, 信用贷款,银行贷款,抵押相关".contains(type)) {
            // String.contains tests type as a substring of one joined string, so a type matches
            // when it equals a listed name or is any fragment of the joined text; matching types
            // show only the bank rows.
            mTvChannelTag.setVisibility(View.VISIBLE);
            mRlLoanBank.setVisibility(View.VISIBLE);
            mRlSubBank.setVisibility(View.VISIBLE);
            mRlAccountManager.setVisibility(View.VISIBLE);
            mRlManagerPhone.setVisibility(View.VISIBLE);
            mRlBankProduct.setVisibility(View.VISIBLE);
        } else {
            // Non-bank types preselect newest, same-day arrival, yuan and company side, giving
            // onViewClicked a defined choice in each loan group.
            mRbNewest.setChecked(true);
            mRbArrivalOne.setChecked(true);
            mRbYuan.setChecked(true);
            mRbSideCommpeny.setChecked(true);
            //在以下渠道中，不显示银行相关信息
            mTvLoansTag.setVisibility(View.VISIBLE);
            mRlLoansInfo.setVisibility(View.VISIBLE);
            mRlNewSign.setVisibility(View.VISIBLE);
            mRlSecurityMoney.setVisibility(View.VISIBLE);
            mRlSecurityPlace.setVisibility(View.VISIBLE);
        }

        // Reloaded from the presenter on every setup, including after onRefreshSuccess.
        mModel = mPresenter.getFormData();

        if (mModel != null) {
            info = mModel.getInfo();
            bank_product = mModel.getBank_product();
            info_way = mModel.getInfo_way();
            info_source = mModel.getInfo_source();
            source_mode = mModel.getSource_mode();
            demanderinfos = mModel.getDemanderinfos();
            interest_unit = mModel.getInterest_unit();

            // With either part missing no picker gets a tag, and onViewClicked then stops at its
            // null-tag check with the source toast.
            if (info != null &&  demanderinfos != null) {
                json(info);
                mTvUserName.setText(String.format("%s", TextUtils.isEmpty(demanderinfos.getCustomer_name()) ? "" : demanderinfos.getCustomer_name()));  //      客户姓名

                mEtIdCard.setText(String.format("%s", TextUtils.isEmpty(info.getIdentity()) ? "" : info.getIdentity()));   //   身份证

                //推广员查件宝id
                mTvSourceId.setText(String.format("%s",TextUtils.isEmpty(info.getCustomer_id()) ? "" : info.getCustomer_id()));   //   推广员id
                //委托协议编号
                mTvAgreement.setText(String.format("%s", TextUtils.isEmpty(info.getPac_number()) ? "" : info.getPac_number()));

                List<String> mWay_List = new ArrayList<>();
                mproduct_list = new ArrayList<>();
                List<String> mInterest_List = new ArrayList<>();
                mode_list = new ArrayList<>();

                // LinkedHashMap keeps insertion order, so index 0 is the first entry; an empty map
                // makes get(0) throw IndexOutOfBoundsException, and the same holds for the other
                // three pickers.
                mWay_List.addAll(info_source.values());
                mTvChoseFrom.setText(mWay_List.get(0));
                // The tag carries the key that MapUtils.getKey finds for the shown value;
                // onViewClicked sends this key, not the text.
                mTvChoseFrom.setTag(MapUtils.getKey(info_source, mWay_List.get(0)));
                // Index of the highlighted row in the source dialog; showPickDialog parses this
                // tag.
                mTvFromTip.setTag(0);
                mTvChoseFrom.setOnClickListener(view -> {
                    showPickDialog("来源", info_source, mWay_List, mTvChoseFrom, mTvFromTip);
                });

                // At setup the way map follows the default source key: key "1" selects info_way,
                // any other key source_mode.
                ways = mTvChoseFrom.getTag().toString().equals("1") ? info_way : source_mode;
                mode_list.addAll(ways.values());
                mTvChoseWay.setText(mode_list.get(0));
                mTvWayTip.setTag(0);
                mTvChoseWay.setTag(MapUtils.getKey(ways, mode_list.get(0)));
                mTvChoseWay.setOnClickListener(view -> {
                    showPickDialog("方式", ways, mode_list, mTvChoseWay, mTvWayTip);
                });

                // The interest unit picker starts on the first unit and stores its key like the
                // other pickers.
                mInterest_List.addAll(interest_unit.values());
                mTvInterrestUnit.setText(mInterest_List.get(0));
                mTvInterrestUnit.setTag(MapUtils.getKey(interest_unit, mInterest_List.get(0)));
                mTvInterestTip.setTag(0);
                mTvInterrestUnit.setOnClickListener(view -> {
                    showPickDialog("利息", interest_unit, mInterest_List, mTvInterrestUnit, mTvInterestTip);
                });

                // The bank product picker starts on the first product; its tag is later parsed as
                // an integer in onViewClicked.
                mproduct_list.addAll(bank_product.values());
                mTvBankProduct.setText(mproduct_list.get(0));
                mTvProductTip.setTag(0);
                mTvBankProduct.setTag(MapUtils.getKey(bank_product, mproduct_list.get(0)));
                mTvBankProduct.setOnClickListener(view -> {
                    showPickDialog("银行产品", bank_product, mproduct_list, mTvBankProduct, mTvProductTip);
                });
            }
        }


        // Limits the interest field to two digits after the first dot by cutting the rest after
        // each edit.
        mEtInterest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                //删除第一个小数点后面超出的字符
                int posDot = temp.indexOf(".");
                // A dot at index 0 is ignored, so ".1234" stays as typed; for "3.14159" posDot is
                // 1, 7 - 1 - 1 = 5 exceeds 2, and text from index 4 on is deleted, leaving "3.14".
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        // The delete fires afterTextChanged again; that pass finds two decimals
                        // and stops.
                        s.delete(posDot + 3, temp.length());
                    }
                }
            }
        });

        // The presenter receives the TextView and fills it; onViewClicked reads its text as
        // day_start.
        mTvMiniTerm.setOnClickListener(view -> {

            mPresenter.getStartTime(mTvMiniTerm);
        });

        // Same for the upper term, read later as day_end.
        mTvMaxTerm.setOnClickListener(view -> {
            mPresenter.getEndTime(mTvMaxTerm);
        });



        // Same two-decimal rule for the security money, e.g. "1234.5678" becomes "1234.56".
        mEtPromissMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                //删除第一个小数点后面超出的字符
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, temp.length());
                    }
                }

            }
        });

    }

    /**
     * Shows a bottom sheet listing mWay_List under the given title; a tap shows the chosen text in
     * choseText, stores the index in selectText's tag and the map key in choseText's tag, and for
     * the source picker also resets the way picker.
     */
    private void showPickDialog(String title, HashMap<String, String> map_way, List<String> mWay_List, TextView choseText, TextView selectText) {
        // A new dialog is built each call and stored in the field, so item clicks dismiss the
        // dialog currently showing.
        bottomDialog = new BottomDialog(mContext, R.layout.btm_menu_view, v -> {

            TextView tvDialog = v.findViewById(R.id.tvDialog);
            tvDialog.setText(title);
            RecyclerView rv = v.findViewById(R.id.rvDialog);
            new RVUtils(rv).adapter(mWay_List, (holder, pos) -> {
                holder.setText(R.id.tvContent, mWay_List.get(pos));
                // selectText's tag must be non-null; an empty tag becomes -1, so no row is
                // highlighted.
                int selectIndx = Integer.parseInt(TextUtils.isEmpty(selectText.getTag().toString()) ? "-1" : selectText.getTag().toString());
                TextView tvContent = holder.getView(R.id.tvContent);
                // The row at the stored index is drawn blue, all others dark.
                tvContent.setTextColor(pos == selectIndx ? Color.parseColor("#4B99F4") : Color.parseColor("#171D23"));
                holder.getItemView().setOnClickListener(view -> {

                    // The sheet closes before the choice is applied, also for the input-dialog
                    // path.
                    bottomDialog.getDialog().dismiss();
                    // 添加银行产品
                    if (choseText.getId() == R.id.tv_bank_product && pos == mWay_List.size() - 1) {
                        // The last bank product opens a centered dialog for a custom product name
                        // instead of selecting that entry's text.
                        UtilAlertDialog.ShowDialog(mContext, R.layout.simple_dialog_input, Gravity.CENTER, true);
                        Window dialogWindow = UtilAlertDialog.dialog.getWindow();
                        // Clearing FLAG_ALT_FOCUSABLE_IM and asking for an always-visible soft
                        // input lets the keyboard open for et_input.
                        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        final EditText et_input = UtilAlertDialog.dialog.findViewById(R.id.et_input);
                        Button btn_cancel = UtilAlertDialog.dialog.findViewById(R.id.btn_cancel);
                        Button btn_confirm = UtilAlertDialog.dialog.findViewById(R.id.btn_confirm);
                        et_input.setFocusable(true);
                        // Empty input only shows a toast and keeps the dialog open; otherwise the
                        // typed name replaces the product text.
                        btn_confirm.setOnClickListener(view1 -> {
                            String content = et_input.getText().toString();
                            if (TextUtils.isEmpty(content)) {
                                showToast("输入内容不能为空");
                            } else {
                                mTvBankProduct.setText(content);
                                UtilAlertDialog.CloseDialog();
                            }
                        });
                        // Cancel shows the list entry's own text in place of a custom name.
                        btn_cancel.setOnClickListener(view12 -> {
                            UtilAlertDialog.CloseDialog();
                            choseText.setText(mWay_List.get(pos));
                        });
                        UtilAlertDialog.dialog.show();
                    } else {
                        // 不是添加银行产品
                        choseText.setText(mWay_List.get(pos));
                    }
                    // Reached as soon as the input dialog is shown, before confirm or cancel, so
                    // the tags hold the last entry's index and key whatever the user types.
                    selectText.setTag(pos);
                    choseText.setTag(MapUtils.getKey(map_way, mWay_List.get(pos)));
                    // For the source picker, position 0 selects info_way and any other position
                    // source_mode; the way list is rebuilt and its first entry becomes the shown
                    // way and tag.
                    if (choseText.getId() == R.id.tv_chose_from) {
                        mode_list.clear();
                        ways = pos == 0 ? info_way : source_mode;
                        mode_list.addAll(ways.values());
                        mTvChoseWay.setText(mode_list.get(0));
                        mTvChoseWay.setTag(MapUtils.getKey(ways, mode_list.get(0)));
                    }
                });
                // The separator line is hidden under the final row only.
                holder.getView(R.id.tvLine).setVisibility(pos == (mWay_List.size() - 1) ? View.GONE : View.VISIBLE);
            }, position -> 0, R.layout.rv_dialog_item);
        });
        // Shown right after building; the content callback fills the title and list.
        bottomDialog.getDialog().show();
    }

    @Override
    public void onRefreshSuccess(CJBBFormBean.DataBean data) {
        // setupView reloads mModel from the presenter and re-runs every default, so pickers return
        // to their first entries.
        mModel = data;
        setupView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding must follow so the @BindView fields point
        // into this root view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown; the bound fields must not be used once unbound.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Null tags mean setupView never filled the pickers; the check returns before any toString
        // call on them.
        if (mTvChoseFrom.getTag() == null || mTvChoseWay.getTag() == null || mTvInterrestUnit.getTag() == null) {
            showToast("请选择来源");
            return;
        }
        String chose_from = mTvChoseFrom.getTag().toString();
        String chose_way = mTvChoseWay.getTag().toString();
        String interest_unit_str = mTvInterrestUnit.getTag().toString();
        double et_interest;
        double mPromissMoney;
        try {
            // Empty fields count as 0; text Double cannot parse, such as a lone ".", stops with
            // the number toast.
            et_interest = Double.parseDouble(TextUtils.isEmpty(mEtInterest.getText().toString()) ? "0" : mEtInterest.getText().toString());
            mPromissMoney = Double.parseDouble(TextUtils.isEmpty(mEtPromissMoney.getText().toString()) ? "0" : mEtPromissMoney.getText().toString());
        } catch (NumberFormatException e) {
            showToast("请输入正确的数字");
            return;
        }

        // "-1" is treated as no choice, the same marker the dialog uses for no highlight.
        if (TextUtils.isEmpty(chose_from) || chose_from.equals("-1")) {
            showToast("请选择来源");
            return;
        }
        if (TextUtils.isEmpty(chose_way) || chose_way.equals("-1")) {
            showToast("请选择方式");
            return;
        }

        // Interest above 100 is rejected; exactly 100 passes.
        if (!TextUtils.isEmpty(String.valueOf(et_interest)) && et_interest > 100) {
            showToast("输入利息过大,0-100");
            return;
        }

        // A yuan amount is divided by 10000 before the check; any other unit is compared as is.
        // 99,990,000 / 10000 = 9999 passes; 100,000,000 gives 10000 and is rejected.
        if(!TextUtils.isEmpty(String.valueOf(mPromissMoney)) && (mRbYuan.isChecked() ? mPromissMoney / 10000 : mPromissMoney) > 9999){
            showToast("输入保证金过大,0-9999万元");
            return;
        }

        String customer_name = mTvUserName.getText().toString();   //   客户姓名
        String identify = mEtIdCard.getText().toString();   //   身份证
        String customer_id = mTvSourceId.getText().toString();   //   推广员id
        // Radio choices become codes: receive or first gives "1", otherwise "2".
        String job_category = String.format("%s", mRbJobReceive.isChecked() ? "1" : "2");  //     职业  个体/普通
        String trans_times = String.format("%s", mRbFirst.isChecked() ? "1" : "2");  //     成交记录   第一次/不是第一次
        // The source key goes through Integer.parseInt, so it must be an integer string; "01"
        // would be sent as "1".
        String info_source = String.format("%s", Integer.parseInt(chose_from));  //     来源
        String source = String.format("%s", chose_way);  //     方式
        // Names which option map the way key came from, based on the source key "1".
        String sourece_key = String.format("%s", info_source.equals("1") ? "info_way" : "source_mode");


        // Zero or negative interest is sent as an empty string; otherwise the double's text is
        // used, e.g. 5 becomes "5.0".
        String interest = String.format("%s", et_interest <= 0 ? "" : et_interest);  //     利息
        String interest_unit = String.format("%s", Integer.parseInt(interest_unit_str));  //     单位


        String day_start = TextUtils.isEmpty(mTvMiniTerm.getText().toString()) ? "" : mTvMiniTerm.getText().toString();  //     最小代款期限
        String day_end = TextUtils.isEmpty(mTvMaxTerm.getText().toString()) ? "" : mTvMaxTerm.getText().toString();  //     最大代款期限


        // A second type test with its own name list picks the bean shape; types outside it take
        // the bank branch, even if setupView showed the loan rows.
        if ("个贷相关,民间贷款".contains(type)) {
            String if_new_sign = String.format("%s", mRbNewest.isChecked() ? "1" : "0");  //     新注信息   最新/   非最新
            String second_loan = String.format("%s", mRbArrivalOne.isChecked() ? "1" : "2");  //     到账时间   当天/次日
            // BigDecimal.valueOf(...).toPlainString() avoids exponent form: 1.0E7 is sent as
            // "10000000", not "1.0E7".
            String security_money = String.format("%s", BigDecimal.valueOf(mPromissMoney).toPlainString());  //     保证金
            String security_money_unit = String.format("%s", mRbYuan.isChecked() ? "1" : "2");  //     单位  元/万元
            // Company gives "1", funder "2", and any other state, including none, "3".
            String security_place = String.format("%s", mRbSideCommpeny.isChecked() ? "1" : mRbSideFunder.isChecked() ? "2" : "3" );  //     面签地点

            // The loan-shaped bean carries the newest, arrival, security money and signing-place
            // fields.
            activity.dataForCommit.setStep2Bean(new DataForCommit.Step2Bean(identify, job_category, trans_times, info_source, source, sourece_key, if_new_sign, second_loan, interest, interest_unit, day_start, day_end, security_money, security_money_unit, security_place));

        } else {
            // Empty bank text fields are sent as empty strings.
            String loan_bank = TextUtils.isEmpty(mEtLoanBank.getText().toString()) ? "" : mEtLoanBank.getText().toString();   //     贷款银行
            String name_sub_bank = TextUtils.isEmpty(mEtNameSubBank.getText().toString()) ? "" : mEtNameSubBank.getText().toString();   //      贷款支行
            String account_manager = TextUtils.isEmpty(mEtAccountManager.getText().toString()) ? "" : mEtAccountManager.getText().toString();   //     客户经理
            String account_manager_phone = TextUtils.isEmpty(mEtManagerPhone.getText().toString()) ? "" : mEtManagerPhone.getText().toString();   //     客户经理电话


            // A non-empty phone must pass either the mobile or the landline check; on failure the
            // field gets focus and nothing is stored.
            if (!TextUtils.isEmpty(account_manager_phone) && !VerifyUtil.isMobileNO(account_manager_phone) && !VerifyUtil.isTelePhoneNo(account_manager_phone)) {
                showToast("联系方式格式不正确");
                mEtManagerPhone.requestFocus();
                return;
            }
            // With product text present the stored key is sent; empty text sends "".
            String bank_product = TextUtils.isEmpty(mTvBankProduct.getText().toString()) ? "" : mTvBankProduct.getTag().toString();   //      银行产品
            String bank_product_newadd = "";
            if (!TextUtils.isEmpty(mTvBankProduct.getText().toString())) {
                int recid = Integer.parseInt(mTvBankProduct.getTag().toString());
                // When the stored key parses to 9, the shown text is also sent as a new product
                // name, which covers a name typed in the custom input dialog.
                if (recid == 9) {
                    bank_product_newadd = mTvBankProduct.getText().toString();
                }
            }

            // The bank-shaped bean carries bank, branch, manager, phone and product fields instead
            // of the loan fields.
            activity.dataForCommit.setStep2Bean(new DataForCommit.Step2Bean(identify, job_category, trans_times, info_source, source, sourece_key, interest, interest_unit, day_start, day_end, loan_bank, name_sub_bank, account_manager, account_manager_phone, bank_product, bank_product_newadd));
        }

        // Only after a bean is stored does the activity switch fragments and update its tabs.
        activity.switchFragment(2);
        // tab3 goes through selectState(3) unless its state is 1, in which case setState(3, 2) is
        // used; tab2 is then set to (2, 5).
        if (activity.tab3.getState() != 1) {
            activity.tab3.selectState(3);
        } else {
            activity.tab3.setState(3, 2);
        }
        activity.tab2.setState(2, 5);
    }

}
