/*
 * Runs when a reply is accepted. It builds a local comment carrying the server's id, the sent
 * text, the stored user id and name, and the receiver taken from the activity's receive_ fields.
 * It then appends the comment to the current post, updates that row's comment list, clears the
 * input and toggles the keyboard.
 */
package com.lorvira.yun.activitys.forum

import android.support.v7.widget.RecyclerView
import android.widget.EditText
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.Data
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.lorvira.yun.beans.LoginBean
import com.lorvira.yun.utils.SPUtils

class ReplyCommentSuccess(private val sendAction: CommentSendAction, private val content: String) : (Data, String) -> Unit {

    override fun invoke(data: Data, msg: String) {
        val activity = sendAction.activity
        val comment = DynamicList.ListBean.CommentListBean()
        comment.also {
            it.content = content
            it.id = data.id
            it.receive_realname = activity.receive_realname
            it.receive_userid = activity.receive_userid
            it.user_id = SPUtils.getString(activity, LoginBean.USER_ID, "")
            it.realname = SPUtils.getString(activity, "LoginBean.realname", "")
        }
        activity.currentItem.comment_list.add(comment)
        // Unlike the plain case, nothing is made visible here. A reply starts from tapping an
        // existing comment, so the row's comment list is already shown.
        activity.update(activity.child(activity.ca(activity.findViewById<RecyclerView>(R.id.rvCircle), activity.currentPos), R.id.rvComment) as RecyclerView)
        activity.findViewById<EditText>(R.id.etComment).setText("")
        activity.toggleKeyboard(activity)
    }
}
