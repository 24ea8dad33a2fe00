/*
 * Drives a paged list of WorkedBean records fetched from a url given by the caller, used either as
 * a filtered listing or as a keyword search. The view calls onRefreshing, onLoadMore, doFilter or
 * doSearch. Each of these sets the shared pageSize, mFilter or key_words and then ends in
 * onLoadData, which builds the request map and returns results through onRefreshSuccess or
 * onLoadMoreSuccess. A failed or skipped request rolls pageSize back, so the next load more asks
 * for the same page again. doRedirect opens the detail screen with a status extra chosen from the
 * same url.
 */
package com.lorvira.yun.improve.station.worked;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.lorvira.yun.activitys.request_leave.LeaveDetailActivity;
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

public class WorkedPresenter implements WorkedContract.Presenter {
    private Context mContext;
    private WorkedContract.View mView;
    private BaseContract.EmptyView mEmptyView;

    /**
     * Holds the page number sent as "p", not a page size. Only onLoadMore raises it, a failed
     * load more lowers it back, and otherwise only onRefreshing resets it to 1.
     */
    private int pageSize = 1;
    /**
     * Last response from onResult, replaced on every result, including a null one.
     */
    public WorkedListRespon listRespon;
    /**
     * One instance reused for every response: it is cleared and refilled with only that response's
     * items, so it never accumulates pages.
     */
    private List<WorkedBean> mList;
    private ListFilter mFilter;
    private String url;
    private String key_words;

    /**
     * Keys under which doFilter stores the filter JSON through SPUtils, for the HOLIDAY_COPY and
     * HOLIDAY_FROM urls respectively.
     */
    public static final String ref_leave_copy = "ref_leave_copy";
    public static final String ref_leave_from = "ref_leave_from";

    /**
     * setPresenter runs during construction, so the view must be ready to accept it here. This
     * form leaves key_words null, so no keys parameter is sent until doSearch.
     */
    public WorkedPresenter(Context context, WorkedContract.View view, String url, BaseContract.EmptyView emptyView) {
        this.mContext = context;
        this.mView = view;
        this.url = url;
        mView.setPresenter(this);
        mList = new ArrayList<>();
        mEmptyView = emptyView;
    }

    /**
     * Starts with a search term, which onLoadData sends as keys as long as no filter has been set.
     */
    public WorkedPresenter(Context context, WorkedContract.View view, String url, String key_words, BaseContract.EmptyView emptyView) {
        this.mContext = context;
        this.mList = new ArrayList<>();
        this.mView = view;
        this.url = url;
        this.key_words = key_words;
        mEmptyView = emptyView;
        mView.setPresenter(this);
    }

