/*
 * Minimal presenter contract with one data-loading entry point, extended by BaseListPresenter.
 */
package com.lorvira.yun.improve.base;

public interface BasePresenter {
    //加载数据
    void onLoadData();
}
