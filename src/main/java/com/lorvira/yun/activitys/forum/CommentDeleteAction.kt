/*
 * Deletes the comment a popup menu was opened for, and updates the screen when the call returns.
 * The first callback removes the entry at menu.pos, refreshes the list, hides sections that are
 * now empty, posts UPDATE on the event bus and closes the popup. The second callback only toasts
 * the message.
 */
package com.lorvira.yun.activitys.forum

import android.os.Message
import android.support.v7.widget.RecyclerView
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.Data
import com.lorvira.yun.net.OK
import com.lorvira.yun.utils.PopupUtils
import org.greenrobot.eventbus.EventBus

internal class CommentDeleteAction(
        private val menu: CommentMenuAction,
        private val utils: PopupUtils) : () -> Unit {
    override fun invoke() {
        val activity = menu.activity
        /*删除回复*/
        activity.postReq(OK<Data>(), Data::class.java, COMMENT_DELETE, { _, _ ->
            activity.commentList.removeAt(menu.pos)
            menu.activity.findViewById<RecyclerView>(R.id.rvComment1).adapter.notifyDataSetChanged()
            // Both lists are empty, so nothing is left under the post and the bottom comment area
            // is hidden.
            if (activity.commentList.size == 0 && activity.callList.size == 0) {
                with(activity) { gone(menu.btmComment) }
            }
            // Only replies remain, so the divider above them is hidden; any exception from finding
            // or hiding the view is ignored.
            if (activity.callList.size != 0 && activity.commentList.size == 0) {
                try {
                    activity.gone(activity.findViewById(R.id.line))
                } catch (e: Exception) {
                }
            }
            with(activity) {
                EventBus.getDefault()
                        .post(Message.obtain().setWhat(UPDATE))
            }
            utils.dismiss()
        }, { _, msg ->
            activity.toast(msg)
        }, "id", menu.data.id)
    }
}
