/*
 * View contract for list screens, typed by presenter and item type M, that receives refresh and
 * load-more results with a haveNext flag.
 */
package com.lorvira.yun.improve.base;

import java.util.List;

public interface BaseListView<Presenter extends BaseListPresenter,M> extends BaseView<Presenter> {
    //---回调刷新结果---//
    void onRefreshSuccess(List<M> data,boolean haveNext);
    //---回调加载更多结果---//
    void onLoadMoreSuccess(List<M> data,boolean haveNext);
}
