/*
 * Loads the paged funder follow-up list from the server and hands each page to a list view, while
 * loading and network states go to a separate empty-state view. onRefreshing resets the page
 * counter to 1 and onLoadMore raises it. Both then call onLoadData, which builds the request from
 * the current filter, search words and page. Each response's status map is kept, so statusLisener
 * and later status filters can use it. doRedirect opens the detail screen with the tapped item,
 * its position in the list and the active filter and search conditions.
 */
package com.lorvira.yun.improve.follow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.lorvira.yun.activitys.follow_helper.FollowDetailActivity;
import com.lorvira.yun.beans.FlowListRespon;
import com.lorvira.yun.beans.FunderFlowBean;
import com.lorvira.yun.beans.ListFilter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Package com.lorvira.yun.improve.follow
 */
public class FunderPresenter implements FunderContarct.Presenter {
    /**
     * Preferences key under which doFilter stores the current filter as JSON.
     */
    public static final java.lang.String ref_flow_funder = "ref_flow_funder";
    private Context mContext;
    private FunderContarct.View mView;
    private BaseContract.EmptyView mEmptyView;


    /**
     * Page number sent as "p". It starts at 1 and onLoadMore raises it. It drops back by one, but
     * never below 1, when there is no network or a request fails, so the next load asks for the
     * same page again.
     */
    private int pageSize = 1;
    /**
     * Last non-null server response. Its status map is used to turn a filter's status label into a
     * request value, both in onLoadData and in doRedirect.
     */
    public FlowListRespon<FunderFlowBean> mFunderFlowBeanFlowListRespon;
    /**
     * Search words sent as "blur_words" when not empty. They come from the constructor or from
     * dosearch.
     */
    private String key_words;


    /**
     * Status map from the latest response; it is null until a response arrives.
     */
    private HashMap<java.lang.String, java.lang.String> list_staus;

    private ListFilter mFilter;
    private List<FunderFlowBean> mList;
    /**
     * Set together by setSearchConditions. When isSearch is true, doRedirect puts search_words
     * into the intent under the extra name held in key.
     */
    private java.lang.String key;
    private java.lang.String search_words;
    private boolean isSearch;

