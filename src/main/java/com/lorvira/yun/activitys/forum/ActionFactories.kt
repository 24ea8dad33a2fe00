/*
 * Each function only constructs an object from another class of this package and returns it typed
 * as a plain function or listener, so callers depend on the function type alone. Most take the
 * activity, and the MessageDetailActivity ones are extensions that pass this. circleItemBinder
 * returns the same ZeroPositionMapper on every call instead of building one.
 */
package com.lorvira.yun.activitys.forum

import android.widget.LinearLayout
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.yuyh.easyadapter.recyclerview.EasyRVHolder
import kotlin.jvm.internal.Ref

/**
 * The names the feed and the post detail call their lifted-out handlers by.
 */
fun sendCommentAction(activity: FriendCircleActivity): () -> Unit = CommentSendAction(activity)

fun loadMoreListener(activity: FriendCircleActivity): OnLoadmoreListener = LoadMoreListener(activity)

fun circleAdapterBinder(activity: FriendCircleActivity): (EasyRVHolder, Int) -> Unit = DynamicListItemBinder(activity)

fun circleItemBinder(): (Int) -> Int = ZeroPositionMapper

fun updateAgreeText(item: DynamicList.ListBean): (Int) -> String = AgreeNameLookup(item)

fun MessageDetailActivity.SendClick(): () -> Unit = CommentSubmitAction(this)

fun MessageDetailActivity.DeleteClick(item: DynamicList.ListBean): () -> Unit = DeleteDynamicAction(this, item)

/**
 * item, isCalled and callView are put into kotlin.jvm.internal.Ref holders, the mutable cells
 * Kotlin uses for captured vars, before being handed to CallClickAction.
 */
fun MessageDetailActivity.CallClick(item: DynamicList.ListBean, isCalled: Boolean, action: LinearLayout,
                                    btmComment: LinearLayout, callView: LinearLayout): () -> Unit =
        CallClickAction(this, Ref.ObjectRef<Any?>().also { it.element = item }, Ref.BooleanRef().also { it.element = isCalled },
                action, btmComment, Ref.ObjectRef<Any?>().also { it.element = callView })
