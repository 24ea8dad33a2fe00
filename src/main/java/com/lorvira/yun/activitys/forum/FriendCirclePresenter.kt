package com.lorvira.yun.activitys.forum

import com.lorvira.yun.activitys.forum.model.DynamicList
import com.lorvira.yun.kotlin.BaseInterface
import com.lorvira.yun.net.OK
import kotlinx.android.synthetic.main.activity_friend_circle.*

class FriendCirclePresenter(var act:IFriendCircle): BaseInterface{
    fun net() {
    }

    fun show() {
    }

    fun reqDynamicListData(page:Int,needPU:Boolean = true){
        if (needPU) act.startPU()
        // The page number is sent as the string parameter "p".
        OK<DynamicList>().getReq(DynamicList::class.java, DYNAMIC_LIST, { data, msg ->
            if (needPU) act.stopPU()
            act.getDynamicList(data)
        }, { eCode, msg ->
            if (needPU) act.toast(msg)
            // Runs even when needPU is false, unlike stopPU on the success path. A failed refresh
            // stops its spinner and clears NEED_UPDATE, so the next page is not taken for one.
            act.stopPU()
            (act as? FriendCircleActivity)?.apply {
                if (page > 1 && page == currentPage) { currentPage--; srl.finishLoadmore() }
                if (page == 1) { rl.isRefreshing = false; NEED_UPDATE = false }
            }
        },"p",page.toString())
    }

    fun reqCall(callId:String){

    }
}
