/*
 * Runs the fourth step of the deal-report form, where commission is split among agents, and
 * submits the whole form. setUpView reads the presenter's form data, shows the demander with its
 * own amount field, lists preloaded funder rows, and wires three add buttons that fetch people by
 * job number or demand number into two lists whose add rows hide at three. Each row's amount field
 * writes a yuan value into its bean as the user types. On next, onViewClicked validates every
 * amount, stores step 4 on the activity, gathers steps 1 to 3 into one map, checks the split total
 * against the step 3 subtotal and posts it.
 */
package com.lorvira.yun.improve.cjbb_form.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.ReportFormDetailActivity;
import com.lorvira.yun.beans.BranchBean;
import com.lorvira.yun.beans.Step4FunderBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.cjbb_form.model.CJBBFormBean;
import com.lorvira.yun.improve.cjbb_form.model.DataForCommit;
import com.lorvira.yun.improve.cjbb_form.presenter.Step4Contract;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.Tools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成交报备第四步：业绩分成
 */
public class Step4Fragment extends BaseFormFragment<Step4Contract.Presenter, CJBBFormBean.DataBean> implements Step4Contract.View {


    /**
     * Demander amount. On next its text is sent as typed, and the same value, converted to yuan
     * when 万元 is checked, becomes the demander's commission.
     */
    @BindView(R.id.et_customer_money)
    EditText mEtCustomerMoney;
    /**
     * Its checked state picks the unit code sent as client_side_amount_money_unit: '1' when
     * checked, '2' otherwise.
     */
    @BindView(R.id.rb_yuan)
    RadioButton mRbYuan;
    @BindView(R.id.rb_million_yuan)
    RadioButton mRbMillionYuan;
    /**
     * Choosing this radio shows the demand-number input row and hides the job-number row.
     * rb_job_num does the reverse.
     */
    @BindView(R.id.rb_deamnd_num)
    RadioButton mRbDeamndNum;
    @BindView(R.id.et_demand_num)
    EditText mEtDemandNum;
    @BindView(R.id.tv_add_dnum)
    TextView mTvAddDnum;
    /**
     * Row for adding a lender by demand number. It hides once mDemandList holds three entries and
     * shows again after a lender is deleted.
     */
    @BindView(R.id.rl_demand_num)
    RelativeLayout mRlDemandNum;
    @BindView(R.id.rb_job_num)
    RadioButton mRbJobNum;
    @BindView(R.id.et_input_djobnum)
    EditText mEtInputDjobnum;
    @BindView(R.id.tv_add_djobnum)
    TextView mTvAddDjobnum;
    /**
     * Row for adding a lender by job number. It hides at three lender entries.
     */
    @BindView(R.id.rl_djobnum)
    RelativeLayout mRlDjobnum;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_job_num)
    TextView mTvJobNum;
    @BindView(R.id.tv_agent_name)
    TextView mTvAgentName;
    @BindView(R.id.tv_department_info)
    TextView mTvDepartmentInfo;
    @BindView(R.id.tv_customer_name)
    TextView mTvCustomerName;
    @BindView(R.id.tv_complete_count)
    TextView mTvCompleteCount;
    @BindView(R.id.et_input_jobnum)
    EditText mEtInputJobnum;
    @BindView(R.id.tv_add_fjobnum)
    TextView mTvAddFjobnum;
    @BindView(R.id.rv_demand_list)
    RecyclerView mRvDemandList;
    @BindView(R.id.rv_funder_list)
    RecyclerView mRvFunderList;
    @BindView(R.id.tv_djobnum_tip)
    TextView mTvDjobnumTip;
    @BindView(R.id.tv_demand_tip)
    TextView mTvDemandTip;
    @BindView(R.id.tv_fjobnum_tip)
    TextView mTvFjobnumTip;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    /**
     * Customer-side people added by job number. Only the add callback appends here, and each
     * bean's commission is kept current by its row's watcher.
     */
    private List<Step4FunderBean> mFunderList;
    /**
     * Lender-side people. Both the job-number and the demand-number add paths append here, so the
     * limit of three counts them together.
     */
    private List<Step4FunderBean> mDemandList;

    /**
     * Host activity, cast in onCreateView. Its dataForCommit receives the step 4 bean, and it is
     * finished after a successful submit.
     */
    private CJBBFormActivity activity;
    @BindView(R.id.rv_funder_info)
    RecyclerView mRvFunderInfo;
    @BindView(R.id.rl_funder_info)
    RelativeLayout mRlFunderInfo;
    @BindView(R.id.tv_user_tag)
    TextView mTvUserTag;
    @BindView(R.id.tv_cmoney_tip)
    TextView mTvCmoneyTip;
    /**
     * Demander from the form data. When it is null, no demander amount is required and no demander
     * entry is sent.
     */
    private CJBBFormBean.DataBean.DemanderinfosBean demanderinfos;
    /**
     * Preloaded funder rows. Their delete buttons remove from this same list, so deleted rows are
     * left out of the submit loop.
     */
    private List<CJBBFormBean.DataBean.FunderinfosBean> funderinfos;
    private CJBBFormBean.DataBean.InfoBean infoBean;
    private String type;
    /**
     * Job number typed for the customer side, read when its add button is pressed.
     */
    private String customer_job_num;
    /**
     * Row for adding a customer-side job number. It hides once mFunderList holds three entries.
     */
    @BindView(R.id.rl_customer_jnum)
    RelativeLayout rl_customer_jnum;

    /**
     * Takes no arguments. All data comes from the presenter set through setPresenter.
     */
    public static Step4Fragment newInstance() {
        Step4Fragment fragment = new Step4Fragment();
        return fragment;
    }

    @Override
    protected void onCreateView(View root) {
        // setUpView reads mPresenter straight away, so setPresenter must have run before the view
        // is created.
        activity = (CJBBFormActivity) getActivity();
        setUpView();
    }

    /**
     * Reads the form data, fills the demander block, and installs the three adapters and the add
     * handlers. Both add lists are recreated empty on each call, so people added before the view
     * is rebuilt are not kept.
     */
    private void setUpView() {
        type = mPresenter.getType();
        mFunderList = new ArrayList<>();
        mDemandList = new ArrayList<>();
        mModel = mPresenter.getFormData();

        demanderinfos = mModel.getDemanderinfos();
        infoBean = mModel.getInfo();
        funderinfos = mModel.getFunderinfos() == null ? null : mModel.getFunderinfos();
        // The demander lines are blanked first, so they show nothing when there is no demander.
        mTvJobNum.setText("");
        mTvAgentName.setText("");
        mTvCustomerName.setText("");
        mTvCompleteCount.setText("");
        if (demanderinfos != null) {
            mTvJobNum.setText(String.format("工号：%s", demanderinfos.getJobnumber()));
            mTvAgentName.setText(String.format("姓名：%s", demanderinfos.getRealname()));
            mTvDepartmentInfo.setText(String.format("经纪人部门：%s%s", demanderinfos.getParentname(), demanderinfos.getDep_name()));
            mTvCustomerName.setText(String.format("客户名称：%s", demanderinfos.getCustomer_name()));
            // is_deal '0' reads as a first deal and any other value as a repeat deal.
            // String.format prints a null name value as 'null'.
            mTvCompleteCount.setText(String.format("成交次数：%s", demanderinfos.getIs_deal().equals("0") ? "首次成交" : "再次成交"));

            mEtCustomerMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 最多保留两位小数
                    String temp = s.toString();
                    // Example: typing '12.345' gives posDot 2 and three decimals, so delete(5, 6)
                    // leaves '12.34'. The delete fires this method again, which then finds two
                    // decimals and stops. A leading dot has posDot 0 and is not trimmed.
                    int posDot = temp.indexOf(".");
                    if (posDot > 0) {
                        // With more than two digits after the dot, the digits past the second are
                        // removed.
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, temp.length());
                        }
                    }
                }
            });

        }


        // The funder info block is shown only for a non-empty list. Otherwise it is hidden and
        // adds no entries to the submit.
        if (funderinfos != null && funderinfos.size() > 0) {
            mRlFunderInfo.setVisibility(View.VISIBLE);
            mRvFunderInfo.setVisibility(View.VISIBLE);
            // 出借方信息
            new RVUtils(mRvFunderInfo).adapter(funderinfos, (holder, position) -> {
                // Bind callback for each preloaded funder row. A fresh ViewInfoHolder is bound to
                // the row view each time, and the listeners below capture this call's position.
                CJBBFormBean.DataBean.FunderinfosBean funderinfosBean = funderinfos.get(position);
                ViewInfoHolder viewHolder = new ViewInfoHolder(holder.getItemView());
                viewHolder.mTvJobNum1.setText(String.format("工号：%s", funderinfosBean.getJobnumber()));
                viewHolder.mTvAgentName1.setText(String.format("姓名：%s", funderinfosBean.getRealname()));
                viewHolder.mTvCustomerName1.setText(String.format("客户名称：%s", funderinfosBean.getFunder_name()));
                viewHolder.mTvDepartmentInfo1.setText(String.format("经纪人部门：%s%s", funderinfosBean.getParentname(), funderinfosBean.getDep_name()));
                viewHolder.mTvCompleteCount1.setText(String.format("成交次数：%s", funderinfosBean.getIs_deal().equals("0") ? "首次成交" : "再次成交"));
                // Removal uses the position captured at bind. notifyItemRangeChanged rebinds every
                // row after it, so their listeners capture the shifted positions; without it, a
                // later delete or edit in those rows would use the old index.
                viewHolder.mTvDelete.setOnClickListener(v -> {
                    funderinfos.remove(position);
                    mRvFunderInfo.getAdapter().notifyItemRemoved(position);
                    mRvFunderInfo.getAdapter().notifyItemRangeChanged(position, funderinfos.size() - position);
                    if (funderinfos.size() <= 0) {
                        mRlFunderInfo.setVisibility(View.GONE);
                        mRvFunderInfo.setVisibility(View.GONE);
                    }
                });
                // The 万元 listener is removed before the 元 radio is forced on, so a change reaching
                // the 万元 radio during bind does not run a listener left by an earlier bind of this
                // row view.
                viewHolder.mRbMillionYuan.setOnCheckedChangeListener(null);
                viewHolder.mRbYuan.setChecked(true);
                // Shared by the text field and the unit radio. Both trim the input and recompute
                // the bean's commission in yuan.
                TextWatcher watcher = new TextWatcher() {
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
                        if (posDot > 0) {
                            if (temp.length() - posDot - 1 > 2) {
                                s.delete(posDot + 3, temp.length());
                            }
                        }
                        // The commission is recomputed on every text change, using whichever unit
                        // radio is checked at that moment. With 万元, "12.5" is stored as
                        // "125000.0": the double is written in plain digits and keeps its trailing ".0".
                        String money = viewHolder.mEtCustomerMoney.getText().toString();
                        if (viewHolder.mRbMillionYuan.isChecked() && isNumber(money)) {
                            money = String.format("%s", BigDecimal.valueOf(Double.parseDouble(money) * 10000.0).toPlainString());
                        }
                        // An empty field stores an empty commission, which the next button then
                        // rejects.
                        CJBBFormBean.DataBean.FunderinfosBean funderinfosBean = funderinfos.get(position);
                        funderinfosBean.setCommision(TextUtils.isEmpty(money) ? "" : money);
                    }
                };
                // Swapped rather than added, so a reused row view carries one watcher: the one for
                // its current position.
                replaceWatcher(viewHolder.mEtCustomerMoney, watcher);
                // Toggling the unit reruns the watcher on the current text, so the stored
                // commission follows the unit without retyping.
                viewHolder.mRbMillionYuan.setOnCheckedChangeListener((buttonView, isChecked) -> watcher.afterTextChanged(viewHolder.mEtCustomerMoney.getText()));
            }, position -> 0, R.layout.item_step4_funderinfo);
        } else {
            mRlFunderInfo.setVisibility(View.GONE);
        }

        // 列表不可滚动
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            // Vertical scrolling is switched off, so this list never scrolls its rows by itself.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // 客户方工号列表
        new RVUtils(mRvFunderList).manager(manager).adapter(mFunderList, (holder, position) -> {
            // Customer-side row bind. It uses the same amount handling as the funder info rows,
            // writing into the matching Step4FunderBean.
            Step4FunderBean step4FunderBean = mFunderList.get(position);
            ViewListHolder viewListHolder = new ViewListHolder(holder.getItemView());
            viewListHolder.mTvAgentName.setText(String.format("姓名：%s", step4FunderBean.getRealname()));
            viewListHolder.mTvJobNum.setText(String.format("工号：%s", step4FunderBean.getJobnumber()));
            // A department name that is empty or just '-' is left off, so only the parent name
            // shows.
            viewListHolder.mTvDepartmentInfo.setText(String.format("经纪人部门：%s%s", step4FunderBean.getParentname(), TextUtils.isEmpty(step4FunderBean.getDep_name()) || step4FunderBean.getDep_name().equals("-") ? "" : step4FunderBean.getDep_name()));
            viewListHolder.mLine.setVisibility(View.VISIBLE);
            viewListHolder.mRbMillionYuan.setOnCheckedChangeListener(null);
            viewListHolder.mRbYuan.setChecked(true);
            // The divider is hidden only under the row bound at the last position.
            if (position == mFunderList.size() - 1) {
                viewListHolder.mLine.setVisibility(View.GONE);
            }
            // Same removal and rebind of later rows as the funder info list.
            viewListHolder.mTvDelete.setOnClickListener(v -> {
                mFunderList.remove(position);
                mRvFunderList.getAdapter().notifyItemRemoved(position);
                mRvFunderList.getAdapter().notifyItemRangeChanged(position, mFunderList.size() - position);
                // Removing a person reopens the customer job-number add row.
                rl_customer_jnum.setVisibility(View.VISIBLE);
            });
            TextWatcher watcher = new TextWatcher() {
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
                    if (posDot > 0) {
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, temp.length());
                        }
                    }
                    String money = viewListHolder.mEtCustomerMoney.getText().toString();
                    if (viewListHolder.mRbMillionYuan.isChecked() && isNumber(money)) {
                        money = String.format("%s", BigDecimal.valueOf(Double.parseDouble(money) * 10000.0).toPlainString());
                    }
                    // Writes into the bean at the captured position, the same bean the next button
                    // reads.
                    Step4FunderBean info = mFunderList.get(position);
                    info.setCommision(TextUtils.isEmpty(money) ? "" : money);
                }
            };
            replaceWatcher(viewListHolder.mEtCustomerMoney, watcher);
            viewListHolder.mRbMillionYuan.setOnCheckedChangeListener((buttonView, isChecked) -> watcher.afterTextChanged(viewListHolder.mEtCustomerMoney.getText()));


        }, position -> 0, R.layout.item_step4_funder);


        // 出借方列表
        new RVUtils(mRvDemandList).manager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        }).adapter(mDemandList, (holder, position) -> {
            // Lender row bind. The tag text and which lines show depend on whether the bean has a
            // dealname and a funder_name.
            Step4FunderBean step4FunderBean = mDemandList.get(position);
            ViewDemandHolder viewHolder = new ViewDemandHolder(holder.getItemView());
            // An empty dealname labels the row 协助分成 and otherwise 出借方. The same test hides the
            // deal-count line.
            viewHolder.mTvUserTag.setText(TextUtils.isEmpty(step4FunderBean.getDealname()) ? "协助分成" : "出借方");
            viewHolder.mTvJobNum.setText(String.format("工号：%s", step4FunderBean.getJobnumber()));
            viewHolder.mTvAgentName.setText(String.format("姓名：%s", step4FunderBean.getRealname()));
            // The customer name line shows only when funder_name is present.
            viewHolder.mTvCustomerName.setVisibility(TextUtils.isEmpty(step4FunderBean.getFunder_name()) ? View.GONE : View.VISIBLE);
            viewHolder.mTvCustomerName.setText(String.format("客户名称：%s", step4FunderBean.getFunder_name()));
            viewHolder.mTvDepartmentInfo.setText(String.format("经纪人部门：%s%s", step4FunderBean.getParentname(), TextUtils.isEmpty(step4FunderBean.getDep_name()) || step4FunderBean.getDep_name().equals("-") ? "" : step4FunderBean.getDep_name()));
            viewHolder.mTvCompleteCount.setVisibility(TextUtils.isEmpty(step4FunderBean.getDealname()) ? View.GONE : View.VISIBLE);
            viewHolder.mTvCompleteCount.setText(String.format("成交次数：%s", step4FunderBean.getDealname()));
            viewHolder.mLine.setVisibility(View.VISIBLE);
            viewHolder.mRbMillionYuan.setOnCheckedChangeListener(null);
            viewHolder.mRbYuan.setChecked(true);
            if (position == mDemandList.size() - 1) {
                viewHolder.mLine.setVisibility(View.GONE);
            }
            viewHolder.mTvDelete.setOnClickListener(v -> {
                mDemandList.remove(position);
                mRvDemandList.getAdapter().notifyItemRemoved(position);
                mRvDemandList.getAdapter().notifyItemRangeChanged(position, mDemandList.size() - position);
                // Deleting a lender makes the demand-number add row visible.
                mRlDemandNum.setVisibility(View.VISIBLE);
            });
            TextWatcher watcher = new TextWatcher() {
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
                    if (posDot > 0) {
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, temp.length());
                        }
                    }
                    String money = viewHolder.mEtCustomerMoney.getText().toString();
                    if (viewHolder.mRbMillionYuan.isChecked() && isNumber(money)) {
                        money = String.format("%s", BigDecimal.valueOf(Double.parseDouble(money) * 10000.0).toPlainString());
                    }
                    Step4FunderBean info = mDemandList.get(position);
                    info.setCommision(TextUtils.isEmpty(money) ? "" : money);
                }
            };
            replaceWatcher(viewHolder.mEtCustomerMoney, watcher);
            viewHolder.mRbMillionYuan.setOnCheckedChangeListener((buttonView, isChecked) -> watcher.afterTextChanged(viewHolder.mEtCustomerMoney.getText()));


        }, position -> 0, R.layout.item_step4_demand);


        // Customer-side add. It rejects an empty entry or a job number already in either list,
        // then asks the server for that person with client_type '1'.
        mTvAddFjobnum.setOnClickListener(v -> {
            customer_job_num = mEtInputJobnum.getText().toString();
            if (TextUtils.isEmpty(customer_job_num)) {
                showToast("请输入工号");
                return;
            }

            // Duplicates are checked across both lists, so one job number cannot appear on both
            // sides.
            if (isRepeat(mFunderList, customer_job_num) || isRepeat(mDemandList, customer_job_num)) {
                showToast("此工号，已添加");
                return;
            }

            HashMap<String, String> map = MapUtils.getMap(mContext);
            map.put("demand_id", infoBean.getDemand_id());
            map.put("client_type", "1");
            map.put("jobnum", customer_job_num);
            new NetWork(mContext, Constants.GET_USER_INFO, map, false, new ResultCallback<Step4FunderBean>() {
                @Override
                public void onError(String message) {

                }

                @Override
                public void onResult(Step4FunderBean response) {
                    // A null result adds nothing. A returned person is flagged is_branch '1',
                    // which is later sent as the first BranchBean field.
                    if (response != null) {
                        response.setIs_branch("1");
                        mFunderList.add(response);
                    }
                    // The list is shown once it has a row; this path never hides it.
                    if (mFunderList.size() > 0) {
                        mRvFunderList.setVisibility(View.VISIBLE);
                    }
                    // Example: the third successful add makes the size 3, so the add row hides.
                    // notifyDataSetChanged then rebinds every row.
                    rl_customer_jnum.setVisibility(mFunderList.size() < 3 ? View.VISIBLE : View.GONE);
                    mRvFunderList.getAdapter().notifyDataSetChanged();
                }

                // Server status messages are shown as a toast, and nothing is added.
                @Override
                public void onStatus(String status, String code, String message) {
                    showToast(message);
                }
            });
        });


        // Lender add by job number. It runs the same checks as the customer side, but sends
        // client_type '2' and puts the result in mDemandList.
        mTvAddDjobnum.setOnClickListener(v -> {
            String job_num = mEtInputDjobnum.getText().toString();
            if (TextUtils.isEmpty(job_num)) {
                showToast("请输入工号");
                return;
            }
            if (isRepeat(mFunderList, job_num) || isRepeat(mDemandList, job_num)) {
                showToast("此工号，已添加");
                return;
            }

            HashMap<String, String> map = MapUtils.getMap(mContext);
            map.put("demand_id", infoBean.getDemand_id());
            map.put("client_type", "2");
            map.put("jobnum", job_num);
            new NetWork(mContext, Constants.GET_USER_INFO, map, false, new ResultCallback<Step4FunderBean>() {
                @Override
                public void onError(String message) {

                }

                @Override
                public void onResult(Step4FunderBean response) {
                    if (response != null) {
                        response.setIs_branch("1");
                        mDemandList.add(response);
                    }
                    mRvDemandList.setVisibility(mDemandList.size() > 0 ? View.VISIBLE : View.GONE);
                    mRlDjobnum.setVisibility(mDemandList.size() < 3 ? View.VISIBLE : View.GONE);
                    mRvDemandList.getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onStatus(String status, String code, String message) {
                    showToast(message);
                }
            });


        });

        // Lender add by demand number. Only emptiness is checked, and the typed value is sent as
        // demand_id. The result is flagged is_branch '0', which tells it apart from job-number
        // entries on submit.
        mTvAddDnum.setOnClickListener(v -> {
            String demand_num = mEtDemandNum.getText().toString();
            if (TextUtils.isEmpty(demand_num)) {
                showToast("请输入需求编号");
                return;
            }
            HashMap<String, String> map = MapUtils.getMap(mContext);
            map.put("demand_id", demand_num);
            new NetWork(mContext, Constants.GET_DMANDID_INFO, map, false, new ResultCallback<Step4FunderBean>() {
                @Override
                public void onError(String message) {

                }

                @Override
                public void onResult(Step4FunderBean response) {
                    if (response != null) {
                        response.setIs_branch("0");
                        mDemandList.add(response);
                    }
                    // This add row and the job-number row hide at the same count of three, because
                    // both feed mDemandList.
                    mRlDemandNum.setVisibility(mDemandList.size() < 3 ? View.VISIBLE : View.GONE);
                    mRvDemandList.setVisibility(mDemandList.size() > 0 ? View.VISIBLE : View.GONE);
                    mRvDemandList.getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onStatus(String status, String code, String message) {
                    showToast(message);
                }
            });
        });
    }

    /**
     * Linear scan comparing job numbers with equals, so matching is exact and case-sensitive. An
     * empty list returns false.
     */
    private boolean isRepeat(List<Step4FunderBean> mList, String job_num) {
        for (Step4FunderBean funderBean : mList) {
            if (funderBean.getJobnumber().equals(job_num)) {
                return true;
            }
        }
        return false;
    }

    /** Puts watcher on a reused row's field in place of the one an earlier bind left there. */
    private static void replaceWatcher(EditText field, TextWatcher watcher) {
        // The tag holds the watcher from the previous bind. Anything else stored in the field's
        // tag is overwritten here.
        if (field.getTag() instanceof TextWatcher) {
            field.removeTextChangedListener((TextWatcher) field.getTag());
        }
        field.setTag(watcher);
        field.addTextChangedListener(watcher);
    }

    /**
     * True for anything Double.parseDouble accepts, including surrounding spaces, exponents such
     * as '1e3', and 'NaN'. False for null or empty text.
     */
    private boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_step4;
    }

    @Override
    public void setPresenter(Step4Contract.Presenter presenter) {
        // Stores the presenter that setUpView and the submit path read from.
        mPresenter = presenter;
    }


    /**
     * Handles the two lender-input radios and the next button.
     */
    @OnClick({R.id.rb_deamnd_num, R.id.rb_job_num, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_job_num:
                mRlDemandNum.setVisibility(View.GONE);
                // Switching to job numbers hides the demand-number row. The job-number row shows
                // only while fewer than three lenders are listed.
                mRlDjobnum.setVisibility(mDemandList.size() >= 3 ? View.GONE : View.VISIBLE);
                break;
            case R.id.rb_deamnd_num:
                mRlDemandNum.setVisibility(mDemandList.size() >= 3 ? View.GONE : View.VISIBLE);
                mRlDjobnum.setVisibility(View.GONE);
                break;
            case R.id.btn_next:


                // The demander amount is sent as typed, in the chosen unit, while the commission
                // below is converted to yuan.
                String client_side_amount_money = String.format("%s", TextUtils.isEmpty(mEtCustomerMoney.getText().toString()) ? "" : mEtCustomerMoney.getText().toString());
                String client_side_amount_money_unit = mRbYuan.isChecked() ? "1" : "2";
                // Built in a fixed order: demander, preloaded funders, added customer-side people,
                // then lenders. Any failed check returns before anything is stored or sent.
                List<BranchBean> branchBeanList = new ArrayList<>();


                // Without a demander, no demander amount is required and no entry is added for it,
                // though client_side_amount_money is still sent.
                if (demanderinfos != null) {
                    String iTuijian = "0";
                    String tuijian_job_num = "";
                    String itJobnumber = demanderinfos.getJobnumber();
                    String itUserId = demanderinfos.getUser_id();
                    String itDepartmentId = demanderinfos.getDepartment_id();
                    String itClientType = demanderinfos.getClient_type();
                    String itDemandId = demanderinfos.getDemand_id();

                    String commission = TextUtils.isEmpty(mEtCustomerMoney.getText().toString()) ? "" : mEtCustomerMoney.getText().toString();
                    // Example: '3' with 万元 gives '30000.0'. With 元 the text is left unchanged.
                    if (mRbMillionYuan.isChecked() && isNumber(commission)) {
                        commission = String.format("%s", BigDecimal.valueOf(Double.parseDouble(commission) * 10000.0).toPlainString());
                    }
                    if (TextUtils.isEmpty(commission)) {
                        showToast("请输入业绩分成客户方金额");
                        return;
                    }
                    // The bound is 9999万 in yuan: 99990000 passes because 9999 is not greater than
                    // 9999, while 99990001 fails.
                    if (!TextUtils.isEmpty(commission) && (!isNumber(commission) || Double.parseDouble(commission) / 10000 > 9999)) {
                        showToast("输入的业绩分成客户方金额有误，0-9999万元");
                        return;
                    }
                    // A missing is_deal is sent as an empty string.
                    String itIsDeal = TextUtils.isEmpty(demanderinfos.getIs_deal()) ? "" : demanderinfos.getIs_deal();
                    BranchBean branchBean = new BranchBean(iTuijian, tuijian_job_num, itJobnumber, itUserId, itDepartmentId, itClientType, itDemandId, itIsDeal, commission);
                    branchBeanList.add(branchBean);
                }

                // Funder commissions were already converted by the row watchers, so they are
                // validated as stored. The loop condition also covers a null list.
                for (int i = 0; funderinfos != null && i < funderinfos.size(); i++) {
                    CJBBFormBean.DataBean.FunderinfosBean funderinfosBean = funderinfos.get(i);
                    String iTuijian = "0";
                    String tuijian_job_num = "";
                    String itJobnumber = funderinfosBean.getJobnumber();
                    String itUserId = funderinfosBean.getUser_id();
                    String itDepartmentId = funderinfosBean.getDepartment_id();
                    String itClientType = funderinfosBean.getClient_type();
                    String itDemandId = funderinfosBean.getDemand_id();
                    String commission = funderinfosBean.getCommision();
                    if (TextUtils.isEmpty(commission)) {
                        showToast("请输入业绩分成出借方金额");
                        return;
                    }
                    if (!TextUtils.isEmpty(commission) && (!isNumber(commission) || Double.parseDouble(commission) / 10000 > 9999)) {
                        showToast("输入的业绩分成出借方金额有误，0-9999万元");
                        return;
                    }
                    String itIsDeal = TextUtils.isEmpty(funderinfosBean.getIs_deal()) ? "" : funderinfosBean.getIs_deal();
                    BranchBean branchBean = new BranchBean(iTuijian, tuijian_job_num, itJobnumber, itUserId, itDepartmentId, itClientType, itDemandId, itIsDeal, commission);
                    branchBeanList.add(branchBean);
                }


                for (int i = 0; i < mFunderList.size(); i++) {
                    Step4FunderBean step4FunderBean = mFunderList.get(i);
                    // is_branch from the add callback becomes the BranchBean's first field: '1'
                    // for job-number entries.
                    String iTuijian = step4FunderBean.getIs_branch();
                    String tuijian_job_num = "";
                    String itJobnumber = step4FunderBean.getJobnumber();
                    String itUserId = step4FunderBean.getUser_id();
                    String itDepartmentId = step4FunderBean.getDepartment_id();
                    String itClientType = step4FunderBean.getClient_type();
                    String itDemandId = step4FunderBean.getDemand_id();
                    String commission = step4FunderBean.getCommision();
                    if (TextUtils.isEmpty(commission)) {
                        showToast("请输入业绩分成客户方金额");
                        return;
                    }
                    if (!TextUtils.isEmpty(commission) && (!isNumber(commission) || Double.parseDouble(commission) / 10000 > 9999)) {
                        showToast("输入的业绩分成客户方金额有误，0-9999万元");
                        return;
                    }
                    String itIsDeal = TextUtils.isEmpty(step4FunderBean.getIs_deal()) ? "" : step4FunderBean.getIs_deal();
                    BranchBean branchBean = new BranchBean(iTuijian, tuijian_job_num, itJobnumber, itUserId, itDepartmentId, itClientType, itDemandId, itIsDeal, commission);
                    branchBeanList.add(branchBean);
                }

                for (int i = 0; i < mDemandList.size(); i++) {
                    Step4FunderBean step4FunderBean = mDemandList.get(i);
                    // '1' here for job-number lenders and '0' for demand-number lenders, as set by
                    // the add callbacks.
                    String iTuijian = step4FunderBean.getIs_branch();
                    String tuijian_job_num = "";
                    String itJobnumber = step4FunderBean.getJobnumber();
                    String itUserId = step4FunderBean.getUser_id();
                    String itDepartmentId = step4FunderBean.getDepartment_id();
                    String itClientType = step4FunderBean.getClient_type();
                    String itDemandId = step4FunderBean.getDemand_id();
                    String commission = step4FunderBean.getCommision();
                    if (TextUtils.isEmpty(commission)) {
                        showToast("请输入业绩分成出借方金额");
                        return;
                    }
                    if (!TextUtils.isEmpty(commission) && (!isNumber(commission) || Double.parseDouble(commission) / 10000 > 9999)) {
                        showToast("输入的业绩分成出借方金额有误，0-9999万元");
                        return;
                    }
                    String itIsDeal = TextUtils.isEmpty(step4FunderBean.getIs_deal()) ? "" : step4FunderBean.getIs_deal();
                    BranchBean branchBean = new BranchBean(iTuijian, tuijian_job_num, itJobnumber, itUserId, itDepartmentId, itClientType, itDemandId, itIsDeal, commission);
                    branchBeanList.add(branchBean);
                }


                // The step 4 bean carries the demander amount as typed, its unit code and the
                // branch list.
                DataForCommit.Step4Bean step4Bean = new DataForCommit.Step4Bean(client_side_amount_money, client_side_amount_money_unit, branchBeanList);
                Logger.d(new Gson().toJson(branchBeanList));


                // Stored on the activity before the total check, so it is kept even if that check
                // fails.
                activity.dataForCommit.setStep4Bean(step4Bean);

                // Steps 1 to 3 are read without null checks, so each must already be set when next
                // is pressed.
                DataForCommit dataForCommit1 = mPresenter.getDataCommit();
                DataForCommit.Step1Bean step1Bean = dataForCommit1.getStep1Bean();
                DataForCommit.Step2Bean step2Bean = dataForCommit1.getStep2Bean();
                DataForCommit.Step3Bean step3Bean = dataForCommit1.getStep3Bean();
                DataForCommit.Step4Bean step4Bean1 = dataForCommit1.getStep4Bean();
                Logger.d(dataForCommit1);
                HashMap<String, String> map = MapUtils.getMap(activity);
                // 成交报备第一步
                map.put("son_sf_type", TextUtils.isEmpty(step1Bean.getWorkType()) ? "" : step1Bean.getWorkType());// 业务类型
                map.put("strict", TextUtils.isEmpty(step1Bean.getWorkAddr()) ? "" : step1Bean.getWorkAddr());// 地址
                map.put("property_ads", TextUtils.isEmpty(step1Bean.getDetailAddr()) ? "" : step1Bean.getDetailAddr());// 楼盘名称
                // 成交报备第二步
                map.put("proof_idcard", TextUtils.isEmpty(step2Bean.getIdentify()) ? "" : step2Bean.getIdentify());// 身份识别
                map.put("job_category", TextUtils.isEmpty(step2Bean.getCategory()) ? "" : step2Bean.getCategory());// 职位品类
                map.put("trans_times", TextUtils.isEmpty(step2Bean.getTimes()) ? "" : step2Bean.getTimes());// 交易次数
                map.put("info_source", TextUtils.isEmpty(step2Bean.getInfo_source()) ? "" : step2Bean.getInfo_source());// 信息来源
                // This key comes from step 2 itself, so the parameter name varies with the chosen
                // source.
                map.put(step2Bean.getSourece_key(), TextUtils.isEmpty(step2Bean.getSource()) ? "" : step2Bean.getSource());// 资源来源
                map.put("if_new_sign", TextUtils.isEmpty(step2Bean.getIf_new_sign()) ? "" : step2Bean.getIf_new_sign());// 合同类型
                map.put("second_loan", TextUtils.isEmpty(step2Bean.getSecond_loan()) ? "" : step2Bean.getSecond_loan());// 第二次贷款
                map.put("loan_bank", TextUtils.isEmpty(step2Bean.getLoan_bank()) ? "" : step2Bean.getLoan_bank());// 第二次贷款所在银行
                map.put("name_sub_bank", TextUtils.isEmpty(step2Bean.getName_sub_bank()) ? "" : step2Bean.getName_sub_bank());// 具体支行
                map.put("account_manager", TextUtils.isEmpty(step2Bean.getAccount_manager()) ? "" : step2Bean.getAccount_manager());// 客户经理
                map.put("account_manager_phone", TextUtils.isEmpty(step2Bean.getAccount_manager_phone()) ? "" : step2Bean.getAccount_manager_phone());// 客户经理电话

                // 银行产品
                map.put("bank_product", TextUtils.isEmpty(step2Bean.getBank_product()) ? "" : String.format("%s", step2Bean.getBank_product()));
                map.put("bank_product_other", TextUtils.isEmpty(step2Bean.getBank_product_other()) ? "" : step2Bean.getBank_product_other());

                map.put("security_money", TextUtils.isEmpty(step2Bean.getSecurity_money()) ? "" : step2Bean.getSecurity_money());// 保证金
                map.put("security_money_unit", TextUtils.isEmpty(step2Bean.getSecurity_money_unit()) ? "" : step2Bean.getSecurity_money_unit());// 保证金单位
                map.put("security_place", TextUtils.isEmpty(step2Bean.getSecurity_place()) ? "" : step2Bean.getSecurity_place());// 保证金打款地址
                map.put("interest", TextUtils.isEmpty(step2Bean.getInterest()) ? "" : step2Bean.getInterest());// 利息
                map.put("interest_unit", TextUtils.isEmpty(step2Bean.getInterest_unit()) ? "" : step2Bean.getInterest_unit());// 利息单位
                map.put("day_start", TextUtils.isEmpty(step2Bean.getDay_start()) ? "" : step2Bean.getDay_start());// 利率周期
                map.put("day_end", TextUtils.isEmpty(step2Bean.getDay_end()) ? "" : step2Bean.getDay_end());// 利率周期
                map.put("deadline", "");

                // 成交报备第三步
                map.put("assessment_company", TextUtils.isEmpty(step3Bean.getAssessment_company()) ? "" : step3Bean.getAssessment_company());// 评估公司
                map.put("assessment_price", TextUtils.isEmpty(step3Bean.getAssessment_price()) ? "" : step3Bean.getAssessment_price());// 评估价格
                map.put("assessment_price_unit", TextUtils.isEmpty(step3Bean.getAssessment_price_unit()) ? "" : step3Bean.getAssessment_price_unit());// 评估价格单位
                map.put("assessment_fee", TextUtils.isEmpty(step3Bean.getAssessment_fee()) ? "" : step3Bean.getAssessment_fee());// 评估费用
                map.put("assessment_fee_unit", TextUtils.isEmpty(step3Bean.getAssessment_fee_unit()) ? "" : step3Bean.getAssessment_fee_unit());// 评估费用单位
                map.put("loaning_money", TextUtils.isEmpty(step3Bean.getLoaning_money()) ? "" : step3Bean.getLoaning_money());// 放款金额
                map.put("loaning_company", TextUtils.isEmpty(step3Bean.getLoaning_company()) ? "" : step3Bean.getLoaning_company());// 放款公司
                map.put("loaning_contacts", TextUtils.isEmpty(step3Bean.getLoaning_contacts()) ? "" : step3Bean.getLoaning_contacts());// 放款联系人
                map.put("loaning_money_phone", TextUtils.isEmpty(step3Bean.getLoaning_money_phone()) ? "" : step3Bean.getLoaning_money_phone());// 联系人电话
                map.put("loaning_money_landline_number", TextUtils.isEmpty(step3Bean.getLoaning_money_landline_number()) ? "" : step3Bean.getLoaning_money_landline_number());// 运营经理座机
                map.put("hid_loaning_money", TextUtils.isEmpty(step3Bean.getHid_loaning_money()) ? "" : step3Bean.getHid_loaning_money());// 预计放款日期
                map.put("loaning_money_days", TextUtils.isEmpty(step3Bean.getLoaning_money_days()) ? "" : step3Bean.getLoaning_money_days());// 放款打款依据天数
                map.put("total_interest_rate", TextUtils.isEmpty(step3Bean.getTotal_interest_rate()) ? "" : step3Bean.getTotal_interest_rate());// 总咨询费率
                map.put("return_corporate_interest_rate", TextUtils.isEmpty(step3Bean.getReturn_corporate_interest_rate()) ? "" : step3Bean.getReturn_corporate_interest_rate());// 返公司咨询费率
                map.put("lawyer_fee", TextUtils.isEmpty(step3Bean.getLawyer_fee()) ? "" : step3Bean.getLawyer_fee());// 律师费
                map.put("lawyer_fee_comment", TextUtils.isEmpty(step3Bean.getLawyer_fee_comment()) ? "" : step3Bean.getLawyer_fee_comment());// 律师费备注
                map.put("hid_return_commission", TextUtils.isEmpty(step3Bean.getHid_return_commission()) ? "" : step3Bean.getHid_return_commission());// 返佣费
                map.put("hid_agreement_loan", TextUtils.isEmpty(step3Bean.getHid_agreement_loan()) ? "" : step3Bean.getHid_agreement_loan());// 约定放款金额
                map.put("hid_negotiated_commission", TextUtils.isEmpty(step3Bean.getHid_negotiated_commission()) ? "" : step3Bean.getHid_negotiated_commission());// 谈判佣费
                map.put("hid_actual_credit", TextUtils.isEmpty(step3Bean.getHid_actual_credit()) ? "" : step3Bean.getHid_actual_credit());// 实际授信金额
                map.put("hid_paid_commission", TextUtils.isEmpty(step3Bean.getHid_paid_commission()) ? "" : step3Bean.getHid_paid_commission());// 已支付佣金金额
                map.put("hid_data_fee", TextUtils.isEmpty(step3Bean.getHid_data_fee()) ? "" : step3Bean.getHid_data_fee());// 资料费
                map.put("hid_rebate_amount", TextUtils.isEmpty(step3Bean.getHid_rebate_amount()) ? "" : step3Bean.getHid_rebate_amount());// 已收回返金额
                map.put("other_fee", TextUtils.isEmpty(step3Bean.getOther_fee()) ? "" : step3Bean.getOther_fee());// 其它
                map.put("hid_commission_received_subtotal", TextUtils.isEmpty(step3Bean.getHid_commission_received_subtotal()) ? "" : step3Bean.getHid_commission_received_subtotal());// 放款后回款小计
                map.put("default_instruction", TextUtils.isEmpty(step3Bean.getDefault_instruction()) ? "" : step3Bean.getDefault_instruction());// 备注
                // Joins the bitmap URLs with commas, taking every entry except the last one in the
                // list. With one entry or none the string is empty.
                StringBuilder imgList = new StringBuilder();
                for (int i = 0; i < step3Bean.getBitmaps().size() - 1; i++) {
                    if (i == 0) {
                        imgList.append(step3Bean.getBitmaps().get(i).getUrl());
                    } else {
                        imgList.append(",").append(step3Bean.getBitmaps().get(i).getUrl());
                    }
                }
                map.put("files", imgList.toString());

                // 成交报备第四步
                client_side_amount_money = step4Bean1.getClient_side_amount_money();
                String response = step4Bean1.getClient_side_amount_money_unit();
                List<BranchBean> beanList = step4Bean1.getBusiness();
                // Sums the commissions, all in yuan. Example: 600 + 400.004 = 1000.004 against a
                // subtotal of '1000' differs by 0.004 and passes, while a sum of 1000.01 fails.
                double total = 0;
                for (BranchBean branchBean : beanList) {
                    total += Double.parseDouble(branchBean.getCommision());
                }

                // Compared with the parsed step 3 subtotal to the cent.
                if (Math.abs(total - Double.parseDouble(step3Bean.getHid_commission_received_subtotal())) >= 0.005) {
                    showToast("业绩分成总金额与佣金实收不匹配");
                    return;
                }
                // The demander amount and unit go as separate parameters, and the branch list goes
                // as one JSON string.
                map.put("client_side_amount_money", client_side_amount_money);
                map.put("client_side_amount_money_unit", response);
                map.put("business", new Gson().toJson(beanList).toString());
                // customer_id and demand_id come from the form's info block, the same demand_id
                // sent by the job-number lookups.
                map.put("customer_id", infoBean.getCustomer_id());
                map.put("demand_id", infoBean.getDemand_id());
                new NetWork(mContext, Constants.PROOF_FORM, map, true, new ResultCallback<String>() {
                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onResult(String response) {
                        Logger.d(response);
                        showToast("提交成功");
                        // proof_id stays null if the response is not JSON or lacks that key, and
                        // the detail page still opens.
                        String proof_id = null;
                        try {
                            proof_id = new JSONObject(response).getString("proof_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Opens the detail page for the new record with is_hide set, then finishes
                        // the form activity so going back does not return to it.
                        Bundle bundle = new Bundle();
                        bundle.putString("jing_ji_ren", infoBean.getAngen_name());
                        bundle.putString("proof_id", proof_id);
                        bundle.putBoolean("is_hide", true);
                        Tools.toNoidBundleAimPage(mContext, ReportFormDetailActivity.class, bundle);
                        activity.finish();
                    }

                    @Override
                    public void onStatus(String status, String code, String message) {
                        Logger.d(message);
                        showToast(message);
                    }
                });

                break;
        }
    }


    /**
     * Plain holder over item_step4_funderinfo rows. It is created anew on every bind, and
     * ButterKnife fills its fields from the row view.
     */
    class ViewInfoHolder {

        @BindView(R.id.tv_debit_tag)
        TextView mTvDebitTag;
        @BindView(R.id.tv_job_num1)
        TextView mTvJobNum1;
        @BindView(R.id.tv_agent_name1)
        TextView mTvAgentName1;
        @BindView(R.id.tv_department_info1)
        TextView mTvDepartmentInfo1;
        @BindView(R.id.tv_customer_name1)
        TextView mTvCustomerName1;
        @BindView(R.id.tv_complete_count1)
        TextView mTvCompleteCount1;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;
        @BindView(android.support.v4.R.id.line1)
        View mLine;
        @BindView(R.id.tv_cmoney_tip)
        TextView mTvCmoneyTip;
        @BindView(R.id.et_customer_money)
        EditText mEtCustomerMoney;
        @BindView(R.id.rb_yuan)
        RadioButton mRbYuan;
        @BindView(R.id.rb_million_yuan)
        RadioButton mRbMillionYuan;

        ViewInfoHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Plain holder over item_step4_funder rows, bound from the row view on every bind.
     */
    class ViewListHolder {
        @BindView(R.id.tv_user_tag)
        TextView mTvUserTag;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;
        @BindView(R.id.tv_job_num)
        TextView mTvJobNum;
        @BindView(R.id.tv_agent_name)
        TextView mTvAgentName;
        @BindView(R.id.tv_department_info)
        TextView mTvDepartmentInfo;
        @BindView(android.support.v4.R.id.line1)
        View mLine;
        @BindView(R.id.tv_cmoney_tip)
        TextView mTvCmoneyTip;
        @BindView(R.id.et_customer_money)
        EditText mEtCustomerMoney;
        @BindView(R.id.rb_yuan)
        RadioButton mRbYuan;
        @BindView(R.id.rb_million_yuan)
        RadioButton mRbMillionYuan;

        ViewListHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder over item_step4_demand rows. Being static, unlike the other two holders, it keeps no
     * reference to the fragment.
     */
    static class ViewDemandHolder {
        @BindView(R.id.tv_user_tag)
        TextView mTvUserTag;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;
        @BindView(R.id.tv_job_num)
        TextView mTvJobNum;
        @BindView(R.id.tv_agent_name)
        TextView mTvAgentName;
        @BindView(R.id.tv_department_info)
        TextView mTvDepartmentInfo;
        @BindView(R.id.tv_customer_name)
        TextView mTvCustomerName;
        @BindView(R.id.tv_complete_count)
        TextView mTvCompleteCount;
        @BindView(android.support.v4.R.id.line1)
        View mLine;
        @BindView(R.id.tv_cmoney_tip)
        TextView mTvCmoneyTip;
        @BindView(R.id.et_customer_money)
        EditText mEtCustomerMoney;
        @BindView(R.id.rb_yuan)
        RadioButton mRbYuan;
        @BindView(R.id.rb_million_yuan)
        RadioButton mRbMillionYuan;

        ViewDemandHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
