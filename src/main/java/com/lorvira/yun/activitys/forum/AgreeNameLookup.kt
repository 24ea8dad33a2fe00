package com.lorvira.yun.activitys.forum

import com.lorvira.yun.activitys.forum.model.DynamicList

/**
 * Имя из списка лайков записи по индексу
 */
class AgreeNameLookup(private val item: DynamicList.ListBean) : (Int)->String {

    /**
     * Index must lie within agree_list; an out-of-range index throws instead of returning a
     * default name.
     */
    operator override fun invoke(index: Int): String {
        return item.agree_list[index].realname
    }
}
