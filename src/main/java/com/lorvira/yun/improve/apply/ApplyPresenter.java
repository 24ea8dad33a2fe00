/*
 * Loads, filters, searches and pages one of five application lists and opens the detail screen for
 * a tapped row; the url passed to the constructor picks which list, matching one of the Constants
 * list endpoints. onRefreshing and onLoadMore set the page number and call onLoadData, which
 * builds the request parameters, calls NetWork and turns each returned OptBean into an ApplyBean
 * for the view. The fields pageSize, mFilter, key_words and optListBean carry state between calls.
 * The last response is kept in optListBean so that the next request can turn the filter's display
 * labels back into the codes the server expects. doFilter saves the filter as JSON under a
 * per-list preference key and reloads from page one.
 */
package com.lorvira.yun.improve.apply;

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
import java.util.Map;

public class ApplyPresenter implements ApplyContract.Presenter {
    private Context mContext;
    /**
     * Every branch below compares this with the Constants list endpoints; a url matching none of
     * them sends no extra filter parameters and produces rows whose fields are null except the job
     * number.
     */
    private String url;
    private ApplyContract.Presenter mPresenter;
    private ApplyContract.View mView;
    private BaseContract.EmptyView mEmptyView;
    /**
     * Despite the name, this is the page number being requested, sent as "p". It is 0 until
     * onRefreshing sets it to 1, goes up by one in onLoadMore, and goes back down in rollBackPage
     * when a request fails.
     */
    private int pageSize;
    /**
     * Rebuilt on every response, so it holds only the rows of the page just received, not the
     * whole list.
     */
    private List<ApplyBean> mList;
    /**
     * The search term; it is sent only while no filter is set, because the filter branch in
     * onLoadData takes precedence.
     */
    private String key_words;
    /**
     * The most recent response, kept even when it is null. Its code-to-label maps translate filter
     * labels into codes, so before the first successful load every type or status filter is sent
     * as "".
     */
    public OptListBean optListBean;

    /**
     * Preference keys, one per list; doFilter stores the filter JSON under the key that matches
     * url.
     */
    public static final String ref_apply_debit = "ref_apply_debit";
    public static final String ref_apply_funder = "ref_apply_funder";
    public static final String ref_apply_pact = "ref_apply_pact";
    public static final String ref_apply_proof = "ref_apply_proof";
    public static final String ref_apply_cancon = "ref_apply_cancon";
    private ListFilter mFilter;


    /**
     * Registers itself with the view at once, so the view can call back into this presenter as
     * soon as construction ends.
     */
    public ApplyPresenter(Context context, ApplyContract.View view, String url, BaseContract.EmptyView emptyView) {
        this.mContext = context;
        this.mView = view;
        this.url = url;
        this.mEmptyView = emptyView;
        mView.setPresenter(this);
    }

    /**
     * Same as the other constructor, but starts with a search term already set, which onLoadData
     * uses while no filter is set.
     */
    public ApplyPresenter(Context context, ApplyContract.View view, String url, String key_words, BaseContract.EmptyView emptyView) {
        this.mContext = context;
        this.mView = view;
        this.url = url;
        this.mEmptyView = emptyView;
        this.key_words = key_words;
        mView.setPresenter(this);
    }

