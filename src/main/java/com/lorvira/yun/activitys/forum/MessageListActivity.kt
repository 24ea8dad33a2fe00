/*
 * Loads two message logs from external storage, each a series of JSON records joined by a
 * separator, and parses them into ReceiveMsg objects. Messages whose comment_id appears in the
 * deleted log are flagged, the list is reversed, and both files are removed so the next launch
 * starts empty. A HIDE_TIP message is then posted on EventBus. Finally the list is bound to a
 * RecyclerView that uses a separate layout for the last row, and tapping a row fetches its dynamic
 * before opening the detail screen.
 */
package com.lorvira.yun.activitys.forum

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.lorvira.yun.activitys.forum.model.ReceiveMsg
import com.lorvira.yun.kotlin.KotlinActivity
import com.lorvira.yun.kotlin.LayoutId
import com.lorvira.yun.net.OK
import com.lorvira.yun.utils.RVUtils
import com.lorvira.yun.utils.TimeUtil
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileReader
import java.util.Date

@LayoutId(R.layout.activity_message_list)
class MessageListActivity : KotlinActivity() {

    /**
     * Received messages, filled in init and read by the adapter callbacks by position.
     */
    var msgList: ArrayList<ReceiveMsg> = ArrayList()
    /**
     * Records from the deleted log, used only to collect comment ids.
     */
    var dltList: ArrayList<ReceiveMsg> = ArrayList()

    override fun init(savedInstanceState: Bundle?) {
        val gson = Gson()
        //region msg
        val file = File(Environment.getExternalStorageDirectory(), "pzq_msg.txt")
        // A missing file gives an empty string, which splits into one empty piece that the
        // isNotEmpty check skips.
        val content = if (file.exists()) FileReader(file).use { it.readText() } else ""
        content.split("//*//").forEach {
            if (it.isNotEmpty()) msgList.add(gson.fromJson(it, ReceiveMsg::class.java))
        }
        //endregion msg
        //region rdeleted
        val fileDlt = File(Environment.getExternalStorageDirectory(), "pzq_delete.txt")
        if (fileDlt.exists()) {
            val contentDlt = FileReader(fileDlt).use { it.readText() }
            contentDlt.split("//*//").forEach {
                if (it.isNotEmpty()) dltList.add(gson.fromJson(it, ReceiveMsg::class.java))
            }
        }
        logE("===========================================")
        logE(jsonStr(msgList))
        logE("===========================================")
        logE(jsonStr(dltList))
        logE("===========================================")
        //endregion rdeleted
        // Mark messages whose comment has been deleted
        val list被删评论的ID = ArrayList<Any?>()
        // Gathers every deleted comment_id so each message can be checked against them with a list
        // lookup.
        dltList.forEach { rm ->
            list被删评论的ID.add(rm.comment_id)
        }
        msgList.forEach {
            if (list被删评论的ID.contains(it.comment_id))
                it.isDelete = true
        }
        logE(jsonStr(msgList))
        // Reversal happens after flagging, so the adapter shows the records in the opposite order
        // to the file.
        msgList.reverse()
        //获取进入的data_list
        val data = intent.getSerializableExtra(DYNAMICS) as DynamicList
        // Both files are deleted only after parsing, so a later init finds no file and builds an
        // empty list.
        file.delete()
        fileDlt.delete()
        EventBus.getDefault().post(Message.obtain().setWhat(HIDE_TIP))
        rvMultiAdapter(RVUtils(findViewById<RecyclerView>(R.id.rvMsg)), msgList,
                { holder, position ->
                    when(msgList[position].type){
                        "agree" -> {
                            holder.htmlText(R.id.tvTop, "${escapeHtml(msgList[position].realname).htmlColor(NAME_COLOR)}:")
                            val theImg = this.drawable(R.mipmap.icon_like)
                            // Bounds must be set before setCompoundDrawables, which draws nothing
                            // for a drawable without them.
                            theImg?.setBounds(0, 0, dp2px(12), dp2px(12))
                            holder.getView<TextView>(R.id.tvTop).setCompoundDrawables(null, null, theImg, null)//画在右边
                            holder.getView<TextView>(R.id.tvTop).compoundDrawablePadding = dp2px(5)
                        }
                        "comment" -> {
                            if (!msgList[position].isDelete)
                                // Name and content are HTML-escaped before coloring, so the markup
                                // passed to htmlText comes only from htmlColor.
                                holder.htmlText(R.id.tvTop, "${escapeHtml(msgList[position].realname).htmlColor(NAME_COLOR)}:${escapeHtml(msgList[position].content)}")
                            else
                                holder.htmlText(R.id.tvTop, "${escapeHtml(msgList[position].realname).htmlColor(NAME_COLOR)}: 该消息已经删除")

                        }
                    }
                    // created_time holds seconds and Date expects milliseconds, so 86400 becomes
                    // 86400000.
                    holder.setText(R.id.tvDate, TimeUtil.getTimeFormatText(Date(msgList[position].created_time.toLong()*1000),"yyyy-MM-dd"))
                    val infoHolder = data.list.withIndex().find {
                        it.value.id == msgList[position].trends_id
                    }
                    holder.getView<View>(R.id.ll_click).click {
                        // Requests DYNAMIC_DETAIL with this row's trends_id; success opens the
                        // detail screen with the result, and failure shows the error message as a
                        // toast.
                        getReq(OK(),DynamicList.ListBean::class.java,DYNAMIC_DETAIL,{d,m->startActivity(Intent(this,MessageDetailActivity::class.java).putExtra(DYNAMIC, d))},{_,msg->toast(msg)},"trends_id", msgList[position].trends_id)
                    }
                }, {
                    // View type 1 selects item_pz_msg_last, so with 3 messages positions 0 and 1
                    // get type 0 and position 2 gets type 1.
                    if (it == msgList.size - 1) 1 else 0
                }, R.layout.item_pz_msg, R.layout.item_pz_msg_last)
    }

    /**
     * A null value becomes the text "null" before encoding.
     */
    private fun escapeHtml(value: Any?): String = TextUtils.htmlEncode(value.toString())


}
