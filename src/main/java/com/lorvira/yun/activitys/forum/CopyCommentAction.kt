package com.lorvira.yun.activitys.forum

import android.widget.TextView
import com.yuyh.easyadapter.recyclerview.EasyRVHolder
import com.lorvira.yun.R
import com.lorvira.yun.utils.PopupUtils

/**
 * 长按弹出的删除框点复制复制该条评论并消失
 */
class CopyCommentAction(private val activity: FriendCircleActivity, private val holder: EasyRVHolder, private val popupUtils: PopupUtils) :
        () -> Unit {
    override fun invoke() {
        activity.toast("复制成功")
        // Copies the text after the first "：", so "name：text" copies "text". Then the
        // popup closes.
        activity.copyText(activity, activity.getTextString(holder.getView<TextView>(R.id.tvCmt)).split("：", limit = 2)[1])
        popupUtils.dismiss()
    }
}
