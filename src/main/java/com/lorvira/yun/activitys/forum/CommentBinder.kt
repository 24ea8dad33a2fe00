package com.lorvira.yun.activitys.forum

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.yuyh.easyadapter.recyclerview.EasyRVHolder
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.Data
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.lorvira.yun.beans.LoginBean
import com.lorvira.yun.net.OK
import com.lorvira.yun.utils.PopupUtils
import com.lorvira.yun.utils.SPUtils
import kotlin.jvm.internal.Ref

/**
 * Binds one comment row: builds its text and wires reply, copy and delete gestures by who wrote
 * the comment and who owns the post.
 */
class CommentBinder(
        val activity: FriendCircleActivity,
        val commentList: ArrayList<DynamicList.ListBean.CommentListBean>,
        val item: DynamicList.ListBean,
        val rvComment: Ref.ObjectRef<RecyclerView>,
        val callList: ArrayList<DynamicList.ListBean.AgreeListBean>,
        val btmComment: LinearLayout
) : (EasyRVHolder, Int) -> Unit {
    override fun invoke(holder: EasyRVHolder, pos: Int) {
        val d = commentList[pos]
        var sb: String

        // A plain comment reads "name：content" and a reply reads "name回复receiver：content". Each
        // user string is HTML-encoded first, so Html.fromHtml shows it as text, not markup.
        if (d.receive_realname.isNullOrEmpty()) {
            sb = "${activity.htmlColor(TextUtils.htmlEncode(d.realname ?: ""), NAME_COLOR)}：${TextUtils.htmlEncode(d.content ?: "")}"
        } else {
            sb = "${activity.htmlColor(TextUtils.htmlEncode(d.realname ?: ""), NAME_COLOR)}回复${activity.htmlColor(TextUtils.htmlEncode(d.receive_realname ?: ""), NAME_COLOR)}：${TextUtils.htmlEncode(d.content ?: "")}"
        }
        with(activity) { Gson().toJson(d).logE() }
        holder.getView<TextView>(R.id.tvCmt).text = Html.fromHtml(sb)
        // Your own comment gets the long-press menu only. Other people's comments can also be
        // tapped to reply.
        if (d.user_id == SPUtils.getString(activity, LoginBean.USER_ID, "")) {
            holder.getView<TextView>(R.id.tvCmt).setOnLongClickListener(CommentLongClickListener(this, holder, pos, d))
        } else {
            holder.getView<TextView>(R.id.tvCmt).setOnClickListener {
                with(activity) { Gson().toJson(d).logE("GSON") }
                // 回复
                activity.currentItem = item // 关联item
                activity.feedback = true
                activity.receive_userid = d.user_id
                activity.receive_realname = d.realname

                activity.toggleKeyboard(activity)
                val find = activity.findViewById<EditText>(R.id.etComment)
                find.hint = "回复${d.realname}"
            }
            // The post owner can also delete other people's comments. Everyone else can only copy
            // them.
            if (item.realname == SPUtils.getString(activity, "LoginBean.realname", "")) {// 我发表的说说
                holder.getView<TextView>(R.id.tvCmt).setOnLongClickListener {
                    // 删除他人的评论
                    val popupUtils = PopupUtils(activity, R.layout.dialog_delete, null)
                    popupUtils.init(activity.dp2px(105), activity.dp2px(37))
                    popupUtils.popupWindow.showAsDropDown(holder.getView(R.id.tvCmt), activity.dp2px(50), activity.dp2px(-50))
                    // 复制
                    activity.click(activity.child(popupUtils.menuView, R.id.tvCopy), CommentCopyAction(this, popupUtils))
                    // 删除
                    activity.click(activity.child(popupUtils.menuView, R.id.tvDelete), {
                        // 删除他人评论
                        activity.postReq(
                                OK(), Data::class.java, COMMENT_DELETE, { data, msg ->
                            commentList.removeAt(pos) // 当前点击的位置进行删除
                            activity.update(rvComment.element!!)
                            // Hide the footer once neither comments nor calls remain. If calls
                            // remain, hide only line.
                            if (commentList.size == 0 && callList.size == 0) activity.gone(btmComment)
                            if (callList.size != 0 && commentList.size == 0) activity.gone(activity.findViewById<View>(R.id.line))
                            popupUtils.dismiss()
                        }, { code, msg ->
                            activity.toast(msg)
                        },
                                "id", if (d.isPush) d.comment_id else d.id
                        )
                    })
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
            } else {
                holder.getView<TextView>(R.id.tvCmt).setOnLongClickListener {
                    val popupUtils = PopupUtils(activity, R.layout.dialog_copy, null)
                    popupUtils.init(activity.dp2px(52), activity.dp2px(37))
                    popupUtils.popupWindow.showAsDropDown(holder.getView(R.id.tvCmt), activity.dp2px(50), activity.dp2px(-50))
                    activity.click(activity.child(popupUtils.menuView, R.id.ivCopy), {
                        activity.toast("复制成功")
                        // Index 1 is the text after the first full-width colon, which is the
                        // content part built above.
                        val cprt = activity.getTextString(holder.getView(R.id.tvCmt) as TextView).split("：")
                        activity.copyText(activity, cprt[1])
                        popupUtils.dismiss()
                    })
                    true
                }
            }
        }
    }
}
