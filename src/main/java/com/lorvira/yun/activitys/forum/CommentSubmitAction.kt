/*
 * Submits the text typed in the comment box for the current post and adds the new comment to the
 * screen without reloading. Empty input does nothing. For a plain comment, the entry goes into the
 * activity's commentList with blank receiver fields. In feedback mode, it goes into
 * currentItem.comment_list, and the receiver id and name are also sent. Both paths build the entry
 * from the typed text, the id in the response, and the user id and name read through SPUtils. Both
 * then post UPDATE and call toggleKeyboard.
 */
package com.lorvira.yun.activitys.forum

import android.os.Message
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.Data
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.lorvira.yun.beans.LoginBean
import com.lorvira.yun.net.OK
import com.lorvira.yun.utils.SPUtils
import org.greenrobot.eventbus.EventBus

internal class CommentSubmitAction(val activity: MessageDetailActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            // The text is read before the box is cleared below, so both the request and the new
            // entry still carry it.
            val content = findViewById<EditText>(R.id.etComment1).text.toString()
            if (content.isNotEmpty()) {
                findViewById<EditText>(R.id.etComment1).text.clear()//清空文字
                // The input area is hidden before the request is sent, and neither callback shows
                // it again.
                invisible(findViewById<FrameLayout>(R.id.flInput1))//隐藏Viewgroup
                if (!isFeedback) {
                    postReq(OK<Data>(), Data::class.java, COMMENT, { data, _ ->
                        val it = DynamicList.ListBean.CommentListBean()
                        it.content = content
                        it.id = data.id
                        it.receive_realname = ""
                        it.receive_userid = ""
                        it.user_id = SPUtils.getString(activity, LoginBean.USER_ID, "")
                        it.realname =
                                SPUtils.getString(activity, "LoginBean.realname", "")
                        commentList.add(it)
                        showIfNot(findViewById<LinearLayout>(R.id.llComment1))
                        showIfNot(findViewById<RecyclerView>(R.id.rvComment1))
                        // The divider line1 is shown only if callList already has entries.
                        if (callList.size != 0) {
                            show(findViewById(R.id.line1))
                        }
                        adapter.notifyDataSetChanged()
                        EventBus.getDefault()
                                .post(Message.obtain().setWhat(UPDATE))
                        activity.toggleKeyboard(activity)
                    }, { _, msg -> toast(msg) },
                            "trends_id", currentItem.id,
                            "content", content)
                } else {
                    postReq(OK<Data>(), Data::class.java, COMMENT, { data, _ ->
                        val it = DynamicList.ListBean.CommentListBean()
                        it.content = content
                        it.id = data.id
                        it.receive_realname = receive_realname
                        it.receive_userid = receive_userid
                        it.user_id = SPUtils.getString(activity, LoginBean.USER_ID, "")
                        it.realname =
                                SPUtils.getString(activity, "LoginBean.realname", "")
                        // This path adds the entry to currentItem.comment_list rather than
                        // commentList, and it notifies the rvComment1 adapter directly.
                        currentItem.comment_list.add(it)
                        EventBus.getDefault()
                                .post(Message.obtain().setWhat(UPDATE))
                        findViewById<RecyclerView>(R.id.rvComment1).adapter.notifyDataSetChanged()
                        activity.toggleKeyboard(activity)
                    }, { _, msg -> toast(msg) },
                            "trends_id", currentItem.id,
                            "content", content,
                            "receive_userid", receive_userid,
                            "receive_realname", receive_realname)
                }
            }
        }
    }
}
