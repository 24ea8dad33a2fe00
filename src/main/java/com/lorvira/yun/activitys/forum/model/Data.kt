package com.lorvira.yun.activitys.forum.model

/**
 * The answer of a forum write request: the id of the record made (e.g. a new comment).
 */
class Data {
    var id: String = ""
}
