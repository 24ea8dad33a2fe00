/*
 * Loads paged approval lists from one of five server endpoints chosen by url, turns each response
 * into ApplyBean rows for the view, and opens a detail screen when a row is tapped. The url steers
 * every stage: the status parameter sent, how OptBean fields map to ApplyBean, the key the filter
 * is saved under, and the activity doRedirect starts. pageSize holds the page number to request.
 * onRefreshing and onLoadMore set it and then call onLoadData, and each failure path steps it
 * back. The last response stays in optListBean so the next request can translate the filter's type
 * label.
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

public class PendingPresenter implements PendingContract.Presenter {
    private Context mContext;
    private PendingContract.View mView;
    private String url;
    /**
     * Despite the name, this is the page number sent as "p". It starts at 1, and onRefreshing
     * resets it to 1. onLoadMore adds 1, and the no-network, onError and onStatus paths subtract 1
     * when it is above 1, so the failed page is asked for again; for example, loading more from
     * page 3 sets 4, and a failure returns it to 3.
     */
    private int pageSize = 1;
    private BaseContract.EmptyView mEmptyView;

    /**
     * Holds only the rows of the most recent response, because each onResult replaces it with a
     * new list instead of appending.
     */
    private List<ApplyBean> mList;
    //筛选信息
    private ListFilter mFilter;
    private String key_words;

    private PendingContract.Presenter mPresenter;

    //筛选存取标记
    public static final String ref_pending_debit = "ref_pending_debit";

    public static final String ref_pending_contract = "ref_pending_contract";

    public static final String ref_pending_funder = "ref_pending_funder";

    public static final String ref_pending_proof = "ref_pending_proof";

    public static final String ref_pending_pact = "ref_pending_pact";

    /**
     * The presenter registers itself with the view through setPresenter, so the view holds it
     * before any load is triggered.
     */
    public PendingPresenter(Context context, PendingContract.View view,String url, BaseContract.EmptyView emptyView) {
        mContext = context;
        mView = view;
        this.url = url;
        this.mEmptyView = emptyView;
        mView.setPresenter(this);
    }

    /**
     * Same as the first constructor but seeds key_words, so the first request already carries
     * "keywords" as long as no filter is set.
     */
    public PendingPresenter(Context context, PendingContract.View view,String url,String key_words, BaseContract.EmptyView emptyView) {
        mContext = context;
        mView = view;
        this.url = url;
        this.key_words = key_words;
        this.mEmptyView = emptyView;
        mView.setPresenter(this);
    }

    @Override
    public void onLoadData() {
        // showLoading(1) starts the loading indicator and showLoading(2) ends it, as the
        // callbacks' own comments mark. showNetError is called with 1 when offline and 2 when
        // online.
        mEmptyView.showLoading(1);
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mEmptyView.showLoading(2);
            mEmptyView.showNetError(1);
            Common.toast(mContext, "当前无网络");
            // This undoes the increment from onLoadMore, so a retry asks for the same page. Page 1
            // is never lowered.
            if (pageSize > 1) pageSize--;
        } else {
            mEmptyView.showNetError(2);

            HashMap<String,String> map = MapUtils.getMap(mContext);
            map.put("p",String.valueOf(pageSize));
            // The status parameter depends on url. CANCEL_CONRACT sends choice_status=3,
            // PROOF_LIST sends choice_status=0,2,4,7,9 and PACT_LIST sends choice_status=0,1.
            // Every other url, including CUSTOMER_FLOW_LIST and FUNDER_REVIEW_LIST, sends
            // flow_result=0.
            map.put((url.equals(Constants.PACT_LIST)||url.equals(Constants.CANCEL_CONRACT)||url.equals(Constants.PROOF_LIST))?"choice_status":"flow_result",url.equals(Constants.CANCEL_CONRACT)?"3":url.equals(Constants.PROOF_LIST)?"0,2,4,7,9":url.equals(Constants.PACT_LIST)?"0,1":"0");//审核状态

            // A set filter takes precedence. While mFilter is non-null the keywords branch is
            // skipped, so words from dosearch or the constructor are not sent once doFilter has
            // been called.
            if (mFilter != null) {
                // Without a condition, day_start and day_end both go out as empty strings.
                String startDay = mFilter.getCondition() != null ? SDFUtils.sdfYMD.format(mFilter.getCondition().getStartTime()) : "";
                map.put("day_start",TextUtils.isEmpty(startDay)?"":startDay);
                String endDay = mFilter.getCondition() != null ? SDFUtils.sdfYMD.format(mFilter.getCondition().getEndTime()) : "";
                map.put("day_end",TextUtils.isEmpty(endDay)?"":endDay);
                if (url.equals(Constants.CUSTOMER_FLOW_LIST)) {
                    // more_type turns the filter's type label back into a server key through the
                    // flow_type map of the previous response held in optListBean. It is empty when
                    // no response has arrived yet, when the type is empty or "全部", or when getKey
                    // returns an empty value.
                    map.put("more_type",optListBean != null && !TextUtils.isEmpty(mFilter.getType()) && !mFilter.getType().equals("全部") ? (TextUtils.isEmpty(MapUtils.getKey(optListBean.getFlow_type(), mFilter.getType()))?"":MapUtils.getKey(optListBean.getFlow_type(), mFilter.getType())) : "");
                } else if (url.equals(Constants.FUNDER_REVIEW_LIST)) {
                    // Same translation as above, using the previous response's review_type map
                    // instead.
                    map.put("more_type",optListBean != null && !TextUtils.isEmpty(mFilter.getType()) && !mFilter.getType().equals("全部") ? (TextUtils.isEmpty(MapUtils.getKey(optListBean.getReview_type(), mFilter.getType()))?"":MapUtils.getKey(optListBean.getReview_type(), mFilter.getType())) : "");
                }else if(url.equals(Constants.PACT_LIST)) {//合同
                    // is_valid is "0" for "有效" and "1" for any other non-empty value except "全部".
                    // It is empty for an empty value or "全部", and PROOF_LIST below sends the same.
                    map.put("is_valid",!TextUtils.isEmpty(mFilter.getValid()) && !mFilter.getValid().equals("全部") ? (mFilter.getValid().equals("有效") ? "0" : "1") : "");
                }else if (url.equals(Constants.PROOF_LIST)){//提报备案
                    map.put("is_valid",!TextUtils.isEmpty(mFilter.getValid()) && !mFilter.getValid().equals("全部") ? (mFilter.getValid().equals("有效") ? "0" : "1") : "");
                }
            }else if(!TextUtils.isEmpty(key_words)){//搜索实现
                map.put("keywords",key_words);
            }
            
            new NetWork(mContext, url, map, false, new ResultCallback<OptListBean>() {
                @Override
                public void onError(String msg) {
                    // Hides the loading indicator and steps a load-more page back. The list and the
                    // no-data view keep their state.
                    mEmptyView.showLoading(2);
                    if (pageSize > 1) pageSize--;
                }

                @Override
                public void onResult(OptListBean response) {
                    //关闭无数据
                    mView.showNoDataError(2);
                    //关闭加载
                    mEmptyView.showLoading(2);

                    // This is stored even when response is null. The next request's more_type
                    // lookup then uses this response's maps, or sends an empty value if it was
                    // null.
                    optListBean = response;
                    // A null response gets only the two hide calls above, and neither
                    // onRefreshSuccess nor onLoadMoreSuccess is called.
                    if (response != null) {

                        int thisPage = response.getThisPage();
                        int countPage = response.getCountPage();
                        List<OptBean> list = response.getList();

                        // A fresh list is built for each response, so only this page's rows are
                        // handed to onRefreshSuccess or onLoadMoreSuccess.
                        mList = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                OptBean bean = list.get(i);
                                String id = null;
                                String user_name = null;
                                TextFormat status = null;
                                String department_info = null;
                                String type = null;
                                String created_date = null;
                                String agent_name = null;
                                String result = null;
                                String type_id = null;
                                // jobnumber is read the same way for every url. The other fields
                                // start null, and isCheck and review_val start at 0; they stay
                                // that way for a url outside the five branches.
                                String jobnumber = bean.getJobnumber();
                                int isCheck = 0;
                                int review_val = 0;

                                // Each branch reads different OptBean getters and response-level
                                // maps. The status text is looked up by code, and that code
                                // becomes TextFormat's third argument, which doRedirect compares
                                // with "0" for is_show. The colour is color_ff903b in every
                                // branch.
                                if (url.equals(Constants.CUSTOMER_FLOW_LIST)) {
                                    HashMap<String, String> flow_type = response.getFlow_type();
                                    HashMap<String, String> review_status = response.getReview_status();
                                    String stutus_str = review_status.get(bean.getStatus());
                                    id = bean.getFlow_id();
                                    type_id = bean.getType();
                                    result = bean.getResult();
                                    agent_name = bean.getSq_realname();
                                    user_name = bean.getCustomer_realname();
                                    status = new TextFormat(stutus_str, R.color.color_ff903b, bean.getStatus());
                                    department_info = bean.getDepartment_name();
                                    type= String.format("审批类型：%s",flow_type.get(bean.getType()));
                                    created_date = bean.getCreated_time();
                                } else if (url.equals(Constants.FUNDER_REVIEW_LIST)) {
                                    HashMap<String, String> review_type = response.getReview_type();
                                    HashMap<String, String> review_status = response.getReview_status();
                                    // In this branch the status text and the stored code come from
                                    // getResult, not getStatus.
                                    String stutus_str = review_status.get(bean.getResult());
                                    id = bean.getReview_id();
                                    agent_name = bean.getSend_username();
                                    user_name = bean.getFunder_realname();
                                    result = bean.getResult();
                                    status = new TextFormat(stutus_str, R.color.color_ff903b, result);
                                    department_info = bean.getDepartment_name();
                                    type= String.format("审批类型：%s",review_type.get(bean.getType()));
                                    created_date = bean.getCreated_time();
                                    type_id = bean.getType();
                                } else if (url.equals(Constants.PACT_LIST)) {
                                    HashMap<String, String> pact_status = response.getPact_status();
                                    HashMap<String, String> demand_type = response.getPact_type();
                                    String stutus_str = pact_status.get(bean.getStatus());
                                    id = bean.getPact_id();
                                    agent_name = bean.getAngent_name();
                                    result = bean.getResult();
                                    // isCheck comes from the whole response, so every row on a
                                    // PACT_LIST page gets the same value. review_val works the
                                    // same way for PROOF_LIST below.
                                    isCheck = response.getIscheck();
                                    user_name = bean.getCustomer_name();
                                    status = new TextFormat(stutus_str, R.color.color_ff903b, bean.getStatus());
                                    department_info = bean.getDepartment_name();
                                    type= String.format("需求类型：%s",demand_type.get(bean.getType()));
                                    created_date = bean.getCreatedtime();
                                    type_id = bean.getType();
                                } else if (url.equals(Constants.PROOF_LIST)) {
                                    HashMap<String, String> proof_status = response.getProof_status();
                                    HashMap<String, String> demand_type = response.getDemand_type();
                                    String stutus_str = proof_status.get(bean.getStatus());
                                    id = bean.getProof_id();
                                    agent_name = bean.getAngen_name();
                                    user_name = bean.getCustomer_name();
                                    status = new TextFormat(stutus_str, R.color.color_ff903b, bean.getStatus());
                                    result = bean.getResult();
                                    review_val = response.getReviewVal();
                                    department_info = bean.getDepartment_name();
                                    type= String.format("需求类型%s",demand_type.get(bean.getType()));
                                    created_date = bean.getCreatedtime();
                                    type_id = bean.getType();
                                } else if (url.equals(Constants.CANCEL_CONRACT)) {
                                    HashMap<String, String> demand_type = response.getDemand_type();
                                    HashMap<String, String> review_status = response.getReview_status();
                                    String stutus_str = review_status.get(bean.getStatus());
                                    id = bean.getId();
                                    // In this branch both agent_name and user_name take
                                    // getUser_name.
                                    agent_name = bean.getUser_name();
                                    user_name = bean.getUser_name();
                                    status = new TextFormat(stutus_str, R.color.color_ff903b,  bean.getStatus());
                                    result = bean.getResult();
                                    department_info = bean.getDep_name();
                                    type= String.format("需求类型：%s",demand_type.get(bean.getType()));
                                    created_date = bean.getCreatedtime();
                                    type_id = bean.getType();
                                }
                                ApplyBean applyBean = new ApplyBean(id, user_name,status , department_info,
                                        type, created_date, agent_name, result, type_id,jobnumber,isCheck,review_val);
                                mList.add(applyBean);
                            }
                        }

                        // The server's thisPage, not pageSize, decides between refresh and load
                        // more. The second argument tells whether more pages remain: thisPage 2
                        // with countPage 3 gives true, and 3 of 3 gives false.
                        if (thisPage == 1) {
                            // Only an empty first page shows the no-data view. An empty later page
                            // still goes to onLoadMoreSuccess as an empty list.
                            if (mList.size() == 0) {
                                mView.showNoDataError(1);
                            }
                            //滑动到第一个位置
                            mView.setSelection(0);
                            mView.onRefreshSuccess(mList, thisPage < countPage);
                        } else {
                            mView.onLoadMoreSuccess(mList, thisPage < countPage);
                        }
                    }
                }

                @Override
                public void onStatus(String result, String code, String msg) {
                    Common.toast(mContext, msg);
                    if (pageSize > 1) pageSize--;
                    mEmptyView.showLoading(2);
                    mView.showNoDataError(1);
                }
            });
        }
    }


    /**
     * Written by each onResult and read by onLoadData's more_type lookup.
     */
    public OptListBean optListBean;


    @Override
    public void onRefreshing() {
        // The list restarts from page 1, and onResult routes the reply to onRefreshSuccess when
        // the server reports thisPage 1.
        pageSize = 1;
        onLoadData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and the failure paths lower it again.
        pageSize++;
        onLoadData();
    }

    @Override
    public void doFilter(ListFilter filter) {
        mFilter = filter;
        // The filter is saved as Gson JSON under the url's key. A url outside the five saves
        // nothing but still applies the filter to the next requests.
        String json_str = new Gson().toJson(mFilter).toString();
        if (url.equals(Constants.CUSTOMER_FLOW_LIST)) {
            SPUtils.saveString(mContext,ref_pending_debit, json_str);
        } else if (url.equals(Constants.FUNDER_REVIEW_LIST)) {
            SPUtils.saveString(mContext,ref_pending_funder, json_str);
        }else if (url.equals(Constants.PACT_LIST)) {
            SPUtils.saveString(mContext,ref_pending_pact,json_str);
        }else if (url.equals(Constants.PROOF_LIST)){
            SPUtils.saveString(mContext,ref_pending_proof,json_str);
        }else if (url.equals(Constants.CANCEL_CONRACT)){
            SPUtils.saveString(mContext,ref_pending_contract,json_str);
        }
        // The list reloads from page 1 so the filtered rows replace the current ones.
        onRefreshing();
    }

    @Override
    public void initFilter(View view) { }

    public void dosearch(String words) {
        // The words reach the request only while no filter is set, and the reload starts at page
        // 1.
        key_words = words;
        onRefreshing();
    }


    @Override
    public void doRedirect(final List<ApplyBean> mList,final  int position) {
        // The list passed in is the view's list, so position indexes the rows on screen, not the
        // presenter's last-page mList. Each url opens a different activity with its own Bundle
        // keys.
        if (this.url.equals(Constants.CUSTOMER_FLOW_LIST)) {
            Bundle map = new Bundle();
            map.putString("flow_id", mList.get(position).getId());
            // Integer.parseInt throws NumberFormatException when type_id is null or not a whole
            // number, so this branch needs a numeric type from the server.
            map.putInt("type", Integer.parseInt(mList.get(position).getType_id()));
            // is_show is true only when the status code stored in the row's TextFormat equals "0".
            map.putBoolean("is_show", (mList.get(position).getStatus().getStatus().equals("0")));//是否可以审核
            map.putString("liandui",mList.get(position).getDepartment_info());
            map.putString("from","jie");
            Tools.toNoidBundleAimPage(mContext, FlowDetailActivity.class, map);
        } else if (this.url.equals(Constants.FUNDER_REVIEW_LIST)) {
            Bundle map_zifang = new Bundle();
            map_zifang.putString("from","zi");
            map_zifang.putString("jing_ji_ren", mList.get(position).getAgent_name());
            map_zifang.putString("review_id", mList.get(position).getId());
            map_zifang.putInt("type", Integer.parseInt(mList.get(position).getType_id()));
            map_zifang.putString("result", mList.get(position).getResult());
            // For this list the stored status code was taken from getResult in onResult, so
            // is_show follows the result.
            map_zifang.putBoolean("is_show", (mList.get(position).getStatus().getStatus().equals("0")));//是否可以审核
            map_zifang.putString("liandui",mList.get(position).getDepartment_info());
            Tools.toNoidBundleAimPage(mContext, ReviewDetailActivity.class, map_zifang);
        } else if (this.url.equals(Constants.PACT_LIST)) {
            //合同
            Bundle map_pact = new Bundle();
            map_pact.putString("jing_ji_ren", mList.get(position).getAgent_name());
            map_pact.putString("pact_id", mList.get(position).getId());
            L.fmt2("次数的pactId是%s", mList.get(position).getId());
            map_pact.putString("result",mList.get(position).getResult());
            map_pact.putBoolean("is_show", (mList.get(position).getStatus().getStatus().equals("0")));//是否可以审核
            // is_check carries, as a string, the page-wide isCheck value that onResult copied into
            // every row.
            map_pact.putString("is_check",String.valueOf(mList.get(position).getIsCheck()));
            Log.d("Test","放入的pactId是"+mList.get(position).getId());
            Tools.toNoidBundleAimPage(mContext, HtmlActivity.class, map_pact);
        } else if (this.url.equals(Constants.PROOF_LIST)) {
            //提报
            Bundle map_form = new Bundle();
            map_form.putString("jing_ji_ren", mList.get(position).getAgent_name());
            map_form.putString("proof_id", mList.get(position).getId());
            MyActivity.fmtLog("proof id is %s", mList.get(position).getId());
            map_form.putString("result", mList.get(position).getResult());
            // review_val is sent as a string of the page-wide reviewVal that onResult copied into
            // each PROOF_LIST row.
            map_form.putString("review_val",String.valueOf(mList.get(position).getReview_val()));
            Tools.toNoidBundleAimPage(mContext, ReportFormDetailActivity.class, map_form);
        } else if (this.url.equals(Constants.CANCEL_CONRACT)){
            Bundle map_hetong = new Bundle();
            // jing_ji_ren takes getUser_name, which onResult filled from the same getter as the
            // agent name for this list.
            map_hetong.putString("jing_ji_ren", mList.get(position).getUser_name());
            map_hetong.putString("id", mList.get(position).getId());
            MyActivity.fmtLog("放入的id是%s", mList.get(position).getId());
            Tools.toNoidBundleAimPage(mContext, QuitHeTongActivity.class, map_hetong);
        }
    }


}
