/*
 * Defines what a forum screen must provide: a message display, an Android Context, startPU and
 * stopPU, and receipt of a loaded DynamicList.
 */
package com.lorvira.yun.activitys.forum

import android.content.Context

import com.lorvira.yun.activitys.forum.model.DynamicList

interface IFriendCircle {
    fun toast(title:String)
    fun getContext(): Context
    fun startPU()
    fun stopPU()
    /**
     * Receives the loaded dynamic list
     */
    fun getDynamicList(data: DynamicList)
}