    @Override
    public void onLoadData() {
        mEmptyView.showLoading(1);
        // Captures the page this request is for, so the callbacks roll back only that page and not
        // one changed by a later call.
        final int page = pageSize;
        // With no network no request is made, and the load more bump is undone so that retrying
        // asks for the same page.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            rollBackPage(page);
            mEmptyView.showLoading(2);
            mEmptyView.showNetError(1);
            Common.toast(mContext, "当前无网络");
            return;
        }
        mEmptyView.showNetError(2);
        HashMap<String, String> map = MapUtils.getMap(mContext);
        map.put("p", String.valueOf(pageSize));
        // The filter takes priority over the search term: once doFilter has set mFilter, keys is
        // never sent, even after doSearch.
        if (mFilter != null) { //筛选
            String str_final_result;
            // Maps the result label to a code. An empty label or the all label sends an empty
            // string, the three known labels send 0, 1 and 2, and any other non-empty label falls
            // through to 3.
            if (TextUtils.isEmpty(mFilter.getResult()) || mFilter.getResult().equals("全部")) {
                str_final_result = "";
            } else if (mFilter.getResult().equals("未通过")) {
                str_final_result = "0";
            } else if (mFilter.getResult().equals("通过")) {
                str_final_result = "1";
            } else if (mFilter.getResult().equals("处理中")) {
                str_final_result = "2";
            } else {
                str_final_result = "3";
            }
            map.put("final_result", str_final_result);
            // The condition's times are read as epoch milliseconds and formatted with sdfYMD. With
            // no condition, day_start and day_end are both sent empty.
            String day_start = mFilter.getCondition() != null ?
                    SDFUtils.sdfYMD.format(new java.util.Date(mFilter.getCondition().getStartTime())) : "";
            map.put("day_start", TextUtils.isEmpty(day_start) ? "" : day_start);
            String day_end = mFilter.getCondition() != null ?
                    SDFUtils.sdfYMD.format(new java.util.Date(mFilter.getCondition().getEndTime())) : "";
            map.put("day_end", TextUtils.isEmpty(day_end) ? "" : day_end);
        } else if (!TextUtils.isEmpty(key_words))  //搜索
            map.put("keys", key_words);
        new NetWork(mContext, url, map, false, new ResultCallback<WorkedListRespon>() {
            @Override
            public void onError(String msg) {
                rollBackPage(page);
                mEmptyView.showLoading(2);
            }

            @Override
            public void onResult(WorkedListRespon response) {
                mEmptyView.showLoading(2);
                mView.showNoDataError(2);
                listRespon = response;
                // Cleared before the null check, so a null response empties mList but calls
                // neither success method.
                mList.clear();
                if (response != null) {
                    List<WorkedBean> list = response.getList();
                    SpageBean spage = response.getSpage();
                    if (list != null && list.size() > 0) mList.addAll(list);
                    //刷新或加载更多 调用
                    if (spage.getNowPage() == 1) {
                        if (mList.size() == 0) mView.showNoDataError(1);
                        mView.setSelection(0);
                        // hasMore is true only while nowPage is below totalPages. For example,
                        // page 2 of 3 gives true, and page 3 of 3 gives false.
                        mView.onRefreshSuccess(mList, spage.getNowPage() >= spage.getTotalPages() ? false : true);
                    } else
                        mView.onLoadMoreSuccess(mList, spage.getNowPage() >= spage.getTotalPages() ? false : true);
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                rollBackPage(page);
                mEmptyView.showLoading(2);
            }
        });
    }

    @Override
    public void onRefreshing() {
        Logger.d("onRefreshing");
        this.pageSize = 1;
        onLoadData();
    }


    @Override
    public void onLoadMore() {
        this.pageSize = ++pageSize;
        onLoadData();
    }

    /**
     * Undoes one load more step, but only when the failed request was past page 1 and nothing has
     * changed pageSize since. Example: load more moves pageSize to 3, the request fails, and
     * pageSize returns to 2; if a refresh had already reset it to 1, it stays 1.
     */
    private void rollBackPage(int page) {
        if (page > 1 && pageSize == page) pageSize = page - 1;
    }

    /**
     * @param inputs 过滤查询条件
     */
    @Override
    public void doFilter(ListFilter inputs) {
        mFilter = inputs;
        // The JSON is saved only for the two holiday urls; any other url keeps the filter in
        // memory only. Either way the list reloads from page 1.
        String json_str = new Gson().toJson(inputs).toString();
        if (!TextUtils.isEmpty(url)) {
            if (url.equals(Constants.HOLIDAY_COPY))
                SPUtils.saveString(mContext, ref_leave_copy, json_str);
            else if (url.equals(Constants.HOLIDAY_FROM))
                SPUtils.saveString(mContext, ref_leave_from, json_str);
        }
        onRefreshing();
    }

    @Override
    public void initFilter(View filterView) {

    }

    @Override
    public void doRedirect(WorkedBean bean) {
        // status stays null when url matches neither holiday constant, so the detail screen then
        // receives a null status extra.
        String status = null;
        if (url.equals(Constants.HOLIDAY_COPY)) status = "4";
        else if (url.equals(Constants.HOLIDAY_FROM)) status = "1";
        mContext.startActivity(new Intent(mContext, LeaveDetailActivity.class)
                .putExtra("status", status).putExtra("record_id", bean.getId()));
    }

    /**
     * Stores the term and reloads from page 1. While a filter is set, the term is held but not
     * sent.
     */
    public void doSearch(String words) {
        this.key_words = words;
        onRefreshing();
    }

}
