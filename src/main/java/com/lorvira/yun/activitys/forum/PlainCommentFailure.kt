/*
 * Shows the failure message for a plain comment as a toast and ignores the error code.
 */
package com.lorvira.yun.activitys.forum

class PlainCommentFailure(private val activity: FriendCircleActivity) : (Int, String) -> Unit {
    override fun invoke(eCode: Int, msg: String) {
        with(activity) { msg.toast() }
    }
}
