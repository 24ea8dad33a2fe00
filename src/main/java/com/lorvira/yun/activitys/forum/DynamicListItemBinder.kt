/*
 * Binds one post of the forum feed to its row. It fills in the post's loan fields, shows a delete
 * button on the user's own posts, builds the nested comment list, and wires up the agree (打call)
 * toggle and the comment and reply entry points. Taps on a comment or on the comment button write
 * currentPos, currentItem, isFeedback and the receive_ fields on the activity. CommentSendAction
 * and its success callbacks later read these to know what to send and which row to update. Agree
 * taps change item.agree_list in place and redraw this row's labels without rebinding it.
 */
package com.lorvira.yun.activitys.forum

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yuyh.easyadapter.recyclerview.EasyRVHolder
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.Data
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.lorvira.yun.beans.LoginBean
import com.lorvira.yun.contants.Constants
import com.lorvira.yun.net.OK
import com.lorvira.yun.utils.BitmapUtils
import com.lorvira.yun.utils.RVUtils
import com.lorvira.yun.utils.SPUtils
import com.lorvira.yun.utils.TimeUtil
import java.util.Date
import kotlin.jvm.internal.Ref

class DynamicListItemBinder(private val activity: FriendCircleActivity) : (EasyRVHolder, Int) -> Unit {

