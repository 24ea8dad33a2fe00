/*
 * Runs when a plain comment is accepted. It builds a local comment from the server's id, the sent
 * text, the stored user id and name, and empty receive fields, then appends it to the current
 * post's comment list. It then makes the row's comment block and list visible, updates that list,
 * clears the input and toggles the keyboard.
 */
package com.lorvira.yun.activitys.forum

import android.support.v7.widget.RecyclerView
import android.widget.EditText
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.Data
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.lorvira.yun.beans.LoginBean
import com.lorvira.yun.utils.SPUtils

class PlainCommentSuccess(private val sendAction: CommentSendAction, private val content: String) : (Data, String) -> Unit {

    override fun invoke(data: Data, msg: String) {
        val activity = sendAction.activity
        val comment = DynamicList.ListBean.CommentListBean()
        comment.also {
            it.content = content
            it.id = data.id
            it.receive_realname = ""
            it.receive_userid = ""
            it.user_id = SPUtils.getString(activity, LoginBean.USER_ID, "")
            it.realname = SPUtils.getString(activity, "LoginBean.realname", "")
        }
        activity.currentItem.comment_list.add(comment)
        // The row is found in rvCircle by currentPos, which the comment button tap set. showIfNot
        // is needed because the block and list are gone when the post had no agrees or comments.
        activity.showIfNot(activity.child(activity.ca(activity.findViewById<RecyclerView>(R.id.rvCircle), activity.currentPos), R.id.llComment))
        val rvComment = activity.child(activity.ca(activity.findViewById<RecyclerView>(R.id.rvCircle), activity.currentPos), R.id.rvComment) as RecyclerView
        activity.showIfNot(rvComment)
        activity.update(activity.child(activity.ca(activity.findViewById<RecyclerView>(R.id.rvCircle), activity.currentPos), R.id.rvComment) as RecyclerView)
        activity.findViewById<EditText>(R.id.etComment).setText("")
        activity.toggleKeyboard(activity)
    }
}
