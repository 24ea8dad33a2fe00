/*
 * Shows a copy/delete popup when a comment is long-pressed. Copy puts the comment body on the
 * clipboard. Delete asks the server to remove the comment, then updates the shared comment list,
 * the comment view and the footer's visibility.
 */
package com.lorvira.yun.activitys.forum

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.yuyh.easyadapter.recyclerview.EasyRVHolder
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.Data
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.lorvira.yun.net.OK
import com.lorvira.yun.utils.PopupUtils

/**
 * 长按评论弹出删除框
 */
class CommentLongClickListener(private val activity: FriendCircleActivity, private val item: DynamicList.ListBean,
                               private val commentList: ArrayList<DynamicList.ListBean.CommentListBean>,
                               private val callList: ArrayList<DynamicList.ListBean.AgreeListBean>,
                               private val btmComment: View, private val rvComment: RecyclerView,
                               private val holder: EasyRVHolder, private val pos: Int,
                               private val data: DynamicList.ListBean.CommentListBean) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // Sets the activity's shared state to this dynamic, with isFeedback false, before any
        // popup action can run.
        activity.isFeedback = false
        activity.currentItem = item
        val utils = PopupUtils(activity, R.layout.dialog_delete, PopupWindow.OnDismissListener {})
        utils.apply {
            init(activity.dp2px(105), activity.dp2px(37))
            // The 105x37 dp popup appears under the comment text, shifted 50 dp right and 50 dp
            // up.
            popupWindow.showAsDropDown(holder.getView<View>(R.id.tvCmt), activity.dp2px(50), activity.dp2px(-50))
        }
        activity.click(activity.child(utils.menuView, R.id.tvCopy)) {
            activity.toast("复制成功")
            // Copies all the text after the first "：", so "name：hi" copies "hi".
            activity.copyText(activity, activity.getTextString(holder.getView<TextView>(R.id.tvCmt)).split("：", limit = 2)[1])
            utils.dismiss()
        }
        activity.click(activity.child(utils.menuView, R.id.tvDelete)) {
            // The comment leaves the list only after the server accepts the deletion of data.id.
            // On failure the message is shown as a toast and the popup stays open.
            activity.postReq(OK<Data>(), Data::class.java, COMMENT_DELETE, { _, _ ->
                commentList.removeAt(pos)
                activity.update(rvComment)
                // With no comments and no likes left, the whole footer is hidden. With likes left
                // but no comments, only the divider line is hidden.
                if (commentList.size == 0 && callList.size == 0)
                    activity.gone(btmComment)
                if (callList.size != 0 && commentList.size == 0)
                    activity.gone(btmComment.findViewById<View>(R.id.line))
                utils.dismiss()
            }, { _, msg ->
                activity.toast(msg)
            }, "id", data.id)
        }
        // Returning true consumes the long press.
        return true
    }
}
