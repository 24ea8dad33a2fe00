/*
 * Presenter contract for list screens that adds refresh, load-more and filter actions to
 * BasePresenter's onLoadData.
 */
package com.lorvira.yun.improve.base;

import android.view.View;

import com.lorvira.yun.beans.ListFilter;

public interface BaseListPresenter extends BasePresenter {
    //列表刷新事件
    void onRefreshing();

    // 加载更多
    void onLoadMore();

    void doFilter(ListFilter listFilter);

    void initFilter(View view);
}
