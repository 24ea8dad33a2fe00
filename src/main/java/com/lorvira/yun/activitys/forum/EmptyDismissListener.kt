package com.lorvira.yun.activitys.forum

import android.widget.PopupWindow

// Dismiss listener that does nothing
internal object EmptyDismissListener : PopupWindow.OnDismissListener {
    /**
     * Stateless object, so one instance can be shared by any number of popups.
     */
    override fun onDismiss() {

    }
}