    override fun invoke(holder: EasyRVHolder, pos: Int) {
        val item = activity.list[pos] as DynamicList.ListBean
        val realName = SPUtils.getString(activity, "LoginBean.realname", "")
        // Ownership is judged by comparing the post's realname with the name saved in shared
        // preferences under "LoginBean.realname".
        if (item.realname == realName) {
            activity.show(holder.getView<View>(R.id.tvDelete))
            activity.click(holder.getView<View>(R.id.tvDelete)) {
                DynamicDeleteAction(activity, pos, item)()
            }
        } else {
            activity.invisible(holder.getView<View>(R.id.tvDelete))
        }
        BitmapUtils.showBitmap(activity, holder.getView<ImageView>(R.id.ivHeader), Constants.HOST_ONLINE + item.picload, R.mipmap.icon_user_rect, R.mipmap.icon_user_rect)
        holder.setText(R.id.tvName, item.realname)
        holder.setText(R.id.tvWTXY, item.agreement_num)
        holder.setText(R.id.tvDYW, "抵押物：" + item.mortgages)
        // Only the text ".00" is stripped, so "120.00" shows as 120 while "120.50" stays as it is.
        holder.setText(R.id.tvMJ, "面积：" + item.area.replace(".00", "") + "㎡")
        holder.setText(R.id.tvZE, "总额：" + item.amount.replace(".00", "") + "万元")
        holder.setText(R.id.tvJKE, "借款额：" + item.loan_amount.replace(".00", "") + "万元")
        holder.setText(R.id.tvDYLX, "抵押类型：" + if (item.mortgage_type == "1") "一抵" else "二抵")
        holder.setText(R.id.tvJKSJ, "借款时间：" + item.loan_time.replace(".00", "") + "个月")
        holder.setText(R.id.tvLX, "利息：" + item.interest.replace(".00", ""))
        val tvMore = holder.getView<TextView>(R.id.tvMore)
        // For example, a 65-character text is shown whole with tvMore hidden, while a 66-character
        // one shows its first 64 characters plus "..." until tvMore is tapped.
        if (item.client_situation.length <= 65) {
            activity.invisible(tvMore)
            holder.setText(R.id.tvKHQK, "客户情况：" + item.client_situation)
        } else {
            holder.setText(R.id.tvKHQK, "客户情况：" + item.client_situation.substring(0, 64) + "...")
            activity.show(tvMore)
            activity.click(tvMore) {
                tvMore.visibility = View.GONE
                holder.setText(R.id.tvKHQK, "客户情况：" + item.client_situation)
            }
        }
        // created_time is read as seconds and multiplied by 1000 for Date's milliseconds; toLong()
        // throws if the field is not a whole number.
        holder.setText(R.id.tvPublishTime, TimeUtil.getTimeFormatText(Date(item.created_time.toLong() * 1000), "yyyy-MM-dd HH:mm"))
        val llComment = holder.getView<LinearLayout>(R.id.llComment)
        val llAction = holder.getView<LinearLayout>(R.id.llAction)
        val agreeList = item.agree_list
        val commentList = item.comment_list
        // This flag starts from item.isCalled and becomes true if any agree entry carries the
        // stored user id. It is captured by the click handlers below, so it carries the toggle
        // state between taps on this bound row.
        var calledByCurrent = item.isCalled
        for (i in agreeList) {
            if (i.user_id == SPUtils.getString(activity, LoginBean.USER_ID, "")) {
                calledByCurrent = true
                activity.ca(llAction, 0).let {
                    val tvAction = it as TextView
                    tvAction.text = "取消"
                }
            }
        }
        // The comment block hides only when there are neither agrees nor comments. The names line
        // and the comment list each depend on their own list, and the divider line shows only when
        // both lists have entries.
        if (agreeList.size == 0 && commentList.size == 0) {
            activity.gone(llComment)
        } else {
            activity.show(llComment)
        }
        if (agreeList.size != 0) {
            activity.show(holder.getView(R.id.tvCall))
        } else {
            activity.gone(holder.getView(R.id.tvCall))
        }
        if (commentList.size != 0) {
            activity.show(holder.getView(R.id.rvComment))
        } else {
            activity.gone(holder.getView(R.id.rvComment))
        }
        if (agreeList.size != 0 && commentList.size != 0) {
            activity.show(holder.getView(com.alorma.timeline.R.id.line))
        } else {
            activity.gone(holder.getView(com.alorma.timeline.R.id.line))
        }
        val callName = activity.appendStr(agreeList, ",") { agreeList[it].realname }
        holder.setText(R.id.tvCall, callName)
        val commentRV = holder.getView<RecyclerView>(R.id.rvComment)
        commentRV.isFocusable = false
        // The adapter is built on the same commentList object as item.comment_list, so comments
        // appended later by the success callbacks appear once the list is updated.
        val rvUtil = RVUtils<DynamicList.ListBean.CommentListBean>(commentRV)
        activity.rvAdapter(rvUtil, commentList, { commentHolder: EasyRVHolder, commentPos: Int ->
            // CommentBinder gives the row its long press (copy, and delete for the comment's author
            // or the post's owner); the text and the tap are the feed's own, set below.
            CommentBinder(activity, commentList, item, Ref.ObjectRef<RecyclerView>().also { it.element = commentRV }, agreeList, llComment)(commentHolder, commentPos)
            val comment = commentList[commentPos]
            val realName = SPUtils.getString(activity, "LoginBean.realname", "")
            var ns = comment.realname
            // The user's own comments are labelled "我" instead of their name.
            if (comment.realname == realName) {
                ns = "我"
            }
            // TextUtils.isEmpty is true for null or "", which marks a plain comment shown as
            // "name：text". A reply reads "name 回复 receiver：text".
            if (TextUtils.isEmpty(comment.receive_userid)) {
                commentHolder.setText(R.id.tvCmt, ns + "：" + comment.content)
            } else {
                commentHolder.setText(R.id.tvCmt, ns + " 回复 " + comment.receive_realname + "：" + comment.content)
            }
            // Tapping a comment turns the input into a reply to that comment's author. It sets
            // isFeedback and the receive_ fields that CommentSendAction sends, and
            // currentPos/currentItem so the reply callback refreshes this row.
            activity.click(commentHolder.getView<View>(R.id.tvCmt)) {
                val etComment = activity.findViewById<EditText>(R.id.etComment)
                etComment.setText("")
                etComment.hint = "回复 " + comment.realname
                activity.showIfNot(llComment)
                etComment.requestFocus()
                // The keyboard is toggled 200 ms after focus is requested, not at once.
                etComment.postDelayed({
                    activity.toggleKeyboard(activity)
                }, 200)
                activity.isFeedback = true
                activity.currentPos = pos
                activity.currentItem = item
                activity.receive_realname = comment.realname
                activity.receive_userid = comment.user_id
            }
        }, R.layout.item_comment)
        // This is the same llAction layout looked up again; its label is reset from
        // calledByCurrent on every bind and every time the action bar is toggled.
        val ivAction = holder.getView<LinearLayout>(R.id.llAction)
        (activity.ca(ivAction, 0) as TextView).text = if (calledByCurrent) "取消" else "打call"
        // toggles the action bar of this item
        activity.click(holder.getView<View>(R.id.ivAction)) {
            (activity.ca(ivAction, 0) as TextView).text = if (calledByCurrent) "取消" else "打call"
            if (ivAction.visibility == View.VISIBLE) {
                activity.gone(ivAction)
            } else {
                activity.show(ivAction)
            }
        }
        // Sends CALL / UNCALL and updates the local list and labels.
        // Un-agreeing removes the current user's entry, and if none matches, remove(null) leaves
        // the list unchanged.
        activity.click(activity.ca(llAction, 0)) {
            // The request is sent and the local list and labels change at once without waiting for
            // the reply. A failure only shows a toast and does not undo the change.
            activity.postReq(OK<Data>(), Data::class.java, if (calledByCurrent) UNCALL else CALL, { _, _ -> }, { _, msg -> activity.toast(msg) }, "trends_id", item.id)
            if (calledByCurrent) {
                calledByCurrent = false
                activity.ca(ivAction, 0).let {
                    val tvAction = it as TextView
                    tvAction.text = "打call"
                    // The entry to drop is matched by the user id stored at login.
                    val agree = item.agree_list.find { agreeBean -> agreeBean.user_id == SPUtils.getString(activity, LoginBean.USER_ID, "") }
                    item.agree_list.remove(agree)
                    val agreeList = item.agree_list
                    if (agreeList.size == 0) {
                        activity.gone(holder.getView(R.id.tvCall))
                        activity.gone(holder.getView(com.alorma.timeline.R.id.line))
                    }
                    if (agreeList.size == 0 && commentList.size == 0) {
                        activity.gone(llComment)
                    }
                    val callName = activity.appendStr(agreeList, ",") { agreeList[it].realname }
                    holder.setText(R.id.tvCall, callName)
                }
            } else {
                calledByCurrent = true
                activity.ca(ivAction, 0).let {
                    val tvAction = it as TextView
                    tvAction.text = "取消"
                    // The new local entry uses the stored name and id, so the user's name is added
                    // at the end of the names text.
                    val agree = DynamicList.ListBean.AgreeListBean()
                    agree.realname = SPUtils.getString(activity, "LoginBean.realname", "")
                    agree.user_id = SPUtils.getString(activity, LoginBean.USER_ID, "")
                    item.agree_list.add(agree)
                    activity.show(llComment)
                    activity.show(holder.getView(R.id.tvCall))
                    val agreeList = item.agree_list
                    if (agreeList.size == 0) {
                        activity.gone(llComment)
                    } else {
                        activity.show(llComment)
                        activity.show(holder.getView(R.id.tvCall))
                        // The divider between the names and the comments appears only when
                        // comments also exist.
                        if (commentList.size != 0) {
                            activity.show(holder.getView(com.alorma.timeline.R.id.line))
                        }
                    }
                    val callName = activity.appendStr(agreeList, ",") { agreeList[it].realname }
                    holder.setText(R.id.tvCall, callName)
                }
            }
        }
        // The second action opens the input as a plain comment on this post. Clearing isFeedback
        // makes CommentSendAction send without receive fields, and the hint becomes "评论".
        activity.click(activity.ca(holder.getView<ViewGroup>(R.id.llAction), 1)) {
            activity.currentPos = pos
            activity.currentItem = item
            activity.isFeedback = false
            activity.showIfNot(llComment)
            activity.toggleKeyboard(activity)
            activity.findViewById<EditText>(R.id.etComment).hint = "评论"
        }
    }
}
