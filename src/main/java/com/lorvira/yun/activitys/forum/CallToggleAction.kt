/*
 * Two click actions for the call (打call) button of a post. CallToggleAction only sets the button
 * label from the shared isCalled flag and then calls revertVisibility1 on the button layout.
 * CallToggleRequest disables the button, sends CALL or UNCALL for the post id, and on success
 * updates isCalled, the in-memory callList and the tvCall names line. Both its success and failure
 * callbacks re-enable the button. isCalled and callView are Ref holders, so every action built for
 * the same row reads and writes one shared value.
 */
package com.lorvira.yun.activitys.forum

import android.widget.LinearLayout
import android.widget.TextView
import kotlin.jvm.internal.Ref
import com.yuyh.easyadapter.recyclerview.EasyRVHolder
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.Data
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.lorvira.yun.beans.LoginBean
import com.lorvira.yun.net.OK
import com.lorvira.yun.utils.SPUtils

class CallToggleAction(
        val activity: FriendCircleActivity,
        val isCalled: Ref.BooleanRef,
        val callView: Ref.ObjectRef<LinearLayout>
) : () -> Unit {
    override fun invoke() {
        // The label shows the next action: when not yet called it reads 打call, when already called
        // it reads 取消.
        if (!isCalled.element) {
            (activity.ca(callView.element!!, 0) as TextView).text = "打call"
        } else {
            (activity.ca(callView.element!!, 0) as TextView).text = "取消"
        }
        activity.revertVisibility1(callView.element!!)
    }
}

class CallToggleRequest(val parent: DynamicListAdapter,
                       val callView: Ref.ObjectRef<LinearLayout>,
                       val item: DynamicList.ListBean,
                       val isCalled: Ref.BooleanRef,
                       val action: LinearLayout,
                       val btmComment: LinearLayout,
                       val holder: EasyRVHolder,
                       val callList: java.util.ArrayList<DynamicList.ListBean.AgreeListBean>,
                       val commentList: java.util.ArrayList<DynamicList.ListBean.CommentListBean>) :
        Function0<kotlin.Unit> {

    override fun invoke() {
        // Cleared before the request and set back in both callbacks, so a second tap cannot send a
        // duplicate request while one is in flight.
        parent.parent.ca(callView.element, 0).isClickable = false//防抖
        parent.parent.currentItem = item
        if (!isCalled.element) {
            // Posts with trends_id = item.id; the endpoint is picked only from isCalled at tap
            // time, and the lists and flag change only in the success callback.
            parent.parent.postReq(OK<Data>(),Data::class.java, CALL, { it, msg ->
                parent.parent.invisible(action)
                parent.parent.showIfNot(btmComment)
                parent.parent.show(holder.getView<TextView>(R.id.tvCall))
                isCalled.element = true
                // Appends an entry built from the locally stored realname and user id instead of
                // reloading the caller list from the server.
                val listBean = DynamicList.ListBean.AgreeListBean()
                listBean.realname = SPUtils.getString(parent.parent, "LoginBean.realname", "")
                listBean.user_id = SPUtils.getString(parent.parent, LoginBean.USER_ID, "")
                callList.add(listBean)
                // Rebuilds the names line from the whole list joined with commas, e.g. [A, B, Me]
                // gives A,B,Me.
                holder.getView<TextView>(R.id.tvCall).text = parent.parent.appendStr(callList, ",") { callList[it].realname }
                (parent.parent.ca(callView.element, 0) as TextView).text = "取消"
                parent.parent.ca(callView.element, 0).isClickable = true//防抖
            }, { _, msg ->
                parent.parent.toast(msg)
                parent.parent.ca(callView.element, 0).isClickable = true//防抖
            }, "trends_id", item.id)
        } else {
            parent.parent.postReq(OK<Data>(),  Data::class.java,UNCALL, { it, msg ->
                parent.parent.invisible(action)
                // Both size checks run before the removal below, so size 1 here means the current
                // user was the only caller.
                if (callList.size == 1 && commentList.size == 0) {//说明列表中只有自己，取消打call后，列表中无人打call也无留言，则隐藏底部区域
                    parent.parent.gone(btmComment)
                }
                if (callList.size == 1 && commentList.size != 0) {//说明列表中只有自己，取消打call后，列表中无人打call但有留言，则显示留言
                    parent.parent.gone(holder.getView<TextView>(R.id.tvCall))
                }
                isCalled.element = false
                val listBean = DynamicList.ListBean.AgreeListBean()
                listBean.realname = SPUtils.getString(parent.parent, "LoginBean.realname", "")
                with(parent.parent) {
                    (gson.toJson(callList) + " " + listBean.realname).logE()
                }
                // Removes only the first entry whose realname equals the stored one, and break
                // stops the loop right after removeAt. Example: [A, Me, B] becomes [A, B]; with no
                // match the list is left unchanged.
                for ((index, element) in callList.withIndex()) {
                    if (element.realname == listBean.realname) {
                        callList.removeAt(index)
                        break
                    }
                }
                // Rebuilt from the shortened list, so it is empty when the user was the only
                // caller.
                holder.getView<TextView>(R.id.tvCall).text = parent.parent.appendStr(callList, ",") { callList[it].realname }
                (parent.parent.ca(callView.element, 0) as TextView).text = "打call"
                parent.parent.ca(callView.element, 0).isClickable = true//防抖
            }, { _, msg ->
                parent.parent.toast(msg)
                parent.parent.ca(callView.element, 0).isClickable = true//防抖
            }, "trends_id", item.id)
        }
    }
}