    @Override
    public void onLoadData() {
        // The loading indicator is shown first, and every exit path below hides it again with
        // showLoading(2).
        mEmptyView.showLoading(1);
        // When offline no request is made; the page number is rolled back so that a failed
        // load-more can be retried for the same page.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mEmptyView.showLoading(2);
            mEmptyView.showNetError(1);
            Common.toast(mContext, "当前无网络");
            rollBackPage(pageSize);
        } else {
            mEmptyView.showNetError(2);
            HashMap<String, String> map = MapUtils.getMap(mContext);
            // A non-null filter wins over the search term; the two are never sent together.
            if (mFilter != null) {
                // A missing condition sends empty start and end dates; otherwise the dates are
                // formatted with SDFUtils.sdfYMD.
                String startDay = mFilter.getCondition() != null ? SDFUtils.sdfYMD.format(mFilter.getCondition().getStartTime()) : "";
                map.put("day_start", TextUtils.isEmpty(startDay) ? "" : startDay);
                String endDay = mFilter.getCondition() != null ? SDFUtils.sdfYMD.format(mFilter.getCondition().getEndTime()) : "";
                map.put("day_end", TextUtils.isEmpty(endDay) ? "" : endDay);
                if (url.equals(Constants.CUSTOMER_APP_LIST)) {
                    // The type filter is sent empty when it is unset, "全部", or when there is no
                    // previous response; otherwise it sends whatever MapUtils.getKey returns for
                    // the chosen label in the previous response's flow_type map, or empty if that
                    // is empty.
                    map.put("more_type", optListBean == null || TextUtils.isEmpty(mFilter.getType()) || mFilter.getType().equals("全部") ? "" :
                            TextUtils.isEmpty(MapUtils.getKey(optListBean.getFlow_type(), mFilter.getType())) ? "" :
                                    MapUtils.getKey(optListBean.getFlow_type(), mFilter.getType())
                    );
                    map.put("flow_result", optListBean == null || TextUtils.isEmpty(mFilter.getResult()) || mFilter.getResult().equals("全部") ? "" :
                            TextUtils.isEmpty(MapUtils.getKey(optListBean.getReview_status(), mFilter.getResult())) ? "" :
                                    MapUtils.getKey(optListBean.getReview_status(), mFilter.getResult())
                    );
                } else if (url.equals(Constants.FUNDER_APP_LIST)) {
                    // The funder list resolves the type label against review_type instead of
                    // flow_type; the result label still goes through review_status.
                    map.put("more_type", optListBean == null || TextUtils.isEmpty(mFilter.getType()) || mFilter.getType().equals("全部") ? "" :
                            TextUtils.isEmpty(MapUtils.getKey(optListBean.getReview_type(), mFilter.getType())) ? "" :
                                    MapUtils.getKey(optListBean.getReview_type(), mFilter.getType())
                    );
                    map.put("flow_result", optListBean == null || TextUtils.isEmpty(mFilter.getResult()) || mFilter.getResult().equals("全部") ? "" :
                            TextUtils.isEmpty(MapUtils.getKey(optListBean.getReview_status(), mFilter.getResult())) ? "" :
                                    MapUtils.getKey(optListBean.getReview_status(), mFilter.getResult())
                    );
                } else if (url.equals(Constants.PACT_APP_LIST)) {
                    // The pact, proof and cancon lists send the status as "status" rather than
                    // "flow_result", each resolved against its own status map, and they also send
                    // a validity flag.
                    map.put("status", optListBean == null || TextUtils.isEmpty(mFilter.getResult()) || mFilter.getResult().equals("全部") ? "" :
                            TextUtils.isEmpty(MapUtils.getKey(optListBean.getPact_status(), mFilter.getResult())) ? "" :
                                    MapUtils.getKey(optListBean.getPact_status(), mFilter.getResult())
                    );
                    // "有效" sends "0", and any other chosen value except "全部" sends "1".
                    map.put("is_valid", TextUtils.isEmpty(mFilter.getValid()) || mFilter.getValid().equals("全部") ? "" :
                            mFilter.getValid().equals("有效") ? "0" : "1"
                    );
                } else if (url.equals(Constants.PROOF_APP_LIST)) {
                    map.put("status", optListBean == null || TextUtils.isEmpty(mFilter.getResult()) || mFilter.getResult().equals("全部") ? "" :
                            TextUtils.isEmpty(MapUtils.getKey(optListBean.getProof_status(), mFilter.getResult())) ? "" :
                                    MapUtils.getKey(optListBean.getProof_status(), mFilter.getResult())
                    );
                    map.put("is_valid", TextUtils.isEmpty(mFilter.getValid()) || mFilter.getValid().equals("全部") ? "" :
                            mFilter.getValid().equals("有效") ? "0" : "1"
                    );
                } else if (url.equals(Constants.CANCON_APP_LIST)) {
                    map.put("status", optListBean == null || TextUtils.isEmpty(mFilter.getResult()) || mFilter.getResult().equals("全部") ? "" :
                            TextUtils.isEmpty(MapUtils.getKey(optListBean.getConback_status(), mFilter.getResult())) ? "" :
                                    MapUtils.getKey(optListBean.getConback_status(), mFilter.getResult())
                    );
                    map.put("is_valid", TextUtils.isEmpty(mFilter.getValid()) || mFilter.getValid().equals("全部") ? "" :
                            mFilter.getValid().equals("有效") ? "0" : "1"
                    );
                }
            } else if (!TextUtils.isEmpty(key_words)) {
                // The customer and funder lists take the term as "keywords"; the other lists take
                // it as "blur_words".
                map.put(url.equals(Constants.CUSTOMER_APP_LIST) || url.equals(Constants.FUNDER_APP_LIST) ? "keywords" : "blur_words", key_words);
            }
            map.put("p", String.valueOf(pageSize));
            // Captured so that a late callback rolls back only if no newer refresh or load-more
            // has changed pageSize since this request went out.
            final int page = pageSize;
            new NetWork(mContext, url, map, false, new ResultCallback<OptListBean>() {
                @Override
                public void onError(String msg) {
                    // A network error hides the loading indicator and undoes the page increment,
                    // without a message.
                    mEmptyView.showLoading(2);
                    rollBackPage(page);
                }

                @Override
                public void onResult(OptListBean response) {
                    mEmptyView.showLoading(2);
                    // Clears any earlier no-data state; it is set again below if the first page
                    // turns out to be empty.
                    mView.showNoDataError(2);
                    optListBean = response;
                    if (response != null) {
                        int countPage = response.getCountPage();
                        int thisPage = response.getThisPage();
                        List<OptBean> list = response.getList();

                        mList = new ArrayList<>();
                        // An empty or null list still reaches the paging step below with an empty
                        // mList, so a refresh clears the view.
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                OptBean bean = list.get(i);
                                String id = null, type_id = null, user_name = null, agent_name = null, department_info = null,
                                        type = null, result = null, created_date = null,jobnumber = null;
                                TextFormat status = null;

                                jobnumber = bean.getJobnumber();

                                // Each list reads different bean getters and response maps; the
                                // status label is looked up from the row's raw code, and that raw
                                // code is kept as TextFormat's third argument.
                                if (url.equals(Constants.CUSTOMER_APP_LIST)) {
                                    Map<String, String> flow_type = response.getFlow_type();
                                    Map<String, String> review_status = response.getReview_status();
                                    String status_value = review_status.get(bean.getStatus());
                                    id = bean.getFlow_id();
                                    type_id = bean.getType();
                                    user_name = bean.getCustomer_realname();
                                    agent_name = bean.getSq_realname();
                                    // The color is chosen by label: pending is orange, approved is
                                    // green, rejected is red, expired is grey, and any other label
                                    // gets 0.
                                    status = new TextFormat(status_value,
                                            status_value.equals("待审批") ? R.color.color_ff903b :
                                                    status_value.equals("审批通过") ? R.color.color_19b68d :
                                                            status_value.equals("审批拒绝") ? R.color.color_f91919 :
                                                                    status_value.equals("已失效") ? R.color.color_999999 : 0,
                                            bean.getStatus());
                                    department_info = bean.getDepartment_name();
                                    type = String.format("申请类型：%s", flow_type.get(bean.getType()));
                                    created_date = bean.getCreated_time();
                                } else if (url.equals(Constants.FUNDER_APP_LIST)) {
                                    Map<String, String> review_type = response.getReview_type();
                                    Map<String, String> reviewStatus = response.getReview_status();
                                    // Funder rows take their status from the result code rather
                                    // than the status code, and also keep that code in result,
                                    // which doRedirect later checks.
                                    String result_value = reviewStatus.get(bean.getResult());
                                    id = bean.getReview_id();
                                    type_id = bean.getType();
                                    result = bean.getResult();
                                    agent_name = bean.getSend_username();
                                    user_name = bean.getFunder_realname();
                                    status = new TextFormat(result_value,
                                            result_value.equals("待审批") ? R.color.color_ff903b :
                                                    result_value.equals("审批通过") ? R.color.color_19b68d :
                                                            result_value.equals("审批拒绝") ? R.color.color_f91919 :
                                                                    result_value.equals("已失效") ? R.color.color_999999 : 0,
                                            bean.getResult());
                                    department_info = bean.getDepartment_name();
                                    type = String.format("申请类型：%s", review_type.get(bean.getType()));
                                    created_date = bean.getCreated_time();
                                } else if (url.equals(Constants.PACT_APP_LIST)) {
                                    Map<String, String> pact_status = response.getPact_status();
                                    Map<String, String> demand_type = response.getDemand_type();
                                    String status_value = pact_status.get(bean.getStatus());
                                    id = bean.getPact_id();
                                    type_id = bean.getType();
                                    agent_name = bean.getAngent_name();
                                    user_name = bean.getCustomer_name();
                                    status = new TextFormat(status_value,
                                            status_value.equals("待督导审核") || status_value.equals("待财务审核") ? R.color.color_ff903b :
                                                    status_value.equals("审核通过") ? R.color.color_19b68d :
                                                            status_value.equals("督导驳回") || status_value.equals("财务驳回") ? R.color.color_f91919 :
                                                                    status_value.equals("督导作废") || status_value.equals("财务作废") ? R.color.color_999999 : 0,
                                            bean.getStatus());
                                    // The department shown for pacts joins the zone and union
                                    // names with no separator between them.
                                    department_info = bean.getZone_name() + bean.getUnion_name();
                                    type = String.format("需求类型：%s", demand_type.get(bean.getType()));
                                    created_date = bean.getCreatedtime();
                                } else if (url.equals(Constants.PROOF_APP_LIST)) {
                                    Map<String, String> proof_status = response.getProof_status();
                                    Map<String, String> demand_type = response.getDemand_type();
                                    String status_value = proof_status.get(bean.getStatus());
                                    id = bean.getProof_id();
                                    type_id = bean.getType();
                                    agent_name = bean.getAngen_name();
                                    user_name = bean.getCustomer_name();
                                    // Every "待…审核/核对" step is orange, only the final close is
                                    // green, "打回" states are red and "拒绝" states are grey.
                                    status = new TextFormat(status_value,
                                            status_value.equals("待督导核对") || status_value.equals("待风控审核") || status_value.equals("待财务审核") || status_value.equals("待连长审核") || status_value.equals("待区长审核") ? R.color.color_ff903b :
                                                    status_value.equals("财务审核完毕结单") ? R.color.color_19b68d :
                                                            status_value.equals("督导打回") || status_value.equals("风控打回") || status_value.equals("财务打回") || status_value.equals("连长打回") || status_value.equals("区长打回") ? R.color.color_f91919 :
                                                                    status_value.equals("督导拒绝") || status_value.equals("连长拒绝") || status_value.equals("区长拒绝") || status_value.equals("财务拒绝") || status_value.equals("风控拒绝") ? R.color.color_999999 : 0,
                                            bean.getStatus());
                                    department_info = bean.getDepartment_name();
                                    type = String.format("需求类型：%s", demand_type.get(bean.getType()));
                                    created_date = bean.getCreatedtime();
                                } else if (url.equals(Constants.CANCON_APP_LIST)) {
                                    Map<String, String> demand_type = response.getDemand_type();
                                    Map<String, String> conback_status = response.getConback_status();
                                    String conback_value = conback_status.get(bean.getStatus());
                                    id = bean.getId();
                                    type_id = bean.getType();
                                    // The cancon list fills both the agent and the customer name
                                    // from the same user_name field.
                                    agent_name = bean.getUser_name();
                                    user_name = bean.getUser_name();
                                    // Only the pending, approved and the two rejected labels have
                                    // a color here; any other cancon label gets 0.
                                    status = new TextFormat(conback_value,
                                            conback_value.equals("待风控审核") || conback_value.equals("待审核") ? R.color.color_ff903b :
                                                    conback_value.equals("风控审核通过") || conback_value.equals("审核通过") ? R.color.color_19b68d :
                                                            conback_value.equals("督导驳回") || conback_value.equals("财务驳回") ? R.color.color_f91919 : 0,
                                            bean.getStatus());
                                    department_info = bean.getDepartment_name();
                                    type = String.format("需求类型：%s", demand_type.get(bean.getType()));
                                    created_date = bean.getCreatedtime();
                                }
                                // The last argument is always 0 for rows built here.
                                ApplyBean applyBean = new ApplyBean(id, user_name, status, department_info,
                                        type, created_date, agent_name, result, type_id,jobnumber,0);
                                mList.add(applyBean);
                            }
                        }
                        // A page number of 0 or 1 is treated as a refresh that replaces the list
                        // and scrolls to the top; any other page is appended. There are more pages
                        // while thisPage < countPage: page 2 of 3 gives true, and page 3 of 3
                        // gives false.
                        if (thisPage == 1 || thisPage == 0) {
                            mView.setSelection(0);
                            mView.onRefreshSuccess(mList, thisPage < countPage);
                            // Only a first page can show the no-data state; an empty later page
                            // just reports no more pages.
                            if (mList.size() == 0) {
                                mView.showNoDataError(1);
                            }
                        } else {
                            mView.onLoadMoreSuccess(mList, thisPage < countPage);
                        }
                    }
                }

                @Override
                public void onStatus(String result, String code, String msg) {
                    // The server-status path shows the server's message and then handles the
                    // failure the same way as onError.
                    Common.toast(mContext, msg);
                    mEmptyView.showLoading(2);
                    rollBackPage(page);
                }
            });
        }
    }

    @Override
    public void onRefreshing() {
        // Always restarts from the first page; the response then takes the replace branch in
        // onResult.
        pageSize = 1;
        onLoadData();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request; if the request fails, rollBackPage lowers
        // it again.
        pageSize++;
        onLoadData();
    }

    /**
     * Lowers pageSize only for a failed page above 1 that is still the current page. For example,
     * if pageSize is 3 and the page-3 request fails, pageSize becomes 2; if a refresh had reset
     * pageSize to 1 in the meantime, the stale failure changes nothing.
     */
    private void rollBackPage(int page) {
        if (page > 1 && pageSize == page) {
            pageSize--;
        }
    }

    @Override
    public void doFilter(ListFilter filter) {
        this.mFilter = filter;
        // Gson's toJson already returns a String; the JSON is what gets persisted under the list's
        // preference key.
        String json_str = new Gson().toJson(mFilter).toString();
        if (url.equals(Constants.CUSTOMER_APP_LIST)) {
            SPUtils.saveString(mContext, ref_apply_debit, json_str);
        } else if (url.equals(Constants.FUNDER_APP_LIST)) {
            SPUtils.saveString(mContext, ref_apply_funder, json_str);
        } else if (url.equals(Constants.PACT_APP_LIST)) {
            SPUtils.saveString(mContext, ref_apply_pact, json_str);
        } else if (url.equals(Constants.PROOF_APP_LIST)) {
            SPUtils.saveString(mContext, ref_apply_proof, json_str);
        } else if (url.equals(Constants.CANCON_APP_LIST)) {
            SPUtils.saveString(mContext, ref_apply_cancon, json_str);
        }
        onRefreshing();
    }

    @Override
    public void initFilter(View view) {

    }

    /**
     * The new term only reaches the request while mFilter is null; otherwise the reload still
     * happens, using the filter.
     */
    public void doSearch(String key_words) {
        this.key_words = key_words;
        onRefreshing();
    }

    @Override
    public void doRedirect(List<ApplyBean> mList, int position) {
        if (url.equals(Constants.CUSTOMER_APP_LIST)) {
            Bundle bundle = new Bundle();
            bundle.putString("flow_id", mList.get(position).getId());
            // type_id is parsed as an int, so it must hold a numeric string here.
            bundle.putInt("type", Integer.parseInt(mList.get(position).getType_id()));
            // The action buttons are shown only when the row's status label is "待审批".
            bundle.putBoolean("is_show", mList.get(position).getStatus().getText().equals("待审批"));
            bundle.putString("liandui", mList.get(position).getDepartment_info());
            bundle.putString("from", "jie");
            bundle.putBoolean("is_app", true);
            Tools.toNoidBundleAimPage(mContext, FlowDetailActivity.class, bundle, 1);
        } else if (url.equals(Constants.FUNDER_APP_LIST)) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "zi");
            bundle.putString("jing_ji_ren", mList.get(position).getAgent_name());
            bundle.putString("review_id", mList.get(position).getId());
            bundle.putInt("type", Integer.parseInt(mList.get(position).getType_id()));
            bundle.putString("result", mList.get(position).getResult());
            // Funder rows show actions only when the raw result code is "0".
            bundle.putBoolean("is_show", mList.get(position).getResult().equals("0"));
            bundle.putString("liandui", mList.get(position).getDepartment_info());
            bundle.putBoolean("is_app", true);
            Tools.toNoidBundleAimPage(mContext, ReviewDetailActivity.class, bundle, 1);
        } else if (url.equals(Constants.PACT_APP_LIST)) {
            Bundle bundle = new Bundle();
            bundle.putString("jing_ji_ren", mList.get(position).getAgent_name());
            bundle.putString("pact_id", mList.get(position).getId());
            L.fmt2("次数的pactId是%s", mList.get(position).getId());
            bundle.putString("result", mList.get(position).getResult());
            // Pact rows test the raw status code kept in TextFormat, not the display label.
            bundle.putBoolean("is_show", mList.get(position).getStatus().getStatus().equals("0"));
            Log.d("Test","放入的pactId是"+mList.get(position).getId());
            bundle.putBoolean("is_app", true);
            // Unlike the first two branches, this one and the ones below use the overload without
            // a trailing int argument.
            Tools.toNoidBundleAimPage(mContext, HtmlActivity.class, bundle);
        } else if (url.equals(Constants.PROOF_APP_LIST)) {
            Bundle bundle = new Bundle();
            bundle.putString("jing_ji_ren", mList.get(position).getAgent_name());
            bundle.putString("proof_id", mList.get(position).getId());
            bundle.putString("result", mList.get(position).getResult());
            bundle.putBoolean("is_app", true);
            Tools.toNoidBundleAimPage(mContext, ReportFormDetailActivity.class, bundle);
        } else if (url.equals(Constants.CANCON_APP_LIST)) {
            Bundle bundle = new Bundle();
            // Cancon rows pass the user name as the agent, which matches how those rows were built
            // in onResult.
            bundle.putString("jing_ji_ren", mList.get(position).getUser_name());
            bundle.putString("id", mList.get(position).getId());
            bundle.putBoolean("is_app", true);
            Tools.toNoidBundleAimPage(mContext, QuitHeTongActivity.class, bundle);
        }
    }
}
