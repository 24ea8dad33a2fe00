/*
 * Handles a tap on a list entry's comment action: it records the entry's position and item on the
 * screen that owns the adapter, toggles the keyboard, sets the comment box hint and hides that
 * row's action bar.
 */
package com.lorvira.yun.activitys.forum

import android.widget.EditText
import android.widget.LinearLayout
import com.yuyh.easyadapter.recyclerview.EasyRVHolder
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.DynamicList

class CommentClickAction(val parent: DynamicListAdapter,
                         val pos: Int,
                         val item: DynamicList.ListBean,
                         val holder: EasyRVHolder) :
        Function0<kotlin.Unit> {

    override fun invoke() {
        // Cleared on every tap, so a flag set by an earlier action never carries into this
        // comment.
        parent.parent.isFeedback = false
        parent.parent.currentPos = pos
        parent.parent.currentItem = item
        parent.parent.toggleKeyboard(parent.parent)
        parent.parent.findViewById<EditText>(R.id.etComment).hint = "请输入评论"
        parent.parent.invisible( holder.getView<LinearLayout>(R.id.llAction))
    }
}
