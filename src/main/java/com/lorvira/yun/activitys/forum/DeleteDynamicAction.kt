/*
 * Asks for confirmation, then deletes the post passed as item. A DeleteDialog is shown. Cancel
 * only closes it, while Confirm calls postReq with DELETE_DYNAMIC and the post's id as trends_id.
 * The first callback toasts a success text, posts UPDATE on the event bus, closes the dialog and
 * finishes the activity. The second callback toasts the returned message.
 */
package com.lorvira.yun.activitys.forum

import android.os.Message
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.Data
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.lorvira.yun.net.OK
import org.greenrobot.eventbus.EventBus

internal class DeleteDynamicAction(
        private val activity: MessageDetailActivity,
        private val item: DynamicList.ListBean) : () -> Unit {
    override fun invoke() {
        with(activity) {
            DeleteDialog(activity).let {
                it.show()
                activity.click(it.dialogView.findViewById(R.id.tvCancel)) {
                    it.dismiss()
                }
                activity.click(it.dialogView.findViewById(R.id.tvConfirm)) {
                    // The dialog stays open while the request runs. On success it closes and the
                    // activity finishes; on failure it closes after the error toast.
                    postReq(OK<Data>(), Data::class.java, DELETE_DYNAMIC,
                            { _, _ ->
                                toast("删除成功")
                                EventBus.getDefault()
                                        .post(Message.obtain().setWhat(UPDATE))
                                // The dialog is dismissed before finish(), so it is not left
                                // showing over an activity that is closing.
                                it.dismiss()
                                finish()
                            },
                            { _, msg ->
                                toast(msg)
                                it.dismiss()
                            },
                            "trends_id", item.id)
                }
            }
        }
    }
}
