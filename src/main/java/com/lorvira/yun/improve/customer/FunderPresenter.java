/*
 * Loads the funder customer list one page at a time and feeds each page to the list view.
 * onRefreshing sets the page to 1 and onLoadMore increments it, and both call onLoadData, which
 * sends the page plus either the filter fields or the search keyword. The request callbacks set
 * the loading, network-error and no-data states, and roll the page back on any failure. doFilter
 * always saves the filter as JSON through SPUtils before refreshing.
 */
package com.lorvira.yun.improve.customer;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorvira.yun.beans.CustomerFunderBean;
import com.lorvira.yun.beans.CustomerFunderListBean;
import com.lorvira.yun.beans.ListFilter;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.contants.Constants;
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

public class FunderPresenter implements FunderContract.Presenter {

    private FunderContract.View mView;
    private ListFilter mFilter;
    /**
     * This is the page number sent as "p". It starts at 1, so the first load asks for page 1 even
     * without onRefreshing.
     */
    private int pageSize = 1;
    public CustomerFunderListBean mCustomerFunderListBean;
    private List<CustomerFunderBean> mList;
    public static final String ref_funder_filter = "ref_funder_filter";
    private Context mContext;
    private BaseContract.EmptyView mEmptyView;
    private String key_words;

    public FunderPresenter(Context mContext, FunderContract.View view, BaseContract.EmptyView emptyView) {
        this.mContext = mContext;
        this.mView = view;
        mEmptyView = emptyView;
        this.mView.setPresenter(this);
    }

    public FunderPresenter(Context mContext, FunderContract.View view, String key_words, BaseContract.EmptyView emptyView) {
        this.mContext = mContext;
        this.mView = view;
        this.key_words = key_words;
        mEmptyView = emptyView;
        this.mView.setPresenter(this);
    }
    @Override
    public void onLoadData() {
        mEmptyView.showLoading(1);
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mEmptyView.showLoading(2);
            mEmptyView.showNetError(1);
            // Unlike the debit list, going offline here also shows a toast.
            Common.toast(mContext, "当前无网络");
            if (pageSize > 1) pageSize--;
        } else {
            mEmptyView.showNetError(2);
            HashMap<String, String> map = MapUtils.getMap(mContext);
            // The filter fields win over the keyword: blur_words is sent only while no filter has
            // been set.
            if (mFilter != null) {
                map.put("hide_sel_company", mFilter.getArea() == null ? "" : mFilter.getArea().getId());

                String start_time = mFilter.getCondition() != null ? SDFUtils.sdfYMD.format(mFilter.getCondition().getStartTime()) : "";
                map.put("day_start", TextUtils.isEmpty(start_time) ? "" : start_time);
                String end_time = mFilter.getCondition() != null ? SDFUtils.sdfYMD.format(mFilter.getCondition().getEndTime()) : "";
                map.put("day_end", TextUtils.isEmpty(end_time) ? "" : end_time);

                // The literal 全部 (all) maps to "0" and anything else to "1". An unset value is
                // sent as an empty string, not "0".
                String mself = TextUtils.isEmpty(mFilter.getSelf()) ? "" : (mFilter.getSelf().equals("全部") ? "0" : "1");
                map.put("self_id", TextUtils.isEmpty(mself) ? "" : mself);

                String birth = TextUtils.isEmpty(mFilter.getBirth()) ? "" : (mFilter.getBirth().equals("全部") ? "0" : "1");
                map.put("today", TextUtils.isEmpty(birth) ? "" : birth);

            } else if (!TextUtils.isEmpty(key_words)){
                map.put("blur_words", key_words);
            }
            map.put("p", String.valueOf(pageSize));
            new NetWork(mContext, Constants.CUSTOMER_FUNDER_LIST, map, false, new ResultCallback<CustomerFunderListBean>() {

                @Override
                public void onError(String msg) {
                    mEmptyView.showLoading(2);
                    if (pageSize > 1) pageSize--;
                }

                @Override
                public void onResult(CustomerFunderListBean response) {
                    mEmptyView.showLoading(2);
                    mView.showNoDataError(2);
                    mCustomerFunderListBean = response;
                    if (response != null) {
                        List<CustomerFunderBean> list = response.getList();
                        // mList is rebuilt on each response and holds only this page's items.
                        mList = new ArrayList<CustomerFunderBean>();
                        int this_page = response.getThisPage();
                        int count_page = response.getCountPage();

                        if (null != list && list.size() > 0) {
                            mList.addAll(list);
                        }
                        // Only page 1 is treated as a refresh; any other this_page, including 0,
                        // goes to onLoadMoreSuccess. More pages remain when count_page >
                        // this_page, so page 3 of 3 gives false.
                        if (this_page == 1) {
                            if (mList.size() == 0) {
                                mView.showNoDataError(1);
                            }
                            mView.setSelection(0);
                            mView.onRefreshSuccess(mList, count_page <= this_page ? false : true);
                        } else {
                            mView.onLoadMoreSuccess(mList, count_page <= this_page ? false : true);
                        }
                    } else {
                        // A null response is shown as the no-data state.
                        mView.showNoDataError(1);
                    }
                }

                @Override
                public void onStatus(String result, String code, String msg) {
                    // Shows msg as a toast, then hides the spinner and rolls the page back like
                    // onError.
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    mEmptyView.showLoading(2);
                    if (pageSize > 1) pageSize--;
                }
            });
        }
    }

    @Override
    public void onRefreshing() {
        pageSize = 1;
        onLoadData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request. onError, onStatus and the offline branch roll it back.
        pageSize++;
        onLoadData();
    }

    @Override
    public void doFilter(ListFilter filter) {
        // The filter is saved under ref_funder_filter every time, with or without a title, and the
        // list then restarts from page 1.
        mFilter = filter;
        Gson gson = new Gson();
        String json_str = gson.toJson(mFilter).toString();
        SPUtils.saveString(mContext, ref_funder_filter, json_str);
        onRefreshing();
    }

    @Override
    public void initFilter(final View view) {

    }

    @Override
    public void dosearch(String key_word) {
        // The keyword resets paging to page 1, but it is not sent while mFilter is set.
        this.key_words=key_word;
        onRefreshing();
    }
}
