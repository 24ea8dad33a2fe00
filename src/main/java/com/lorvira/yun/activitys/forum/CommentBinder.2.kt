package com.lorvira.yun.activitys.forum

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Message
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.orhanobut.logger.Logger
import com.yuyh.easyadapter.recyclerview.EasyRVHolder
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.Data
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.lorvira.yun.beans.LoginBean
import com.lorvira.yun.net.OK
import com.lorvira.yun.utils.PopupUtils
import com.lorvira.yun.utils.SPUtils
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * Binds one comment row. The post is read through item.element each time a handler runs, not at
 * bind time.
 */
class CommentBinder(private var activity: MessageDetailActivity,
                    private var item: Ref.ObjectRef<DynamicList.ListBean>,
                    private val btmComment:LinearLayout) : (EasyRVHolder, Int) -> Unit {
    override fun invoke(holder: EasyRVHolder, pos: Int) {
        var data = activity.commentList[pos]
        // An empty receive_realname marks a direct comment, shown as "name：content"; otherwise it
        // is shown as "name回复name：content". Names are wrapped in colour markup, hence
        // Html.fromHtml below.
        var comment = if (data.receive_realname.isEmpty()) {
            activity.htmlColor(data.realname, NAME_COLOR) + "："+data.content
        } else
            activity.htmlColor(data.realname, NAME_COLOR) + "回复" + activity.htmlColor(data.receive_realname, NAME_COLOR) + "：" + data.content
        holder.getView<TextView>(R.id.tvCmt).text = Html.fromHtml(comment)
        // The signed-in user's own comments get long-press copy/delete; everyone else's get
        // tap-to-reply plus a long-press menu.
        if (data.user_id == SPUtils.getString(activity, LoginBean.USER_ID, "")) {
            //长按删除的
            holder.getView<TextView>(R.id.tvCmt).setOnLongClickListener {
                // Deleting is not a reply, so the reply flag is cleared before the post becomes
                // current.
                activity.isFeedback = false
                activity.setCurrentItem(item.element)
                var utils11 = PopupUtils(activity, R.layout.dialog_delete, PopupWindow.OnDismissListener { })
                utils11.init(activity.dp2px(105), activity.dp2px(37))
                // The popup is 105x37 dp and is placed 50 dp right of and 50 dp above the
                // comment's bottom-left corner.
                utils11.popupWindow.showAsDropDown(holder.getView<View>(R.id.tvCmt), activity.dp2px(50), activity.dp2px(-50))

                activity.click(activity.child(utils11.menuView, R.id.tvCopy)) {
                    activity.toast("复制成功")
                    val myClipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val tvCmt = holder.getView<TextView>(R.id.tvCmt)
                    // Index 1 is the text after the full-width colon that follows the names. The
                    // split needs that colon to be present.
                    val text = tvCmt.getText().toString().split("：")[1]
                    val myClip = ClipData.newPlainText("text", text)
                    myClipboard.primaryClip = myClip
                    utils11.dismiss()
                }
                activity.click(activity.child(utils11.menuView, R.id.tvDelete)) {
                    utils11.dismiss()
                    var ok = OK<Data>()
                    var url = COMMENT_DELETE
                    // On success, the row at the bind-time pos is removed and the whole list is
                    // redrawn. The server is told which comment by its id.
                    activity.postReq(ok, Data::class.java, url, { d: Data, msg: String ->
                        activity.commentList.removeAt(pos)
                        activity.findViewById<RecyclerView>(R.id.rvComment1).adapter.notifyDataSetChanged()
                        // With no comments and no callList entries left, the whole bottom comment
                        // block is hidden.
                        if(activity.commentList.size == 0 && activity.callList.size == 0  ) {
                            activity.gone(btmComment)
                        }
                        // If callList entries remain, only the divider goes. A missing view is
                        // logged instead of crashing the callback.
                        if(activity.callList.size != 0 && activity.commentList.size == 0){
                            try {
                                activity.gone(activity.findViewById<View>(R.id.line))
                            } catch (e: Exception) {
                                Logger.d(e)
                            }
                        }
                        // Posts UPDATE on the default bus so other subscribers can refresh after a
                        // deletion.
                        var bus = EventBus.getDefault()
                        var message = Message.obtain()
                        bus.post(activity.setWhat(message, UPDATE))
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
                // Makes this comment's author the reply target and shows their name as the input
                // hint.
                activity.setCurrentItem(item.element)
                activity.isFeedback = true
                activity.receive_userid = data.user_id
                activity.receive_realname = data.realname
                activity.toggleKeyboard(activity)
                var etComment = activity.findViewById<EditText>(R.id.etComment1)
                etComment.hint = "回复" + data.realname
            }
            // The post's author, matched by realname, may also copy or delete other people's
            // comments on the post.
            if (item.element.realname == SPUtils.getString(activity, "LoginBean.realname", "")) {
                holder.getView<TextView>(R.id.tvCmt).setOnLongClickListener {
                    var popupUtils = PopupUtils(activity, R.layout.dialog_delete, null)
                    popupUtils.init(activity.dp2px(105), activity.dp2px(37))
                    popupUtils.popupWindow.showAsDropDown(holder.getView<View>(R.id.tvCmt), activity.dp2px(50), activity.dp2px(-50))

                    activity.click(activity.child(popupUtils.menuView, R.id.tvCopy)) {
                        activity.toast("复制成功")
                        var tvStr = activity.getTextString(holder.getView<TextView>(R.id.tvCmt))
                        activity.copyText(activity, tvStr.split("：")[1])
                        popupUtils.dismiss()
                    }
                    activity.click(activity.child(popupUtils.menuView, R.id.tvDelete)) {
                        popupUtils?.dismiss()
                        var ok = OK<Data>()
                        var url = COMMENT_DELETE
                        activity.postReq(ok, Data::class.java, url, { data: Data, msg: String ->
                            activity.commentList.removeAt(pos)
                            activity.findViewById<RecyclerView>(R.id.rvComment1).adapter.notifyDataSetChanged()
                            if(activity.commentList.size == 0 && activity.callList.size == 0  ) {
                                activity.gone(btmComment)
                            }
                            if(activity.callList.size != 0 && activity.commentList.size == 0){
                                try {
                                    activity.gone(activity.findViewById<View>(R.id.line))
                                } catch (e: Exception) {
                                    Logger.d(e)
                                }
                            }
                            var bus = EventBus.getDefault()
                            var message = Message.obtain()
                            bus.post(activity.setWhat(message, UPDATE))
                        }, { errorCode: Int, msg: String ->
                            activity.toast(msg)
                        }, *arrayOf("id", data.id)
                        )
                    }
                    true
                }
            } else {
                // Everyone else gets a narrower, copy-only popup, 52 dp wide.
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
                        activity.copyText(activity, tvStr.split("：")[1])
                        popupUtils.dismiss()
                    }
                    true
                }
            }
        }
    }
}
