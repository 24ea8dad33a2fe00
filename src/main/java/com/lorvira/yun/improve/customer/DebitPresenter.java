/*
 * Loads the customer debit list from the server one page at a time and hands each page to the
 * view, either as a fresh first page or as a page to append. onRefreshing resets the page counter
 * to 1 and onLoadMore advances it, and both then call onLoadData, which builds the request from
 * the current filter or keyword. The request callbacks set the loading, network-error and no-data
 * states. doFilter and dosearch keep their input in fields, so it stays in effect for every later
 * page.
 */
package com.lorvira.yun.improve.customer;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.lorvira.yun.beans.CustomerDebitBean;
import com.lorvira.yun.beans.CustomerDebitListBean;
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

public class DebitPresenter implements DebitContract.Presenter {
    private DebitContract.View mView;
    private Context mContext;
    private ListFilter mFilter;
    /**
     * This is the page number sent as "p". It starts at 0, so a load made before any refresh or
     * load-more asks for page 0, and onResult handles a this_page of 0 the same as page 1.
     */
    private int pageSize = 0;
    public CustomerDebitListBean mCustomerDebitListBean;
    private List<CustomerDebitBean> mList;
    public static final String ref_debit_filter = "ref_debit_filter";
    private BaseContract.EmptyView mEmptyView;
    private String key_words;


    public DebitPresenter(Context context, DebitContract.View view, BaseContract.EmptyView emptyView) {
        this.mView = view;
        this.mContext = context;
        mEmptyView=emptyView;
        this.mView.setPresenter(this);
    }

    public DebitPresenter(Context context, DebitContract.View view,String key_words, BaseContract.EmptyView emptyView) {
        this.mView = view;
        this.mContext = context;
        this.key_words=key_words;
        mEmptyView=emptyView;
        this.mView.setPresenter(this);
    }
    @Override
    public void onLoadData() {
        // Calls with 1 are made when a state begins (loading, offline, empty list) and calls with
        // 2 when it ends.
        mEmptyView.showLoading(1);
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mEmptyView.showLoading(2);
            mEmptyView.showNetError(1);
            // Rolls back the page that onLoadMore advanced, so the same page is asked for next
            // time. For example, a failed load-more from 2 to 3 leaves pageSize at 2, while page 1
            // is never lowered.
            if (pageSize > 1) {
                pageSize--;
            }
        } else {
            mEmptyView.showNetError(2);
            HashMap<String, String> map = MapUtils.getMap(mContext);
            // A filter that has been set takes precedence: its fields are sent, and key_words is
            // ignored even if dosearch was called later.
            if (mFilter != null) {
                map.put("hide_sel_company", mFilter.getArea() == null ? "" : mFilter.getArea().getId());

                String start_time = mFilter.getCondition() != null ? SDFUtils.sdfYMD.format(mFilter.getCondition().getStartTime()) : "";
                map.put("hid_start_time", TextUtils.isEmpty(start_time) ? "" : start_time);
                String end_time = mFilter.getCondition() != null ? SDFUtils.sdfYMD.format(mFilter.getCondition().getEndTime()) : "";
                map.put("hid_end_time", TextUtils.isEmpty(end_time) ? "" : end_time);

                // The literal 全部 (all) maps to "0", any other value to "1", and an unset value is
                // sent as "0".
                String mself = TextUtils.isEmpty(mFilter.getSelf()) ? "" : (mFilter.getSelf().equals("全部") ? "0" : "1");
                map.put("lookself", TextUtils.isEmpty(mself) ? "0" : mself);

                String birth = TextUtils.isEmpty(mFilter.getBirth()) ? "" : (mFilter.getBirth().equals("全部") ? "0" : "1");
                map.put("bd", TextUtils.isEmpty(birth) ? "0" : birth);
            } else if (!TextUtils.isEmpty(key_words)){
                map.put("wd", key_words);
            }
            map.put("p", String.valueOf(pageSize));
            new NetWork(mContext, Constants.CUSTOMER_DEBIT_LIST, map, false, new ResultCallback<CustomerDebitListBean>() {

                @Override
                public void onError(String msg) {
                    if (pageSize > 1) {
                        pageSize--;
                    }
                    mEmptyView.showLoading(2);
                }

                @Override
                public void onResult(CustomerDebitListBean response) {
                    mEmptyView.showLoading(2);
                    mView.showNoDataError(2);
                    mCustomerDebitListBean = response;
                    // A null response only hides the spinner and the no-data view, and leaves the
                    // list as it was.
                    if (response != null) {
                        List<CustomerDebitBean> list = response.getList();
                        // mList is rebuilt on each response, so the view receives only this page's
                        // items.
                        mList = new ArrayList<CustomerDebitBean>();
                        int this_page = response.getThisPage();
                        int count_page = response.getCountPage();

                        if (null != list && list.size() > 0) {
                            mList.addAll(list);
                        }
                        // Page 1 or 0 counts as a refresh: the list scrolls to the top and is
                        // replaced. More pages remain when count_page > this_page, so page 2 of 5
                        // passes true and page 5 of 5 passes false.
                        if (this_page == 1 || this_page == 0) {
                            if (mList.size() == 0) {
                                mView.showNoDataError(1);
                            }
                            mView.setSelection(0);
                            mView.onRefreshSuccess(mList, count_page <= this_page ? false : true);
                        } else {
                            mView.onLoadMoreSuccess(mList, count_page <= this_page ? false : true);
                        }
                    }
                }

                @Override
                public void onStatus(String result, String code, String msg) {
                    // Shows msg as a toast, then hides the spinner and rolls the page back like
                    // onError.
                    Common.toast(mContext,msg);
                    mEmptyView.showLoading(2);
                    if (pageSize > 1) {
                        pageSize--;
                    }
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
        pageSize++;
        onLoadData();
    }

    @Override
    public void doFilter(ListFilter filter) {
        mFilter = filter;
        // The filter is saved as JSON under ref_debit_filter only when it has a title, but it is
        // applied either way. filter must not be null, because getTitle is called on it.
        if (!TextUtils.isEmpty(filter.getTitle())) {
            Gson gson = new Gson();
            String json_str = gson.toJson(mFilter).toString();
            SPUtils.saveString(mContext, ref_debit_filter, json_str);
        }
        onRefreshing();
    }

    @Override
    public void initFilter(final View view) {

    }

    @Override
    public void dosearch(String key_word) {
        // Setting a keyword resets paging to page 1, but the keyword is not sent while mFilter is
        // non-null.
        this.key_words=key_word;
        onRefreshing();
    }
}
