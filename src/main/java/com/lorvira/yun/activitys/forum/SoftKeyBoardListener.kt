/*
 * setListener hooks a new instance onto the decor view's global layout callbacks. Each layout pass
 * measures the window's visible frame and compares it with the last height acted on. A shrink of
 * more than 200 pixels calls keyBoardShow and a growth of more than 200 calls keyBoardHide, each
 * with the difference.
 */
package com.lorvira.yun.activitys.forum

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Tells when the soft keyboard opens or closes, from the change of the window's visible height.
 */
class SoftKeyBoardListener private constructor(activity: Activity, private val listener: OnSoftKeyBoardChangeListener) :
        ViewTreeObserver.OnGlobalLayoutListener {
    private val rootView = activity.window.decorView
    private var visibleHeight = 0

    override fun onGlobalLayout() {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val height = r.height()
        // 0 means no reading yet, so the first pass only records the baseline.
        if (visibleHeight == 0) {
            visibleHeight = height
            return
        }
        // For example, 1800 then 1000: the drop of 800 calls keyBoardShow(800) and 1000 becomes
        // the baseline. Changes of 200 or less keep the old baseline.
        if (visibleHeight - height > 200) {
            listener.keyBoardShow(visibleHeight - height)
            visibleHeight = height
        } else if (height - visibleHeight > 200) {
            listener.keyBoardHide(height - visibleHeight)
            visibleHeight = height
        }
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    companion object {
        fun setListener(activity: Activity, listener: OnSoftKeyBoardChangeListener) {
            activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(SoftKeyBoardListener(activity, listener))
        }
    }
}
