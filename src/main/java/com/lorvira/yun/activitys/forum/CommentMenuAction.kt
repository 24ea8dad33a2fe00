/*
 * On long press, shows a popup under the pressed comment text with a copy item and a delete item.
 * Copy puts part of the text on the clipboard and closes the popup; delete is passed to
 * CommentDeleteAction together with this action and the popup helper.
 */
package com.lorvira.yun.activitys.forum

import android.view.View
import android.widget.TextView
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.lorvira.yun.utils.PopupUtils

/**
 * Long press on a comment of the post detail: the copy / delete popup over the comment.
 */
internal class CommentMenuAction(val activity: MessageDetailActivity,
                                 val pos: Int,
                                 val btmComment: View,
                                 val data: DynamicList.ListBean.CommentListBean) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val utils = PopupUtils(activity, R.layout.dialog_delete, EmptyDismissListener)
        utils.init(activity.dp2px(105), activity.dp2px(37))
        utils.popupWindow.showAsDropDown(v, activity.dp2px(50), activity.dp2px(-50))
        activity.click(activity.child(utils.menuView, R.id.tvCopy)) {
            activity.toast("复制成功")
            // Copies the text after the first full-width colon, so "A：ok" copies "ok". With no
            // colon, substringAfter returns the whole text. v must be a TextView.
            activity.copyText(activity, activity.getTextString(v as TextView).substringAfter("："))
            utils.dismiss()
        }
        activity.click(activity.child(utils.menuView, R.id.tvDelete), CommentDeleteAction(this, utils))
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
