/*
 * Asks for confirmation in a DeleteDialog and, once confirmed, deletes one dynamic on the server
 * by its id, then removes it from the activity's list.
 */
package com.lorvira.yun.activitys.forum

import android.support.v7.widget.RecyclerView
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.Data
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.lorvira.yun.net.OK

/**
 * 弹出删除框，确认后删除该条动态
 */
class DynamicDeleteAction(private val activity: FriendCircleActivity, private val pos: Int, private val item: DynamicList.ListBean) :
        () -> Unit {
    override fun invoke() {
        val dialog = DeleteDialog(activity).apply { show() }
        activity.click(dialog.dialogView.findViewById(R.id.tvCancel)) {
            dialog.dismiss()
        }
        activity.click(dialog.dialogView.findViewById(R.id.tvConfirm)) {
            // Only on success does the item at pos leave the activity list and the rvCircle
            // adapter refresh. Either outcome closes the dialog.
            activity.postReq(OK<Data>(), Data::class.java, DELETE_DYNAMIC, { _, _ ->
                activity.list.removeAt(pos)
                activity.findViewById<RecyclerView>(R.id.rvCircle).adapter.notifyDataSetChanged()
                dialog.dismiss()
            }, { _, msg ->
                activity.toast(msg)
                dialog.dismiss()
            }, "trends_id", item.id)
        }
    }
}
