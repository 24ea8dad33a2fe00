/*
 * Loads pages of debit flow items from the FollowHelperJieFangList endpoint, builds each request
 * from the current filter, search words and page number, and gives the view each page as a refresh
 * or as a further page. pageSize is the page to fetch: refresh sets it to 1, load-more raises it,
 * and each failure path steps it back, but not below 1, so the next attempt asks for the same
 * page. The last non-null response is kept so filter type names can be mapped to keys and int
 * statuses to labels. doRedirect opens the detail screen with the row, filter and search context.
 */
package com.lorvira.yun.improve.follow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.lorvira.yun.activitys.follow_helper.FollowDetailActivity;
import com.lorvira.yun.beans.DebitFlowBean;
import com.lorvira.yun.beans.FlowListRespon;
import com.lorvira.yun.beans.ListFilter;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.customer.BaseContract;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.SDFUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DebitPresenter implements DebitContract.Presenter {

    public static final int REFRESH_LIST_ITEM = 1;

    private Context mContext;

    private DebitContract.View mView;
    private BaseContract.EmptyView mEmptyView;
    /**
     * Search words sent as the wd parameter; set by the four-argument constructor or by dosearch.
     */
    private String kew_wrods;

    /**
     * Page number sent as p; starts at 1.
     */
    private int pageSize = 1;


    /**
     * Key under which doFilter saves the filter as JSON through SPUtils.
     */
    public static final String ref_flow_debit = "ref_flow_debit";

    /**
     * Latest non-null response; its demand type map turns a filter type name into a key, so a type
     * filter can only be resolved once a response has arrived.
     */
    public FlowListRespon<DebitFlowBean> mDebitFlowBeanFlowListRespon;
    private ListFilter mFilter;
    /**
     * Rebuilt for each response and holds only the items of that page.
     */
    private ArrayList<DebitFlowBean> mList;
    /**
     * isSearch, key and search_words are set only through setSearchConditions and are read only by
     * doRedirect.
     */
    private boolean isSearch;
    private String key;
    private String search_words;

    /**
     * Status labels from the latest response, indexed by status code.
     */
    private List<String> demand_list;


    /**
     * Registers itself with the view at construction, so the view can call back; no initial search
     * words.
     */
    public DebitPresenter(Context mContext, DebitContract.View mView, BaseContract.EmptyView mEmptyView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mEmptyView = mEmptyView;
        mView.setPresenter(this);


    }


    /**
     * Same as the other constructor, but requests also carry the given search words.
     */
    public DebitPresenter(Context mContext, DebitContract.View mView, String kew_wrods, BaseContract.EmptyView mEmptyView) {
        this.mContext = mContext;
        this.mView = mView;
        this.kew_wrods = kew_wrods;
        this.mEmptyView = mEmptyView;
        mView.setPresenter(this);

    }

    /**
     * 请求数据
     */
    @Override
    public void onLoadData() {
        // Loading is shown with 1 here and cleared with 2 on each exit path below.
        mEmptyView.showLoading(1);
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mEmptyView.showLoading(2);
            mEmptyView.showNetError(1);
            Common.toast(mContext, "当前无网络");
            // The page was not fetched, so a load-more increment is undone; page 1 stays 1.
            if (pageSize > 1) pageSize--;
        } else {
            mEmptyView.showNetError(2);

            // MapUtils supplies the common parameters, and filter, search and page entries are
            // added on top.
            HashMap<String, String> map = MapUtils.getMap(mContext);


            if (mFilter != null) {

                map.put("hide_sel_company", mFilter.getArea() == null ? "" : mFilter.getArea().getId());
                String startTime = "";
                String endTime = "";


                // Dates are formatted as year-month-day only when a condition exists; otherwise
                // empty strings are sent.
                if (mFilter.getCondition() != null) {

                    startTime = SDFUtils.sdfYMD.format(mFilter.getCondition().getStartTime());

                }


                map.put("hid_start_time", TextUtils.isEmpty(startTime) ? "" : startTime);

                if (mFilter.getCondition() != null) {

                    endTime = SDFUtils.sdfYMD.format(mFilter.getCondition().getEndTime());

                }

                map.put("hid_end_time", TextUtils.isEmpty(endTime) ? "" : endTime);

                String lookself = "";
                // "全部" maps to 0, any other non-empty choice to 1, and no choice also sends 0; bd
                // below follows the same rule.
                if (!TextUtils.isEmpty(mFilter.getSelf())) {
                    if (mFilter.getSelf().equals("全部")) {
                        lookself = "0";
                    } else {
                        lookself = "1";
                    }
                }

                map.put("lookself", TextUtils.isEmpty(lookself) ? "0" : lookself);

                String bd = "";
                if (!TextUtils.isEmpty(mFilter.getBirth())) {
                    if (mFilter.getBirth().equals("全部")) {
                        bd = "0";
                    } else {
                        bd = "1";
                    }
                }

                map.put("bd", TextUtils.isEmpty(bd) ? "0" : bd);

                String status = mFilter.getStatus();
                // Status names map to codes: 跟进=0, 面谈=1, 签约=2, 风控=3, 成交=4, 结单=5, any other name 6;
                // an empty status or "全部" sends an empty value. doRedirect repeats this mapping.
                map.put("status", !TextUtils.isEmpty(status) && !status.equals("全部") ?
                        (status.equals("跟进") ? "0" : status.equals("面谈") ? "1" : status.equals("签约") ? "2" : status.equals("风控") ? "3" : status.equals("成交") ? "4" : status.equals("结单") ? "5" : "6") : "");

                String type = mFilter.getType();
                // The type name is mapped back to its key through the demand type map of the last
                // stored response.
                map.put("dt", !TextUtils.isEmpty(type) && !type.equals("全部") ? MapUtils.getKey(mDebitFlowBeanFlowListRespon.getDemand_type(), type) : "");


            }

            if (!TextUtils.isEmpty(kew_wrods)) {
                map.put("wd", kew_wrods);
            }

            map.put("p", String.valueOf(pageSize));

            new NetWork(mContext, Constants.FollowHelperJieFangList, map, false, new ResultCallback<FlowListRespon<DebitFlowBean>>() {


                @Override
                public void onResult(FlowListRespon<DebitFlowBean> response) {
                    Logger.d(response);

                    mEmptyView.showLoading(2);
                    mView.showNoDataError(2);
                    // A null response keeps the previous one, so the type map and status labels
                    // stay available.
                    if (response != null) mDebitFlowBeanFlowListRespon = response;

                    if (response != null) {

                        List<DebitFlowBean> list = response.getList();

                        mList = new ArrayList<>();

                        int countPage = response.getCountPage();
                        int thisPage = response.getThisPage();


                        List<String> demand_status = response.getDemand_status();

                        // Status labels are replaced before the view is notified, so rows bound
                        // after this use the new list.
                        setDemandList(demand_status);

                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                        }


                        // Page 0 or 1 counts as a refresh: an empty page shows the no-data state
                        // and the list scrolls to the top. More pages remain while thisPage <
                        // countPage, e.g. page 2 of 5 passes true and page 5 of 5 passes false.
                        if (thisPage == 1 || thisPage == 0) {

                            if (mList.size() == 0) {

                                mView.showNoDataError(1);
                            }
                            mView.setSelection(0);
                            mView.onRefreshSuccess(mList, thisPage >= countPage ? false : true);
                        } else {

                            mView.onLoadMoreSuccess(mList, thisPage >= countPage ? false : true);
                        }

                    } else {
                        mView.showNoDataError(1);

                    }


                }


                @Override
                public void onError(String errorMsg) {
                    mEmptyView.showLoading(2);
                    // A failed request rolls back the load-more increment so the same page is
                    // asked for again.
                    if (pageSize > 1) pageSize--;
                }

                @Override
                public void onStatus(String status, String code, String msg) {

                    // Shows the server's message, then clears loading and rolls back the page as
                    // onError does.
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    mEmptyView.showLoading(2);
                    if (pageSize > 1) pageSize--;

                }
            });

        }
    }


    @Override
    public void onRefreshing() {

        // Back to the first page, which the result handling treats as a refresh.
        pageSize = 1;
        onLoadData();
    }

    @Override
    public void onLoadMore() {
        // Raised before loading; each failure path in onLoadData lowers it again.
        ++pageSize;
        onLoadData();
    }

    @Override
    public void doFilter(ListFilter mFilter) {

        // The filter is kept for later requests and for doRedirect, saved as JSON under
        // ref_flow_debit, and the list reloads from page 1.
        this.mFilter = mFilter;
        Logger.d(mFilter);

        String json_str = new Gson().toJson(this.mFilter).toString();
        SPUtils.saveString(mContext, ref_flow_debit, json_str);
        onRefreshing();

    }


    @Override
    public void initFilter(View filter) {

    }

    /**
     * The status is used directly as an index, so code 2 returns the third label; before any
     * response sets the list it returns null.
     */
    @Override
    public String statusLisner(int status) {
        if (demand_list != null) {

            return demand_list.get(status);
        }
        return null;

    }


    @Override
    public void dosearch(String words) {

        // New words replace the old ones, and the list reloads from page 1.
        this.kew_wrods = words;

        onRefreshing();
    }

    /**
     * Opens the detail screen for the tapped row; mContext is cast to Activity to start it for a
     * result with request code 1.
     */
    @Override
    public void doRedirect(List<DebitFlowBean> list, int pos) {


        DebitFlowBean item = list.get(pos);

        Intent intent = new Intent(mContext, FollowDetailActivity.class);
        intent.putExtra("customer_id", item.getCustomer_id());
        intent.putExtra("type", 1);
        intent.putExtra("demand_id", item.getDemand_id());
        // canPre is false only for the first row; hasNext below is false only for the last, so
        // with 10 items pos 9 has no next.
        intent.putExtra("canPre", pos == 0 ? false : true);//判断是否可以向上
        intent.putExtra("pos", pos);

        if (isSearch) {

            intent.putExtra("is_search", isSearch);
            // The search words go under the extra name the caller gave in setSearchConditions.
            intent.putExtra(key, search_words);

        }

        if (mFilter != null) {
            intent.putExtra("is_filter", true);
            intent.putExtra("hide_sel_company", mFilter.getArea() == null ? "" : mFilter.getArea().getId());
            intent.putExtra("hid_start_time", mFilter.getCondition() != null ? mFilter.getCondition().getStartTime() : "");
            intent.putExtra("hid_end_time", mFilter.getCondition() != null ? mFilter.getCondition().getEndTime() : "");

            // lookself and bd carry the raw choice names here, not the 0/1 codes that onLoadData
            // sends.
            intent.putExtra("lookself", mFilter.getSelf());

            intent.putExtra("bd", mFilter.getBirth());

            String status = mFilter.getStatus();


            intent.putExtra("dt", !TextUtils.isEmpty(mFilter.getType()) && !mFilter.getType().equals("全部") ? MapUtils.getKey(mDebitFlowBeanFlowListRespon.getDemand_type(), mFilter.getType()) : "");
            intent.putExtra("filter_status", !TextUtils.isEmpty(status) && !status.equals("全部") ? (status.equals("跟进") ? "0" : status.equals("面谈") ? "1" : status.equals("签约") ? "2" : status.equals("风控") ? "3" : status.equals("成交") ? "4" : status.equals("结单") ? "5" : "6") : "");

        }

        intent.putExtra("hasNext", pos == (list.size() - 1) ? false : true);//判断是否可以下一个
        intent.putExtra("size", list.size());


        intent.putExtra("lock_demand", item.getDemand_templock());
        intent.putExtra("lock_customer", item.getCustomer_templock());
        intent.putExtra("status", item.getStatus());

        ((Activity) mContext).startActivityForResult(intent, 1);
    }


    private void setDemandList(List<String> list) {
        this.demand_list = list;

    }


    /**
     * Stores the search context that doRedirect forwards; key names the extra that carries
     * search_words.
     */
    public void setSearchConditions(boolean isSearch, String key, String search_words) {

        this.isSearch = isSearch;
        this.key = key;
        this.search_words = search_words;


    }


}
