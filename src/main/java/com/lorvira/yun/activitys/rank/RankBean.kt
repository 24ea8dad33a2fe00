package com.lorvira.yun.activitys.rank

import com.google.gson.annotations.SerializedName

/**
 * One page of the ranking and the signed-in user's own place in it.
 */
class RankBean {
    var countPage: Int = 1
    var my_rank: MyRank = MyRank()
    @SerializedName("list")
    var arrayList: ArrayList<ListBean> = ArrayList()

    class MyRank {
        var realname: String = ""
        var parent_name: String = ""
        var department_name: String = ""
        var rownum: String = ""
    }

    class ListBean {
        var realname: String = ""
        var name: String = ""
    }
}
