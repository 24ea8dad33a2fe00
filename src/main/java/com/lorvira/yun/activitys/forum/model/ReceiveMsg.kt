package com.lorvira.yun.activitys.forum.model

/**
 * A pushed forum message (a like or a comment on a post), one JSON record of pzq_msg.txt / pzq_delete.txt.
 */
class ReceiveMsg {
    var realname: String = ""
    var type: String = ""
    var trends_id: String = ""
    var user_id: String = ""
    var comment_id: String = ""
    var receive_userid: String = ""
    var receive_realname: String = ""
    var content: String = ""
    var created_time: String = ""
    var isDelete: Boolean = false
}
