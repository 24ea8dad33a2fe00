/*
 * Binds one comment row of a post's comment list and wires the row's click and long-click
 * behaviour. Each row's text is HTML built from the author name, an optional replied-to name and
 * the content, then rendered with Html.fromHtml. Which handlers attach depends on two checks
 * against locally stored login data: whether the comment is the current user's and whether the
 * post is. Tapping someone else's comment sets the host activity's reply fields and focuses the
 * input. Long press opens a copy or copy-and-delete popup, and a successful delete request removes
 * the row and hides the comment area when no calls or comments remain. CommentBinder serves
 * FriendCircleActivity, while CommentItemBinder reads the lists from MessageDetailActivity and
 * also posts an UPDATE message on EventBus after deleting.
 */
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
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Message
import android.widget.PopupWindow
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

/**
 * Holds the post, its comment and call lists and the comment area so the delete handler can mutate
 * the same lists the row adapter shows.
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

        // Names and content are htmlEncoded before being wrapped in colour markup, so characters
        // such as < in user text show literally instead of acting as tags. A null or empty
        // receive_realname gives the plain form name：content, otherwise name回复receiver：content.
        if (d.receive_realname.isNullOrEmpty()) {
            sb = "${activity.htmlColor(TextUtils.htmlEncode(d.realname ?: ""), NAME_COLOR)}：${TextUtils.htmlEncode(d.content ?: "")}"
        } else {
            sb = "${activity.htmlColor(TextUtils.htmlEncode(d.realname ?: ""), NAME_COLOR)}回复${activity.htmlColor(TextUtils.htmlEncode(d.receive_realname ?: ""), NAME_COLOR)}：${TextUtils.htmlEncode(d.content ?: "")}"
        }
        with(activity) { Gson().toJson(d).logE() }
        holder.getView<TextView>(R.id.tvCmt).text = Html.fromHtml(sb)
        // Own comments get only the long-click handler; the reply tap and the post-owner delete
        // menu below apply only to other users' comments.
        if (d.user_id == SPUtils.getString(activity, LoginBean.USER_ID, "")) {
            holder.getView<TextView>(R.id.tvCmt).setOnLongClickListener(CommentLongClickListener(activity, item, commentList, callList, btmComment, rvComment.element!!, holder, pos, d))
        } else {
            // Tapping another user's comment switches the activity into reply mode: the receiver
            // fields set here are read later when the comment is sent.
            holder.getView<TextView>(R.id.tvCmt).setOnClickListener {
                with(activity) { Gson().toJson(d).logE("GSON") }
                // 回复
                activity.currentItem = item // 关联item
                activity.isFeedback = true
                activity.receive_userid = d.user_id
                activity.receive_realname = d.realname

                activity.toggleKeyboard(activity)
                val find = activity.findViewById<EditText>(R.id.etComment)
                find.hint = "回复${d.realname}"
            }
            // The post counts as the user's own when its realname equals the stored realname, so
            // only then can other users' comments be deleted.
            if (item.realname == SPUtils.getString(activity, "LoginBean.realname", "")) {// 我发表的说说
                holder.getView<TextView>(R.id.tvCmt).setOnLongClickListener {
                    // 删除他人的评论
                    val popupUtils = PopupUtils(activity, R.layout.dialog_delete, null)
                    popupUtils.init(activity.dp2px(105), activity.dp2px(37))
                    // The popup opens below the comment text with offsets of 50dp right and 50dp
                    // up.
                    popupUtils.popupWindow.showAsDropDown(holder.getView(R.id.tvCmt), activity.dp2px(50), activity.dp2px(-50))
                    // 复制
                    activity.click(activity.child(popupUtils.menuView, R.id.tvCopy), CopyCommentAction(activity, holder, popupUtils))
                    // 删除
                    activity.click(activity.child(popupUtils.menuView, R.id.tvDelete), {
                        // 删除他人评论
                        activity.postReq(
                                OK(), Data::class.java, COMMENT_DELETE, { data, msg ->
                            commentList.removeAt(pos) // 当前点击的位置进行删除
                            // Runs only after the server confirms the delete; the request id is
                            // comment_id for pushed comments and id otherwise, and the row at the
                            // bind-time position is removed.
                            activity.update(rvComment.element!!)
                            // With no calls and no comments left the whole bottom area hides; with
                            // calls but no comments only its divider line hides.
                            if (commentList.size == 0 && callList.size == 0) activity.gone(btmComment)
                            if (callList.size != 0 && commentList.size == 0) activity.gone(btmComment.findViewById<View>(R.id.line))
                            popupUtils.dismiss()
                        }, { code, msg ->
                            activity.toast(msg)
                        },
                                "id", if (d.isPush) d.comment_id else d.id
                        )
                    })
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    true
                }
            } else {
                holder.getView<TextView>(R.id.tvCmt).setOnLongClickListener {
                    val popupUtils = PopupUtils(activity, R.layout.dialog_copy, null)
                    popupUtils.init(activity.dp2px(52), activity.dp2px(37))
                    popupUtils.popupWindow.showAsDropDown(holder.getView(R.id.tvCmt), activity.dp2px(50), activity.dp2px(-50))
                    activity.click(activity.child(popupUtils.menuView, R.id.ivCopy), {
                        activity.toast("复制成功")
                        // Splits only at the first full-width colon, so for A回复B：hi：there the
                        // copied text is hi：there, the content including any colons inside it.
                        val cprt = activity.getTextString(holder.getView(R.id.tvCmt) as TextView).split("：", limit = 2)
                        activity.copyText(activity, cprt[1])
                        popupUtils.dismiss()
                    })
                    true
                }
            }
        }
    }
}

/**
 * Same row binding as CommentBinder, but it takes the comment and call lists from
 * MessageDetailActivity and uses that screen's rvComment1, line1 and etComment1 views.
 */
