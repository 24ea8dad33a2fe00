package com.lorvira.yun.improve.base;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Every view also receives pull-to-refresh and load-more callbacks, because it extends
 * OnRefreshLoadmoreListener. The show methods take 1 to show and 0 to hide.
 */
public interface BaseView<T extends BasePresenter> extends OnRefreshLoadmoreListener {

    /**
     * Sets the presenter.
     * 讲presenter注入到view
     *
     * @param presenter the presenter
     */
    void setPresenter(T presenter);

    /**
     * Show loading.
     * 显示loadding,0是隐藏,1是显示
     *
     * @param isShow the is show
     */
    void showLoading(int isShow);

    /**
     * Show no net error.
     * 显示无网络
     * 0是隐藏,1是显示
     *
     * @param isShow the is show
     */
    void showNoNetError(int isShow);

    /**
     * Show no data error.
     * 显示无数据情况
     * 0是隐藏,1是显示
     *
     * @param isShow the is show
     */
    void showNoDataError(int isShow);
}
