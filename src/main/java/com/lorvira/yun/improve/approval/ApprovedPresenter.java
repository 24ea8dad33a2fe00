/*
 * Loads one page of an approval list from the endpoint given by url and converts each raw OptBean
 * into a display-ready ApplyBean. It passes that page to the view, and it also opens the detail
 * screen for a tapped row. The url chosen at construction decides which request parameters are
 * added, which OptListBean fields and lookup maps are read, and which activity doRedirect starts.
 * Paging state lives in pageSize: onRefreshing resets it to 1, onLoadMore increments it, and each
 * failure path steps it back. While a filter set by doFilter exists, its conditions are sent in
 * place of the search keywords.
 */
package com.lorvira.yun.improve.approval;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.FlowDetailActivity;
import com.lorvira.yun.activitys.HtmlActivity;
import com.lorvira.yun.activitys.QuitHeTongActivity;
import com.lorvira.yun.activitys.ReportFormDetailActivity;
import com.lorvira.yun.activitys.ReviewDetailActivity;
import com.lorvira.yun.base.MyActivity;
import com.lorvira.yun.beans.ApplyBean;
import com.lorvira.yun.beans.ListFilter;
import com.lorvira.yun.beans.OptBean;
import com.lorvira.yun.beans.OptListBean;
import com.lorvira.yun.beans.TextFormat;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.customer.BaseContract;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.SDFUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApprovedPresenter implements ApprovedContract.Presenter {

    private Context mContext;
    /**
     * Search text, sent as the keywords parameter only while mFilter is null; set by the second
     * constructor or by doSearch.
     */
    private String key_words;
    private ApprovedContract.View mView;
    private BaseContract.EmptyView mEmptyView;
    /**
     * Endpoint constant compared with equals in every method, so it must be non-null. It selects
     * both the request parameters and the response mapping.
     */
    private String url;
    /**
     * Holds the page number to request, not a page size. It starts at 1 and is sent as the p
     * parameter.
     */
    private int pageSize = 1;
    /**
     * Null until doFilter is called. Once set, date range, type and validity parameters are sent,
     * and keywords no longer are.
     */
    private ListFilter mFilter;
    /**
     * Rebuilt for every response, so it holds only the most recent page, never the accumulated
     * list.
     */
    private List<ApplyBean> mApplyBeans;
    /**
     * The last response, kept so the next request can turn the filter's type label back into a key
     * through its flow_type or review_type map. It is null before the first response, which makes
     * more_type empty.
     */
    public OptListBean optListBean;
    /**
     * Preference keys under which doFilter stores the filter as JSON, one key per list endpoint.
     */
    public static final String ref_approved_debit ="ref_approved_debited";
    public static final String ref_approved_funder ="ref_approved_fundered";
    public static final String ref_approved_pact ="ref_approved_pacted";
    public static final String ref_approved_proof ="ref_approved_proofed";
    public static final String ref_approved_contract =  "ref_approved_contracted";


    /**
     * Registers itself with the view through setPresenter before returning. key_words stays null,
     * so no keywords are sent until doSearch is called.
     */
    public ApprovedPresenter(Context context, ApprovedContract.View view, String url, BaseContract.EmptyView emptyView) {
        mContext = context;
        mView = view;
        this.url = url;
        mEmptyView = emptyView;
        mView.setPresenter(this);
    }

    /**
     * Same as the other constructor, but seeds the keywords that the first unfiltered load will
     * send.
     */
    public ApprovedPresenter(Context context, ApprovedContract.View view, String url, String key_words, BaseContract.EmptyView emptyView) {
        mContext = context;
        mView = view;
        this.url = url;
        this.key_words = key_words;
        mEmptyView = emptyView;
        mView.setPresenter(this);
    }

    /**
     * Builds the request for page pageSize and posts it. The callback converts the result and
     * calls onRefreshSuccess for page 1 or onLoadMoreSuccess for later pages. showLoading(2) is
     * called on every exit path, including the no-network one.
     */
    @Override
    public void onLoadData() {
        mEmptyView.showLoading(1);
        // Without a connection no request is made, and the page number is stepped back. A
        // load-more that moved pageSize from 2 to 3 leaves it at 2, so the next onLoadMore asks
        // for page 3 again.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mEmptyView.showLoading(2);
            mEmptyView.showNetError(1);
            Common.toast(mContext, "当前无网络");
            if (pageSize > 1) {
                --pageSize;
            }
        } else {
            mEmptyView.showNetError(2);
            HashMap<String, String> map = MapUtils.getMap(mContext);

            // A null filter condition sends empty day_start and day_end. Otherwise its start and
            // end times are formatted with SDFUtils.sdfYMD.
            if (mFilter != null) {
                String s_start ;
                if (null==mFilter.getCondition()){
                    s_start="";
                }else{
                    s_start=SDFUtils.sdfYMD.format(mFilter.getCondition().getStartTime());
                };
                map.put("day_start", TextUtils.isEmpty(s_start)?"":s_start);
                String s_end ;
                if (null==mFilter.getCondition()){
                    s_end="";
                }else{
                    s_end=SDFUtils.sdfYMD.format(mFilter.getCondition().getEndTime());
                };
                map.put("day_end", TextUtils.isEmpty(s_end)?"":s_end);

                //类型
                if (url.equals(Constants.CUSTOMER_FLOW_LIST)) {
                    // more_type is the key that MapUtils.getKey finds for the type label in the
                    // previous response's map. It is empty for an empty or "全部" label, when no
                    // response has arrived yet, or when no key is found, and only these two
                    // endpoints send it.
                    map.put("more_type", TextUtils.isEmpty(mFilter.getType()) || mFilter.getType().equals("全部") || optListBean == null ? "" :
                            TextUtils.isEmpty(MapUtils.getKey(optListBean.getFlow_type(), mFilter.getType())) ? "" : MapUtils.getKey(optListBean.getFlow_type(), mFilter.getType()));
                } else if (url.equals(Constants.FUNDER_REVIEW_LIST)) {
                    map.put("more_type", TextUtils.isEmpty(mFilter.getType()) || mFilter.getType().equals("全部") || optListBean == null ? "" :
                            TextUtils.isEmpty(MapUtils.getKey(optListBean.getReview_type(), mFilter.getType())) ? "" : MapUtils.getKey(optListBean.getReview_type(), mFilter.getType()));
                }

                //有效
                if (url.equals(Constants.PACT_LIST)) {
                    // Only PACT_LIST and PROOF_LIST send is_valid. "有效" sends "0", any other
                    // non-empty label except "全部" sends "1", and an empty label or "全部" sends an
                    // empty value.
                    map.put("is_valid", TextUtils.isEmpty(mFilter.getValid()) || mFilter.getValid().equals("全部") ? "" :
                            mFilter.getValid().equals("有效") ? "0" : "1");
                } else if (url.equals(Constants.PROOF_LIST)) {
                    map.put("is_valid", TextUtils.isEmpty(mFilter.getValid()) || mFilter.getValid().equals("全部") ? "" :
                            mFilter.getValid().equals("有效") ? "0" : "1");
                }
            } else {
                // Keywords go out only on the unfiltered path, so a search made after doFilter has
                // no effect on the request.
                if (!TextUtils.isEmpty(key_words)) {
                    map.put("keywords", key_words);
                }
            }

            // The status parameter name and value depend only on url. PACT_LIST sends
            // choice_status=2,3,4,5,6, CANCEL_CONRACT sends choice_status=4,5, and any endpoint
            // other than the three listed sends flow_result=1,2,3.
            map.put("p", String.valueOf(pageSize));
            //公用参数
            map.put(url.equals(Constants.PACT_LIST) || url.equals(Constants.CANCEL_CONRACT) || url.equals(Constants.PROOF_LIST) ? "choice_status" : "flow_result",
                    url.equals(Constants.CANCEL_CONRACT) ? "4,5" :
                            url.equals(Constants.PACT_LIST) ? "2,3,4,5,6" :
                                    url.equals(Constants.PROOF_LIST) ? "1,3,5,6,8,10,11,12,13,14,15" :
                                            "1,2,3");

            new NetWork(mContext, url, map, false, new ResultCallback<OptListBean>() {
                @Override
                public void onError(String msg) {
                    // A failed request steps back the page it advanced to, so load-more retries
                    // the same page; a failed page 1 stays at 1.
                    if (pageSize > 1) {
                        --pageSize;
                    }
                    mEmptyView.showLoading(2);
                }

                @Override
                public void onResult(OptListBean response) {
                    // Loading and the no-data state are cleared first. showNoDataError(1) is
                    // raised again below only for an empty first page.
                    mEmptyView.showLoading(2);
                    mView.showNoDataError(2);

                    // Stored even when null, so a null response also clears the maps used for
                    // more_type on the next request.
                    optListBean = response;

                    if (response != null) {
                        List<OptBean> list = response.getList();
                        int thisPage = response.getThisPage();
                        int countPage = response.getCountPage();
                        // A fresh list per response. If url matches none of the branches below,
                        // each row is still added, with every field null except jobnumber and
                        // isCheck 0.
                        mApplyBeans = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                OptBean bean = list.get(i);

                                String id=null;
                                String user_name=null;
                                String department_info =null;
                                String type_id=null;
                                String type=null;
                                String created_date=null;
                                String agent_name=null;
                                String result =null;

                                String jobnumber = bean.getJobnumber();
                                // isCheck changes only in the PACT_LIST branch, where it comes
                                // from the response rather than the row, so every row of that page
                                // shares one value.
                                int isCheck = 0;

                                TextFormat status=null;
                                // Each endpoint names the same concepts through different OptBean
                                // getters and response maps, and each branch copies them into the
                                // common fields. The status text is looked up in a response map by
                                // the raw code, and TextFormat keeps the text, a color resource
                                // and that raw code.
                                if (ApprovedPresenter.this.url.equals(Constants.CUSTOMER_FLOW_LIST)) {
                                    HashMap<String, String> flow_type = response.getFlow_type();
                                    HashMap<String, String> review_status = response.getReview_status();

                                    String s = review_status.get(bean.getStatus());
                                    id = bean.getFlow_id();
                                    type_id = bean.getType();
                                    user_name = bean.getCustomer_realname();
                                    agent_name = bean.getSq_realname();
                                    // Only the four listed texts get a color resource; any other
                                    // text gets 0.
                                    status = new TextFormat(s,
                                            s.equals("待审批") ? R.color.color_ff903b :
                                                    s.equals("审批通过") ? R.color.color_19b68d :
                                                            s.equals("审批拒绝") ? R.color.color_f91919 :
                                                                    s.equals("已失效") ? R.color.color_999999 : 0,
                                            bean.getStatus());

                                    department_info = bean.getDepartment_name();
                                    // type shows the flow_type label for the raw type, while
                                    // type_id keeps the raw type so doRedirect can parse it.
                                    type = String.format("申请类型：%s", flow_type.get(bean.getType()));
                                    created_date = bean.getCreated_time();
                                    result = bean.getResult();

                                } else if (ApprovedPresenter.this.url.equals(Constants.FUNDER_REVIEW_LIST)) {
                                    HashMap<String, String> review_type = response.getReview_type();
                                    HashMap<String, String> review_status = response.getReview_status();
                                    // Here the status text is looked up by getResult, not
                                    // getStatus, and the raw code stored in TextFormat is also the
                                    // result.
                                    String s = review_status.get(bean.getResult());

                                    id = bean.getReview_id();
                                    type_id = bean.getType();
                                    user_name = bean.getFunder_realname();
                                    agent_name = bean.getSend_username();
                                    status = new TextFormat(s,
                                            s.equals("待审批") ? R.color.color_ff903b :
                                                    s.equals("审批通过") ? R.color.color_19b68d :
                                                            s.equals("审批拒绝") ? R.color.color_f91919 :
                                                                    s.equals("已失效") ? R.color.color_999999 : 0,
                                            bean.getResult());

                                    department_info = bean.getDepartment_name();
                                    type = String.format("申请类型：%s", review_type.get(bean.getType()));
                                    created_date = bean.getCreated_time();
                                    result = bean.getResult();
                                } else if (ApprovedPresenter.this.url.equals(Constants.PACT_LIST)) {
                                    // Read from the response, not the row, and later passed to the
                                    // pact detail page as is_check.
                                    isCheck = response.getIscheck();
                                    HashMap<String, String> pact_status = response.getPact_status();
                                    HashMap<String, String> pact_type = response.getPact_type();
                                    String s = pact_status.get(bean.getStatus());

                                    id = bean.getPact_id();
                                    type_id = bean.getType();
                                    user_name = bean.getCustomer_name();
                                    agent_name = bean.getAngent_name();
                                    status = new TextFormat(s,
                                            s.equals("待督导审核") || s.equals("待财务审核") ? R.color.color_ff903b :
                                                    s.equals("审核通过") ? R.color.color_19b68d :
                                                            s.equals("督导驳回") || s.equals("财务驳回") ? R.color.color_f91919 :
                                                                    s.equals("督导作废") || s.equals("财务作废") ? R.color.color_999999 : 0,
                                            bean.getStatus());

                                    department_info = bean.getDepartment_name();
                                    type = String.format("需求类型：%s", pact_type.get(bean.getType()));
                                    created_date = bean.getCreatedtime();
                                    result = bean.getResult();
                                } else if (ApprovedPresenter.this.url.equals(Constants.PROOF_LIST)) {
                                    HashMap<String, String> proof_status = response.getProof_status();
                                    HashMap<String, String> demand_type = response.getDemand_type();
                                    String s = proof_status.get(bean.getStatus());

                                    id = bean.getProof_id();
                                    response.getReviewVal();
                                    type_id = bean.getType();
                                    user_name = bean.getCustomer_name();
                                    agent_name = bean.getAngen_name();

                                    status = new TextFormat(s,
                                            //待
                                            s.equals("待督导核对") || s.equals("待风控审核") || s.equals("待财务审核") || s.equals("待连长审核") || s.equals("待区长审核") ? R.color.color_ff903b :
                                                    //完成
                                                    s.equals("财务审核完毕结单") ? R.color.color_19b68d :
                                                            //打回
                                                            s.equals("督导打回") || s.equals("风控打回") || s.equals("财务打回") || s.equals("连长打回") || s.equals("区长打回") ? R.color.color_f91919 :
                                                                    //拒绝
                                                                    s.equals("督导拒绝") || s.equals("连长拒绝") || s.equals("区长拒绝") || s.equals("财务拒绝") || s.equals("风控拒绝") ? R.color.color_999999 : 0,
                                            bean.getStatus());

                                    department_info = bean.getDepartment_name();
                                    type = String.format("需求类型：%s", demand_type.get(bean.getType()));
                                    created_date = bean.getCreatedtime();
                                    result = bean.getResult();
                                } else if (ApprovedPresenter.this.url.equals(Constants.CANCEL_CONRACT)) {
                                    HashMap<String, String> demand_type = response.getDemand_type();
                                    HashMap<String, String> review_status = response.getReview_status();
                                    String s = review_status.get(bean.getStatus());
                                    // The user name fills both the customer and the agent fields,
                                    // and the department comes from getDep_name.
                                    id = bean.getId();
                                    type_id = bean.getType();
                                    user_name = bean.getUser_name();
                                    agent_name = bean.getUser_name();
                                    status = new TextFormat(s,
                                            s.equals("待风控审核") || s.equals("待审核") ? R.color.color_ff903b :
                                                    s.equals("风控审核通过") || s.equals("审核通过") ? R.color.color_19b68d :
                                                            s.equals("督导驳回") || s.equals("财务驳回") ? R.color.color_f91919 : 0,
                                            bean.getStatus());

                                    department_info = bean.getDep_name();
                                    type = String.format("需求类型：%s", demand_type.get(bean.getType()));
                                    created_date = bean.getCreatedtime();
                                    result = bean.getResult();
                                }
                                // Argument order must match ApplyBean's constructor, which puts
                                // status third and type_id ninth.
                                ApplyBean applyBean = new ApplyBean(id, user_name, status, department_info, type, created_date, agent_name, result, type_id, jobnumber, isCheck);
                                mApplyBeans.add(applyBean);
                            }
                        }

                        // pageSize, not the returned thisPage, decides between refresh and
                        // load-more. The more-pages flag is thisPage < countPage: page 2 of 3
                        // gives true, page 3 of 3 gives false.
                        if (pageSize == 1) {
                            if (mApplyBeans.size() == 0) {
                                mView.showNoDataError(1);
                            }
                            mView.setSelection(0);
                            mView.onRefreshSuccess(mApplyBeans, thisPage < countPage);
                        } else {
                            mView.onLoadMoreSuccess(mApplyBeans, thisPage < countPage);
                        }
                    }
                }

                @Override
                public void onStatus(String result, String code, String msg) {
                    // A server status reply steps back the page like onError, shows the server's
                    // message and raises the no-data state.
                    if (pageSize > 1) {
                        --pageSize;
                    }
                    Common.toast(mContext, msg);
                    mEmptyView.showLoading(2);
                    mView.showNoDataError(1);
                }
            });
        }
    }

    /**
     * Restarts from page 1, so the callback treats the result as a refresh.
     */
    @Override
    public void onRefreshing() {
        pageSize = 1;
        onLoadData();
    }

    /**
     * Increments before loading; each failure path in onLoadData undoes the increment.
     */
    @Override
    public void onLoadMore() {
        ++pageSize;
        onLoadData();
    }

    /**
     * Stores the filter and caches it as JSON under the preference key for the current url, then
     * reloads from page 1. For an endpoint without a key, the filter is still applied but not
     * cached.
     */
    @Override
    public void doFilter(ListFilter filter) {
        this.mFilter = filter;
        //添加缓存
        String json_str = new Gson().toJson(mFilter).toString();
        if (url.equals(Constants.CUSTOMER_FLOW_LIST)) {
            SPUtils.saveString(mContext, ref_approved_debit, json_str);
        } else if (url.equals(Constants.FUNDER_REVIEW_LIST)) {
            SPUtils.saveString(mContext, ref_approved_funder, json_str);
        } else if (url.equals(Constants.PACT_LIST)) {
            SPUtils.saveString(mContext, ref_approved_pact, json_str);
        } else if (url.equals(Constants.PROOF_LIST)) {
            SPUtils.saveString(mContext, ref_approved_proof, json_str);
        } else if (url.equals(Constants.CANCEL_CONRACT)) {
            SPUtils.saveString(mContext, ref_approved_contract, json_str);
        }
        onRefreshing();
    }

    @Override
    public void initFilter(View view) {
    }

    /**
     * Sets the new words and reloads page 1. They are sent only while no filter is set.
     */
    public void doSearch(String words) {
        this.key_words = words;
        onRefreshing();
    }

    /**
     * Chooses the detail screen by url and reads row i of the given list. type_id must be a
     * decimal integer where parseInt is used, or NumberFormatException is thrown. is_show is true
     * only when the raw code equals "0".
     */
    @Override
    public void doRedirect(List<ApplyBean> mList, int i) {
        if (url.equals(Constants.CUSTOMER_FLOW_LIST)) {
            Bundle map = new Bundle();
            map.putString("flow_id", mList.get(i).getId());
            map.putInt("type", Integer.parseInt(mList.get(i).getType_id()));
            map.putBoolean("is_show", mList.get(i).getStatus().getStatus().equals("0"));
            map.putString("liandui", mList.get(i).getDepartment_info());
            map.putString("from", "jie");
            Tools.toNoidBundleAimPage(mContext, FlowDetailActivity.class, map);
        } else if (url.equals(Constants.CUSTOMER_APP_LIST)) {
            // The APP_LIST variants send the same extras as their list counterparts plus is_app
            // true, and open the screen through the overload that takes 1.
            Bundle map = new Bundle();
            map.putString("flow_id", mList.get(i).getId());
            map.putInt("type", Integer.parseInt(mList.get(i).getType_id()));
            map.putBoolean("is_show", mList.get(i).getStatus().getStatus().equals("0"));
            map.putString("liandui", mList.get(i).getDepartment_info());
            map.putString("from", "jie");
            map.putBoolean("is_app", true);
            Tools.toNoidBundleAimPage(mContext, FlowDetailActivity.class, map, 1);
        } else if (url.equals(Constants.FUNDER_REVIEW_LIST)) {
            // For funder reviews, is_show comes from the result string rather than from the status
            // code.
            Bundle map = new Bundle();
            map.putString("from", "zi");
            map.putString("jing_ji_ren", mList.get(i).getAgent_name());
            map.putString("review_id", mList.get(i).getId());
            map.putInt("type", Integer.parseInt(mList.get(i).getType_id()));
            map.putString("result", mList.get(i).getResult());
            map.putBoolean("is_show", mList.get(i).getResult().equals("0"));
            map.putString("liandui", mList.get(i).getDepartment_info());
            Tools.toNoidBundleAimPage(mContext, ReviewDetailActivity.class, map);
        } else if (url.equals(Constants.FUNDER_APP_LIST)) {
            Bundle map = new Bundle();
            map.putString("from", "zi");
            map.putString("jing_ji_ren", mList.get(i).getAgent_name());
            map.putString("review_id", mList.get(i).getId());
            map.putInt("type", Integer.parseInt(mList.get(i).getType_id()));
            map.putString("result", mList.get(i).getResult());
            map.putBoolean("is_show", mList.get(i).getResult().equals("0"));
            map.putString("liandui", mList.get(i).getDepartment_info());
            map.putBoolean("is_app", true);
            Tools.toNoidBundleAimPage(mContext, ReviewDetailActivity.class, map, 1);
        } else if (url.equals(Constants.PACT_LIST)) {
            // The pact page gets isCheck as a string, for example 1 becomes "1".
            Bundle map = new Bundle();
            map.putString("jing_ji_ren", mList.get(i).getAgent_name());
            map.putString("pact_id", mList.get(i).getId());
            L.fmt2("次数的pactId是%s",mList.get(i).getId());
            map.putString("result", mList.get(i).getResult());
            map.putBoolean("is_show", mList.get(i).getStatus().getStatus().equals("0"));

            map.putString("is_check", String.valueOf(mList.get(i).getIsCheck()));
            Log.d("Test", "放入的pactId是" + mList.get(i).getId());
            Tools.toNoidBundleAimPage(mContext, HtmlActivity.class, map);
        } else if (url.equals(Constants.PROOF_LIST)) {
            // The proof page receives only the agent, the proof id and the result.
            Bundle map = new Bundle();
            map.putString("jing_ji_ren", mList.get(i).getAgent_name());
            map.putString("proof_id", mList.get(i).getId());
            MyActivity.fmtLog("proof id is %s",mList.get(i).getId());
            map.putString("result", mList.get(i).getResult());
            Tools.toNoidBundleAimPage(mContext, ReportFormDetailActivity.class, map);
        } else if (url.equals(Constants.CANCEL_CONRACT)) {
            // The agent extra uses getUser_name, matching the CANCEL_CONRACT mapping, which stores
            // the user name as the agent.
            Bundle map = new Bundle();
            map.putString("jing_ji_ren", mList.get(i).getUser_name());
            map.putString("id", mList.get(i).getId());
            MyActivity.fmtLog("放入的id是%s",mList.get(i).getId());
            Tools.toNoidBundleAimPage(mContext, QuitHeTongActivity.class, map);
        }
    }

}
