/*
 * Toggles the client-situation text between its full and shortened forms, using the current text
 * of the More/Collapse label as the only state.
 */
package com.lorvira.yun.activitys.forum

import android.widget.TextView
import com.yuyh.easyadapter.recyclerview.EasyRVHolder
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.DynamicList

/**
 * 点击更多[收起]客户情况
 */
class ClientSituationToggle(private val tvMore: TextView, private val holder: EasyRVHolder, private val item: DynamicList.ListBean) : () -> Unit {
    override fun invoke() {
        if (tvMore.text.toString() == "更多") {
            tvMore.text = "收起"
            holder.setText(R.id.tvKHQK, "客户情况：${item.client_situation}")
        } else {
            tvMore.text = "更多"
            // The collapsed form keeps the first 64 characters, so a 100-character text shows
            // characters 0 to 63 followed by "...".
            holder.setText(R.id.tvKHQK, "客户情况：${item.client_situation.substring(0, 64)}...")
        }
    }
}
