/*
 * Handles a load-more pull on the feed. For example, with currentPage 3 and totalPage 3, the check
 * 4 > 3 ends the load and schedules LoadMoreDelayedTask. With currentPage 2, the page is
 * incremented first and page 3 is requested.
 */
package com.lorvira.yun.activitys.forum

import android.os.Handler
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener

class LoadMoreListener(private val activity: FriendCircleActivity) : OnLoadmoreListener {
    override fun onLoadmore(layout: RefreshLayout) {
        if (activity.currentPage + 1 > activity.totalPage) {
            layout.finishLoadmore()
            Handler().postDelayed(LoadMoreDelayedTask(activity, layout), 500L)
        } else {
            activity.presenter.reqDynamicListData(++activity.currentPage)
        }
    }
}