class CommentItemBinder(private var activity: MessageDetailActivity,
                    private var item: Ref.ObjectRef<DynamicList.ListBean>,
                    private val btmComment:LinearLayout) : (EasyRVHolder, Int) -> Unit {
    /**
     * Wraps a plain item in a new Ref so both constructors share the main one.
     */
    constructor(activity: MessageDetailActivity, item: DynamicList.ListBean, btmComment: LinearLayout) : this(activity, Ref.ObjectRef<DynamicList.ListBean>().also { it.element = item }, btmComment)
    override fun invoke(holder: EasyRVHolder, pos: Int) {
        var data = activity.commentList[pos]
        // Unlike CommentBinder this uses isEmpty, so an empty receive_realname picks the plain
        // name：content form.
        var comment = if (data.receive_realname.isEmpty()) {
            activity.htmlColor(TextUtils.htmlEncode(data.realname ?: ""), NAME_COLOR) + "："+TextUtils.htmlEncode(data.content ?: "")
        } else
            activity.htmlColor(TextUtils.htmlEncode(data.realname ?: ""), NAME_COLOR) + "回复" + activity.htmlColor(TextUtils.htmlEncode(data.receive_realname ?: ""), NAME_COLOR) + "：" + TextUtils.htmlEncode(data.content ?: "")
        holder.getView<TextView>(R.id.tvCmt).text = Html.fromHtml(comment)
        if (data.user_id == SPUtils.getString(activity, LoginBean.USER_ID, "")) {
            //长按删除的
            holder.getView<TextView>(R.id.tvCmt).setOnClickListener(null)
            holder.getView<TextView>(R.id.tvCmt).setOnLongClickListener {
                // Long press on an own comment leaves reply mode and records the current item
                // before the menu opens.
                activity.isFeedback = false
                activity.currentItem = item.element
                var utils11 = PopupUtils(activity, R.layout.dialog_delete, PopupWindow.OnDismissListener { })
                utils11.init(activity.dp2px(105), activity.dp2px(37))
                utils11.popupWindow.showAsDropDown(holder.getView<View>(R.id.tvCmt), activity.dp2px(50), activity.dp2px(-50))

                activity.click(activity.child(utils11.menuView, R.id.tvCopy)) {
                    activity.toast("复制成功")
                    val myClipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val tvCmt = holder.getView<TextView>(R.id.tvCmt)
                    // Copies the text after the first full-width colon, the comment content,
                    // through the system clipboard.
                    val text = tvCmt.getText().toString().split("：", limit = 2)[1]
                    val myClip = ClipData.newPlainText("text", text)
                    myClipboard.primaryClip = myClip
                    utils11.dismiss()
                }
                activity.click(activity.child(utils11.menuView, R.id.tvDelete)) {
                    // The popup is dismissed before the request, so a failure only shows a toast.
                    utils11.dismiss()
                    var ok = OK<Data>()
                    var url = COMMENT_DELETE
                    activity.postReq(ok, Data::class.java, url, { d: Data, msg: String ->
                        activity.commentList.removeAt(pos)
                        // Refreshes the whole comment list rather than the single removed row.
                        activity.findViewById<RecyclerView>(R.id.rvComment1).adapter.notifyDataSetChanged()
                        if(activity.commentList.size == 0 && activity.callList.size == 0  ) {
                            activity.gone(btmComment)
                        }
                        if(activity.callList.size != 0 && activity.commentList.size == 0){
                            // Any exception thrown while hiding line1 is logged and does not stop
                            // the EventBus post below.
                            try {
                                activity.gone(activity.findViewById<View>(R.id.line1))
                            } catch (e: Exception) {
                                Logger.d(e)
                            }
                        }
                        // After a delete, posts the pooled Message returned by setWhat(UPDATE) to
                        // the default EventBus.
                        var bus = EventBus.getDefault()
                        var message = Message.obtain()
                        bus.post(with(activity) { message.setWhat(UPDATE) })
                    }, { errorCode: Int, msg: String ->
                        activity.toast(msg)
                    }, *arrayOf("id", data.id)
                    )
                }
                true
            }
        } else {
            //点击回复
            holder.getView<TextView>(R.id.tvCmt).setOnClickListener {
                activity.currentItem = item.element
                activity.isFeedback = true
                activity.receive_userid = data.user_id
                activity.receive_realname = data.realname
                activity.toggleKeyboard(activity)
                var etComment = activity.findViewById<EditText>(R.id.etComment1)
                etComment.hint = "回复" + data.realname
            }
            // The post-owner check compares realnames, as in CommentBinder.
            if (item.element.realname == SPUtils.getString(activity, "LoginBean.realname", "")) {
                holder.getView<TextView>(R.id.tvCmt).setOnLongClickListener {
                    var popupUtils = PopupUtils(activity, R.layout.dialog_delete, null)
                    popupUtils.init(activity.dp2px(105), activity.dp2px(37))
                    popupUtils.popupWindow.showAsDropDown(holder.getView<View>(R.id.tvCmt), activity.dp2px(50), activity.dp2px(-50))

                    activity.click(activity.child(popupUtils.menuView, R.id.tvCopy)) {
                        activity.toast("复制成功")
                        var tvStr = activity.getTextString(holder.getView<TextView>(R.id.tvCmt))
                        activity.copyText(activity, tvStr.split("：", limit = 2)[1])
                        popupUtils.dismiss()
                    }
                    activity.click(activity.child(popupUtils.menuView, R.id.tvDelete)) {
                        popupUtils?.dismiss()
                        var ok = OK<Data>()
                        var url = COMMENT_DELETE
                        // The lambda's data parameter shadows the comment only inside the lambda;
                        // the id argument after it still reads the comment's id.
                        activity.postReq(ok, Data::class.java, url, { data: Data, msg: String ->
                            activity.commentList.removeAt(pos)
                            activity.findViewById<RecyclerView>(R.id.rvComment1).adapter.notifyDataSetChanged()
                            if(activity.commentList.size == 0 && activity.callList.size == 0  ) {
                                activity.gone(btmComment)
                            }
                            if(activity.callList.size != 0 && activity.commentList.size == 0){
                                try {
                                    activity.gone(activity.findViewById<View>(R.id.line1))
                                } catch (e: Exception) {
                                    Logger.d(e)
                                }
                            }
                            var bus = EventBus.getDefault()
                            var message = Message.obtain()
                            bus.post(with(activity) { message.setWhat(UPDATE) })
                        }, { errorCode: Int, msg: String ->
                            activity.toast(msg)
                        }, *arrayOf("id", data.id)
                        )
                    }
                    true
                }
            } else {
                // Users who own neither the comment nor the post only get a copy menu.
                holder.getView<TextView>(R.id.tvCmt).setOnLongClickListener {
                    var popupUtils = PopupUtils(
                            activity,
                            R.layout.dialog_copy,
                            null
                    )
                    popupUtils.init(activity.dp2px(52), activity.dp2px(37))
                    popupUtils.popupWindow.showAsDropDown(holder.getView<View>(R.id.tvCmt), activity.dp2px(50), activity.dp2px(-50))
                    activity.click(activity.child(popupUtils.menuView, R.id.ivCopy)) {
                        activity.toast("复制成功")
                        var tvStr = activity.getTextString(holder.getView<TextView>(R.id.tvCmt))
                        activity.copyText(activity, tvStr.split("：", limit = 2)[1])
                        popupUtils.dismiss()
                    }
                    true
                }
            }
        }
    }
}
