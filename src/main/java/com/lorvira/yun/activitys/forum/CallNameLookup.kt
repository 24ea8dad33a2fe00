/*
 * Returns the realname of the call-list entry at the given index, so it can be passed wherever an
 * (Int) -> String name picker is expected.
 */
package com.lorvira.yun.activitys.forum

import com.lorvira.yun.activitys.forum.model.DynamicList

class CallNameLookup(
        val callList: ArrayList<DynamicList.ListBean.AgreeListBean>
) : (Int) -> String {
    override fun invoke(it: Int): String {
        return callList[it].realname
    }
}
