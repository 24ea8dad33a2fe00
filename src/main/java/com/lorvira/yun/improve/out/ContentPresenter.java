/*
 * Loads a paged list of GoOutBean items for a contract view. onRefreshing sets the page to 1 and
 * onLoadMore advances it, then both call onLoadData. onLoadData checks connectivity, posts the
 * page and optional keyword to GO_OUT_LIST, and passes the reply to the view as either a refresh
 * or an append. The page counter is the only paging state, and a failed load-more steps it back so
 * a retry asks for the same page again.
 */
package com.lorvira.yun.improve.out;

import android.content.Context;
import android.view.View;

import com.lorvira.yun.beans.GoOutBean;
import com.lorvira.yun.beans.GoOutListBean;
import com.lorvira.yun.beans.ListFilter;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContentPresenter implements ContentContract.Presenter {
    private Context mContext;
    private BaseContract.EmptyView mEmptyView;
    private ContentContract.View mView;
    private List<GoOutBean> mList;
    /**
     * Page number sent as "p"; it stays 0 until onRefreshing or onLoadMore changes it, and
     * responses never update it.
     */
    private int pageSize;
    /**
     * Optional search keyword; when it is null or empty, no "keyword" parameter is sent.
     */
    private String key_words;

    public ContentPresenter(Context context, ContentContract.View view, BaseContract.EmptyView emptyView) {
        mContext = context;
        mView = view;
        mEmptyView = emptyView;
        mView.setPresenter(this);
    }

    public ContentPresenter(Context context, ContentContract.View view, String key_words, BaseContract.EmptyView emptyView) {
        mContext = context;
        mView = view;
        mEmptyView = emptyView;
        this.key_words = key_words;
        mView.setPresenter(this);
    }

    @Override
    public void onLoadData() {
        mEmptyView.showLoading(1);
        // Captured so each callback rolls back exactly the page this request asked for.
        final int requestPage = pageSize;
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            rollbackPage(requestPage);
            mEmptyView.showLoading(2);
            mEmptyView.showNetError(1);
            return;
        } else {
            mEmptyView.showNetError(2);
        }

        HashMap<String, String> map = MapUtils.getMap(mContext);
        map.put("p", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(key_words)) {
            map.put("keyword", key_words);
        }
        new NetWork(mContext, Constants.GO_OUT_LIST, map, false, new ResultCallback<GoOutListBean>() {
            @Override
            public void onError(String msg) {
                rollbackPage(requestPage);
                mEmptyView.showLoading(2);
            }

            @Override
            public void onResult(GoOutListBean response) {
                mEmptyView.showLoading(2);
                mView.showNoDataError(2);
                if (response != null) {
                    List<GoOutBean> list = response.getList();
                    int thisPage = response.getThisPage();
                    int countPage = response.getCountPage();

                    // Each response builds a fresh list, so onLoadMoreSuccess receives only the
                    // new page's items, not an accumulated list.
                    mList = new ArrayList<>();
                    if(list != null && list.size() > 0){
                        mList.addAll(list);
                    }


                    // Page 0 or 1 counts as a first page and replaces the list. More pages exist
                    // only while thisPage < countPage, so thisPage 2 of countPage 2 reports none
                    // left.
                    if (thisPage == 1 || thisPage == 0) {
                        if (mList.size() == 0) {
                            mView.showNoDataError(1);
                        }
                        mView.onRefreshSuccess(mList, thisPage >= countPage ? false : true);
                        mView.setSelection(0);
                    } else {
                        mView.onLoadMoreSuccess(mList, thisPage >= countPage ? false : true);
                    }

                }

            }

            @Override
            public void onStatus(String result, String code, String msg) {
                Common.toast(mContext, msg);
                rollbackPage(requestPage);
                mEmptyView.showLoading(2);
            }
        });

    }

    /**
     * Example: a load-more takes pageSize from 3 to 4 and fails, so it returns to 3. Page 1 is
     * never rolled back, and neither is a page that pageSize has already moved past.
     */
    private void rollbackPage(int page) {
        if (page > 1 && pageSize == page) {
            pageSize = page - 1;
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
    public void doFilter(ListFilter listFilter) {

    }

    @Override
    public void initFilter(View headView) {

    }

    /**
     * Restarts from page 1 with the new keyword.
     */
    public void doSearch(String key_words) {
        this.key_words = key_words;
        onRefreshing();
    }
}
