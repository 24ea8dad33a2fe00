/*
 * Run 500 ms after a load-more attempt past the last page, this turns load-more off on the refresh
 * layout and makes the tvBtm view visible.
 */
package com.lorvira.yun.activitys.forum

import android.view.View
import android.widget.TextView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.lorvira.yun.R

class LoadMoreDelayedTask(private val activity: FriendCircleActivity, private val layout: RefreshLayout) : Runnable {
    override fun run() {
        layout.setEnableLoadmore(false)
        activity.findViewById<TextView>(R.id.tvBtm).visibility = View.VISIBLE
    }
}
