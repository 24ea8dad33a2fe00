package com.lorvira.yun.activitys.forum

import android.widget.LinearLayout
import android.widget.TextView
import kotlin.jvm.internal.Ref

class CallToggleAction(
        val activity: FriendCircleActivity,
        val isCalled: Ref.BooleanRef,
        val callView: Ref.ObjectRef<LinearLayout>
) : () -> Unit {
    /**
     * Shows "打call" when not yet called and "取消" when called, then flips the call view's
     * visibility.
     */
    override fun invoke() {
        if (!isCalled.element) {
            (activity.ca(callView.element!!, 0) as TextView).text = "打call"
        } else {
            (activity.ca(callView.element!!, 0) as TextView).text = "取消"
        }
        activity.revertVisibility1(callView.element!!)
    }
}
