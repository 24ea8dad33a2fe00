/*
 * Maps an index in the like list to that entry's realname, as an (Int) -> String function.
 */
package com.lorvira.yun.activitys.forum

import com.lorvira.yun.activitys.forum.model.DynamicList

/**
 * 取点赞列表中对应位置的用户名
 */
class CallNameMapper(private val callList: ArrayList<DynamicList.ListBean.AgreeListBean>) : (Int) -> String {
    override fun invoke(index: Int) = callList[index].realname
}
