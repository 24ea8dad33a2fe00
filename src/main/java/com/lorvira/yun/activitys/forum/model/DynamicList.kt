package com.lorvira.yun.activitys.forum.model

import java.io.Serializable

/**
 * One page of the 票证圈 feed; ListBean is also the answer of the post detail request.
 */
class DynamicList : Serializable {
    var count_page: Int = 1
    var this_page: Int = 1
    var list: ArrayList<ListBean> = ArrayList()

    class ListBean : Serializable {
        var id: String = ""
        var realname: String = ""
        var picload: String = ""
        var agreement_num: String = ""
        var mortgages: String = ""
        var area: String = ""
        var amount: String = ""
        var loan_amount: String = ""
        var mortgage_type: String = ""
        var loan_time: String = ""
        var interest: String = ""
        var client_situation: String = ""
        var created_time: String = ""
        var agree_list: ArrayList<AgreeListBean> = ArrayList()
        var comment_list: ArrayList<CommentListBean> = ArrayList()
        var isCalled: Boolean = false

        class AgreeListBean : Serializable {
            var realname: String = ""
            var user_id: String = ""
        }

        /**
         * A comment; receive_* are empty unless it replies to someone. A pushed comment (isPush) keeps its own id in comment_id.
         */
        class CommentListBean : Serializable {
            var user_id: String = ""
            var realname: String = ""
            var id: String = ""
            var comment_id: String = ""
            var receive_userid: String = ""
            var receive_realname: String = ""
            var content: String = ""
            var created_time: String = ""
            var isPush: Boolean = false
        }
    }
}
