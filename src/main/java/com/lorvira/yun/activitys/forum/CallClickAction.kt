/*
 * Toggles the current user's "call" on a forum post when invoked as a click handler, sending CALL
 * or UNCALL with the post id as "trends_id", depending on the shared isCalled flag. On success it
 * updates the activity's callList, re-renders the joined names in tvCall1, relabels the call view
 * and hides llAction1. On failure it toasts the message. The Ref holders are shared with the
 * caller, so flipping isCalled here changes which branch the next click takes.
 */
package com.lorvira.yun.activitys.forum

import android.widget.LinearLayout
import android.widget.TextView
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.Data
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.lorvira.yun.net.OK
import com.lorvira.yun.utils.SPUtils
import kotlin.jvm.internal.Ref

internal class CallClickAction(private val activity: MessageDetailActivity,
                               private val item: Ref.ObjectRef<Any?>,
                               private val isCalled: Ref.BooleanRef,
                               private val action: LinearLayout,
                               private val btmComment: LinearLayout,
                               private val callView: Ref.ObjectRef<Any?>) : () -> Unit {
    override fun invoke() {
        // Records the clicked post on the activity before either request; the cast throws if the
        // holder contains anything other than a ListBean.
        activity.currentItem = item.element as DynamicList.ListBean
        // Both branches require the item's id to be non-null.
        if (!isCalled.element)
            //url 打call
            activity.postReq(OK(), Data::class.java, CALL, {t, msg ->
                activity.show(action)
                activity.showIfNot(btmComment)
                activity.show(activity.findViewById<TextView>(R.id.tvCall1))
                isCalled.element = true
                val bean = DynamicList.ListBean.AgreeListBean()
                // The new entry carries only the stored realname, and the undo path later matches
                // entries by this name alone.
                bean.realname = SPUtils.getString(activity, "LoginBean.realname", "")
                activity.callList.add(bean)
                activity.findViewById<TextView>(R.id.tvCall1).text = activity.appendStr(activity.callList, ",")
                { activity.callList[it].realname }
                ((callView.element as LinearLayout).getChildAt(0) as TextView).text = "取消"
                activity.invisible(activity.findViewById<LinearLayout>(R.id.llAction1))

            }, { c, m -> activity.toast(m) }, "trends_id", (item.element as DynamicList.ListBean).id!!)
        else
        //url 取消打call
            activity.postReq(OK(), Data::class.java, UNCALL, { t, msg ->
                activity.invisible(action)
                // These checks run before removal, so a size of 1 means the user's entry is the
                // last one. With no comments the whole bottom section is removed; otherwise only
                // the call line is hidden.
                if (activity.callList.size == 1 && activity.commentList.size==0) activity.gone(btmComment)
                if (activity.callList.size == 1 && activity.commentList.size!=0) activity.gone(activity.findViewById<TextView>(R.id.tvCall1))
                isCalled.element = false
                val bean = DynamicList.ListBean.AgreeListBean()
                bean.realname = SPUtils.getString(activity, "LoginBean.realname", "")
                // Removes only the first entry with a matching name and breaks at once, so the
                // list is never modified while iteration continues.
                for ((i, b) in activity.callList.withIndex()) {
                    if (b.realname == bean.realname) {
                        activity.callList.removeAt(i)
                        break
                    }
                }
                activity.findViewById<TextView>(R.id.tvCall1).text = activity.appendStr(activity.callList, ",")
                { activity.callList[it].realname }
                ((callView.element as LinearLayout).getChildAt(0) as TextView).text = "打call"
                activity.invisible(activity.findViewById<LinearLayout>(R.id.llAction1))

            }, { c, m -> activity.toast(m) }, "trends_id", (item.element as DynamicList.ListBean).id!!)
    }

}