    public FunderPresenter(Context context, FunderContarct.View view, BaseContract.EmptyView emptyView) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
        mEmptyView = emptyView;
    }

    /**
     * Same as the first constructor, but also starts with search words, so the first load is
     * already filtered by them.
     */
    public FunderPresenter(Context context, FunderContarct.View view, java.lang.String key_words, BaseContract.EmptyView emptyView) {
        mContext = context;
        mView = view;
        this.key_words = key_words;
        mView.setPresenter(this);
        mEmptyView = emptyView;
    }


    @Override
    public void onLoadData() {
        // In SearchResultActivity's implementation, mode 1 starts the progress indicator and 2
        // stops it; showNetError(1) shows the retry view and 2 hides it.
        mEmptyView.showLoading(1);
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mEmptyView.showLoading(2);
            mEmptyView.showNetError(1);
            // Undoes onLoadMore's increment, so a later load-more asks for the same page.
            if (pageSize > 1) pageSize--;
            Common.toast(mContext, "当前无网络");
            return;
        }
        mEmptyView.showNetError(2);


        HashMap<java.lang.String, java.lang.String> map = MapUtils.getMap(mContext);

        if (null != mFilter) {
            map.put("hide_sel_company", null == mFilter.getArea() ? "" : mFilter.getArea().getId());
            // Start and end times are expected as decimal millisecond strings. They are parsed
            // with Long.valueOf and formatted as dates with sdfYMD.
            java.lang.String day_start = null != mFilter.getCondition() ? SDFUtils.sdfYMD.format(Long.valueOf(mFilter.getCondition().getStartTime())) : "";
            map.put("day_start", TextUtils.isEmpty(day_start) ? "" : day_start);
            java.lang.String day_end = null != mFilter.getCondition() ? SDFUtils.sdfYMD.format(Long.valueOf(mFilter.getCondition().getEndTime())) : "";
            map.put("day_end", TextUtils.isEmpty(day_end) ? "" : day_end);


            // "全部" maps to "0" and any other non-empty value to "1"; an empty value stays "". For
            // example, self "全部" gives self_id "0".
            java.lang.String self = TextUtils.isEmpty(mFilter.getSelf()) ? "" : mFilter.getSelf().equals("全部") ? "0" : "1";
            map.put("self_id", TextUtils.isEmpty(self) ? "" : self);
            java.lang.String today = TextUtils.isEmpty(mFilter.getBirth()) ? "" : mFilter.getBirth().equals("全部") ? "0" : "1";
            map.put("today", TextUtils.isEmpty(today) ? "" : today);
            java.lang.String status = mFilter.getStatus();
            // "全部" or empty sends an empty status. Any other label is passed through
            // MapUtils.getKey together with the last response's status map.
            map.put("status", TextUtils.isEmpty(status) ? "" : status.equals("全部") ? "" : MapUtils.getKey(mFunderFlowBeanFlowListRespon.getStatus_list(), status));

        }
        if (!TextUtils.isEmpty(key_words))
            map.put("blur_words", key_words);

        map.put("p", String.valueOf(pageSize));

        // Both the request and its callbacks use the same map and pageSize, so pageSize must not
        // change between building the map and the reply.
        new NetWork(mContext, Constants.FollowHelperZiFangList, map, false,
                new ResultCallback<FlowListRespon<FunderFlowBean>>() {
                    @Override
                    public void onError(java.lang.String msg) {
                        // Errors stop the indicator and step the page back. The list shown stays as
                        // it was.
                        if (pageSize > 1) pageSize--;
                        mEmptyView.showLoading(2);
                    }

                    @Override
                    public void onResult(FlowListRespon<FunderFlowBean> result) {
                        // A null reply keeps the previous response, so its status map stays
                        // usable.
                        if (null != result) mFunderFlowBeanFlowListRespon = result;
                        mEmptyView.showLoading(2);
                        mView.showNoDataError(2);

                        if (null != result) {
                            List<FunderFlowBean> list = result.getList();
                            int this_page = result.getThisPage();
                            int count_page = result.getCountPage();
                            // A fresh list holding only this page's items. The view gets it
                            // through either onRefreshSuccess or onLoadMoreSuccess.
                            mList = new ArrayList<>();
                            setStatusList(result.getStatus_list());
                            if (null != list && list.size() > 0) {
                                Logger.d(list);
                                mList.addAll(list);
                            }
                            // The server's this_page, not pageSize, chooses refresh or load-more.
                            // The more-pages flag is this_page < count_page, so page 2 of 3 gives
                            // true and page 3 of 3 gives false.
                            if (this_page == 1) {
                                if (mList.size() == 0)
                                    mView.showNoDataError(1);
                                mView.setSelection(0);
                                mView.onRefreshSuccess(mList, this_page < count_page);
                            } else {
                                mView.onLoadMoreSuccess(mList, this_page < count_page);
                            }

                        } else {
                            mView.showNoDataError(1);
                        }
                    }

                    @Override
                    public void onStatus(java.lang.String json, java.lang.String status, java.lang.String info) {
                        // Shows the server's info message and steps the page back in the same way
                        // as onError.
                        Common.toast(mContext, info);
                        if (pageSize > 1) pageSize--;
                        mEmptyView.showLoading(2);
                    }
                });
    }

    /**
     * Stores the status map for statusLisener and returns it.
     */
    private HashMap<java.lang.String, java.lang.String> setStatusList(HashMap<java.lang.String, java.lang.String> status_list) {
        return list_staus = status_list;
    }

    @Override
    public void onRefreshing() {
        pageSize = 1;
        onLoadData();
    }


    @Override
    public void onLoadMore() {
        ++pageSize;
        onLoadData();
    }

    @Override
    public void doFilter(ListFilter filter) {
        mFilter = filter;
        // The filter is saved as JSON under ref_flow_funder, then the list reloads from page 1.
        java.lang.String json_str = new Gson().toJson(mFilter).toString();
        SPUtils.saveString(mContext, ref_flow_funder, json_str);
        onRefreshing();
    }

    @Override
    public void initFilter(View v) {

    }

    @Override
    public java.lang.String statusLisener(java.lang.String status) {
        // Looks the value up in the latest status map and returns null before the first response.
        return null == list_staus ? null : list_staus.get(status);
    }

    @Override
    public void dosearch(java.lang.String words) {
        key_words = words;
        onRefreshing();
    }

    /**
     * pos must be a valid index into data. mContext must be an Activity, because the detail screen
     * is started for a result with request code 1.
     */
    @Override
    public void doRedirect(List<FunderFlowBean> data, int pos) {

        FunderFlowBean funderFlowBean = data.get(pos);

        Intent intent = new Intent(mContext, FollowDetailActivity.class);
        intent.putExtra("funder_id", funderFlowBean.getFunder_id());
        // Type 2 is sent with every funder item.
        intent.putExtra("type", 2);
        if (isSearch) {
            intent.putExtra(key, search_words);
            intent.putExtra("is_search", isSearch);
        }


        if (null != mFilter) {
            intent.putExtra("is_filter", true);
            intent.putExtra("hide_sel_company", mFilter.getArea() == null ? "" : mFilter.getArea().getId());
            // Unlike the request, these extras carry the raw start and end times instead of
            // formatted dates.
            intent.putExtra("day_start", null != mFilter.getCondition() ? mFilter.getCondition().getStartTime() : "");
            intent.putExtra("day_end", null != mFilter.getCondition() ? mFilter.getCondition().getEndTime() : "");
            intent.putExtra("self_id", mFilter.getSelf());
            intent.putExtra("today", mFilter.getBirth());
            intent.putExtra("filter_status", MapUtils.getKey(mFunderFlowBeanFlowListRespon.getStatus_list(), mFilter.getStatus()));
        }
        intent.putExtra("demand_id", funderFlowBean.getDemand_id());
        L.d("Test", "demand_id is " + funderFlowBean.getDemand_id());
        // The neighbour flags come from pos and the list size. With 5 items, pos 0 gives canPre
        // false and hasNext true, and pos 4 gives canPre true and hasNext false.
        intent.putExtra("canPre", pos != 0);
        intent.putExtra("pos", pos);
        intent.putExtra("hasNext", pos != data.size() - 1);
        intent.putExtra("size", data.size());
        intent.putExtra("status", funderFlowBean.getStatus());
        intent.putExtra("lock_demand", funderFlowBean.getDemand_templock());
        intent.putExtra("lock_customer", funderFlowBean.getCustomer_templock());

        ((Activity) mContext).startActivityForResult(intent, 1);
    }

    /**
     * Called by SearchResultActivity right after construction, with "blur_words" as the key.
     */
    public void setSearchConditions(boolean isSearch, java.lang.String key, java.lang.String search_words) {
        this.isSearch = isSearch;
        this.key = key;
        this.search_words = search_words;
    }

}
