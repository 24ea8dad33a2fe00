/*
 * Loads a paged list of WorkedBean records from Constants.MY_APPROVE_LIST with final_result fixed
 * at 1, narrowed by a date filter or else by a search term. The view drives it through
 * onRefreshing, onLoadMore, doFilter and dosearch, which set pageSize, mFilter or key_words and
 * then call onLoadData. The network callback decides from the server's page number whether to
 * report a refresh or a load more. Each skipped or failed request steps pageSize back by one while
 * it is above 1. doFilter persists the filter JSON under ref_myapprove_pending.
 */
package com.lorvira.yun.improve.station.working;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.lorvira.yun.beans.ListFilter;
import com.lorvira.yun.beans.SpageBean;
import com.lorvira.yun.beans.WorkedBean;
import com.lorvira.yun.beans.WorkedListRespon;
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

/**
 * 待审批--- P层
 */

public class PendingPresenter implements PendingContract.Presenter {
    private Context mContext;
    private PendingContract.View mView;
    private BaseContract.EmptyView mEmptyView;
    public static final String ref_myapprove_pending = "ref_myapprove_pending";
    private int pageSize = 1;
    /**
     * Replaced by a new list on each response, holding that page's items only.
     */
    private List<WorkedBean> mList;
    private ListFilter mFilter;
    private String key_words;

    /**
     * Calls setPresenter while constructing, so the view must already accept it. This form sends
     * no keys parameter until dosearch sets a term.
     */
    public PendingPresenter(Context context, PendingContract.View mView, BaseContract.EmptyView emptyView) {
        this.mContext = context;
        this.mView = mView;
        mView.setPresenter(this);
        mEmptyView = emptyView;
    }

    public PendingPresenter(Context context, PendingContract.View mView, String key_words, BaseContract.EmptyView emptyView) {
        this.mContext = context;
        this.mView = mView;
        this.key_words = key_words;
        mEmptyView = emptyView;
        mView.setPresenter(this);
    }

    @Override
    public void onLoadData() {
        mEmptyView.showLoading(1);
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mEmptyView.showLoading(2);
            mEmptyView.showNetError(1);
            // With no network, nothing is requested and the load more step is undone; pageSize
            // never drops below 1.
            if (pageSize > 1) pageSize--;
            return;
        }
        mEmptyView.showNetError(2);
        HashMap<String, String> map = MapUtils.getMap(mContext);
        // Status code differs from ApprovedPresenter, which asks the same url for 2,3.
        map.put("final_result", "1");
        map.put("p", String.valueOf(pageSize));
        // A non-null filter sends only day_start and day_end and suppresses keys, even if a term
        // was set.
        if (mFilter != null) {

            // Times are taken as epoch milliseconds for Date and formatted by sdfYMD; a null
            // condition sends both dates empty.
            String day_start = mFilter.getCondition() != null ?
                    SDFUtils.sdfYMD.format(new java.util.Date(mFilter.getCondition().getStartTime())) : "";
            map.put("day_start", TextUtils.isEmpty(day_start) ? "" : day_start);
            String day_end = mFilter.getCondition() != null ?
                    SDFUtils.sdfYMD.format(new java.util.Date(mFilter.getCondition().getEndTime())) : "";
            map.put("day_end", TextUtils.isEmpty(day_end) ? "" : day_end);
        } else if (!TextUtils.isEmpty(key_words))  //搜索
            map.put("keys", key_words);
        new NetWork(mContext, Constants.MY_APPROVE_LIST, map, false, new ResultCallback<WorkedListRespon>() {
            @Override
            public void onError(String msg) {
                mEmptyView.showLoading(2);
                // Decrements pageSize as it stands when the callback runs, not the page this
                // request asked for.
                if (pageSize > 1) pageSize--;
            }

            @Override
            public void onResult(WorkedListRespon response) {
                mEmptyView.showLoading(2);
                mView.showNoDataError(2);
                Logger.d(response);
                if (response != null) {
                    List<WorkedBean> list = response.getList();
                    SpageBean spage = response.getSpage();
                    // A new list each time, so the list given to the view is never cleared by the
                    // next response.
                    mList = new ArrayList<>();
                    if (list != null && list.size() > 0) mList.addAll(list);

                    //刷新或加载更多 调用
                    if (spage.getNowPage() == 1 || spage.getNowPage() == 0) {
                        if (mList.size() == 0) mView.showNoDataError(1);
                        mView.onRefreshSuccess(mList, spage.getNowPage() >= spage.getTotalPages() ? false : true);
                        mView.setSelection(0);
                    } else
                        mView.onLoadMoreSuccess(mList, spage.getNowPage() >= spage.getTotalPages() ? false : true);
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                Common.toast(mContext, msg);
                mEmptyView.showLoading(2);
                if (pageSize > 1) pageSize--;
            }
        });
    }

    @Override
    public void onRefreshing() {
        this.pageSize = 1;
        onLoadData();
    }

    @Override
    public void onLoadMore() {
        this.pageSize = ++pageSize;
        onLoadData();
    }

    @Override
    public void doFilter(ListFilter inputs) {
        mFilter = inputs;
        // Serialized with Gson and stored by SPUtils before reloading from page 1.
        String json_str = new Gson().toJson(mFilter).toString();
        SPUtils.saveString(mContext, ref_myapprove_pending, json_str);
        onRefreshing();
    }

    @Override
    public void initFilter(View filterView) {

    }

    /**
     * Stores the term and restarts at page 1; the term is not sent while a filter is set.
     */
    public void dosearch(String words) {
        key_words = words;
        onRefreshing();
    }
}
