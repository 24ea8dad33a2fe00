/*
 * Sends the text in the comment box as a comment on the activity's current post, either as a plain
 * comment or as a reply, depending on isFeedback. A reply also sends the receiving user's id and
 * name. Each branch passes its own success and failure callbacks to postReq, and the success
 * callbacks get this action and the sent text.
 */
package com.lorvira.yun.activitys.forum

import android.widget.EditText
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.Data
import com.lorvira.yun.net.OK

class CommentSendAction(val activity: FriendCircleActivity) : () -> Unit {

    override fun invoke() {
        val etComment = activity.findViewById<EditText>(R.id.etComment)
        val content = etComment.text.toString()
        // isFeedback, currentItem and the receive_ fields are set by the taps in the item binder
        // before this runs, so they are read as they stand at send time.
        if (!activity.isFeedback) {
            activity.postReq(OK(),
                    Data::class.java,
                    COMMENT,
                    PlainCommentSuccess(this, content),
                    PlainCommentFailure(activity),
                    "trends_id", activity.currentItem.id, "content", content)
        } else {
            activity.postReq(OK(),
                    Data::class.java,
                    COMMENT,
                    ReplyCommentSuccess(this, content),
                    ReplyCommentFailure(activity),
                    "trends_id", activity.currentItem.id, "content", content,
                    "receive_userid", activity.receive_userid, "receive_realname", activity.receive_realname)
        }
    }
}
