/*
 * Gives EasyRVAdapter the activity's list and the row layout. On each bind, a fresh
 * DynamicListItemBinder for the activity is called with only the holder and position, so all row
 * filling lives in that binder.
 */
package com.lorvira.yun.activitys.forum

import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter
import com.yuyh.easyadapter.recyclerview.EasyRVHolder

/**
 * The feed's adapter: the rows of parent.list, each bound by DynamicListItemBinder.
 */
class DynamicListAdapter(val parent: FriendCircleActivity) :
        EasyRVAdapter<DynamicList.ListBean>(parent, parent.list, R.layout.item_rv_circle) {
    override fun onBindData(viewHolder: EasyRVHolder, position: Int, item: DynamicList.ListBean) {
        DynamicListItemBinder(parent)(viewHolder, position)
    }
}
