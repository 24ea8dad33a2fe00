/*
 * Collects a new item from eight text fields and one radio choice, checks each field in order, and
 * sends it to PUBLISH_DYNAMIC through postReq. The cancel button reuses onBackPressed, which asks
 * for confirmation through DeleteDialog when any field holds input. After a successful send, an
 * UPDATE message is posted on EventBus and the screen closes through the overridden finish.
 */
package com.lorvira.yun.activitys.forum

import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.Data
import com.lorvira.yun.kotlin.KotlinActivity
import com.lorvira.yun.kotlin.LayoutId
import com.lorvira.yun.net.OK
import com.lorvira.yun.utils.ETUtils
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.activity_add_item.*
import org.greenrobot.eventbus.EventBus

@LayoutId(id = R.layout.activity_add_item)
class AddItemActivity : KotlinActivity() {


    /**
     * The screen closes at once only when all eight fields pass empty. If any field holds input,
     * the dialog appears, so one press does not discard typed data.
     */
    override fun onBackPressed() {
        if (empty(etWeiTuoXieYiNumber) && empty(etDiYaWu) && empty(etMianJi) && empty(etZongE)
                && empty(etJieKuanE)
                && empty(etJieKuanTime)
                && empty(etLiXi)
                && empty(etCustomerCase)
        ) {
            finish()
        } else {
            var dialog = DeleteDialog(this)
            dialog.show()
            // The dialog's text and both button handlers are set here after show, not in
            // DeleteDialog. Cancel only dismisses the dialog and keeps the form.
            dialog.findViewById<TextView>(R.id.tvMain).setText("确定要放弃已填写内容")
            dialog.findViewById<View>(R.id.tvCancel).click {
                dialog.dismiss()
            }
            dialog.findViewById<View>(R.id.tvConfirm).click {
                dialog.dismiss()
                finish()
            }
        }
    }

    /**
     * Every exit passes through here, whether by back, confirm or a successful publish, so each
     * one plays the slide-bottom animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out)
    }

    override fun init(savedInstanceState: Bundle?) {
        ETUtils.listenerWordsInput(etCustomerCase, tvInputNumber, 150)
        // The keyboard request for the first field is delayed 300 ms after init and runs on the
        // UI thread.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Cancelling inside the task ends the Timer's background thread after its single
                // run.
                timer.cancel()
                runOnUiThread {
                    (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                        etWeiTuoXieYiNumber,
                        0
                    )
                }
            }
        }, 300)
        btnCancel.click { onBackPressed() }
        // The checks run from top to bottom and stop at the first failure with one toast. Nothing
        // is sent until every field passes.
        btnPublish.click {
            val numWTXY = etWeiTuoXieYiNumber.text.toString()
            if (numWTXY.isEmpty()) {
                toast("请输入委托协议编号")
                return@click
            }
            val diYaWu = etDiYaWu.text.toString()
            if (diYaWu.isEmpty()) {
                toast("请输入抵押物")
                return@click
            }
            val mianJi = etMianJi.text.toString()
            if (mianJi.isEmpty()) {
                toast("请输入面积")
                return@click
            }
            // The limits count characters, not value: "1234567890" (10 characters) is rejected,
            // while "12345.678" (9 characters) passes. Area and the amounts allow 9 characters;
            // loan time and interest allow 4.
            if (mianJi.length > 9) {
                toast("面积数字过长")
                return@click
            }
            val zongE = etZongE.text.toString()
            if (zongE.isEmpty()) {
                toast("请输入总额")
                return@click
            }
            if (zongE.length > 9) {
                toast("总额数字过长")
                return@click
            }
            val jieKuanE = etJieKuanE.text.toString()
            if (jieKuanE.isEmpty()) {
                toast("请输入借款额")
                return@click
            }
            if (jieKuanE.length > 9) {
                toast("借款额数字过长")
                return@click
            }
            // The radio state becomes mortgage_type: 1 when rb1 is checked, otherwise 2, so no
            // selection also sends 2.
            val diYaLeiXi = if (rb1.isChecked) 1 else 2
            val jieKuanTime = etJieKuanTime.text.toString()
            if (jieKuanTime.isEmpty()) {
                toast("请输入借款时间")
                return@click
            }
            if (jieKuanTime.length > 4) {
                toast("借款时间数字过长")
                return@click
            }
            val liXi = etLiXi.text.toString()
            if (liXi.isEmpty()) {
                toast("请输入利息")
                return@click
            }
            if (liXi.length > 4) {
                toast("利息数字过长")
                return@click
            }
            val customerCase = etCustomerCase.text.toString()
            if (customerCase.isEmpty()) {
                toast("请输入客户情况")
                return@click
            }
            // The arguments after the two callbacks are key, value pairs in order. On success, the
            // server message is shown, a Message whose what is UPDATE is posted, and the screen
            // closes. On failure, only the message is shown.
            postReq(OK<Data>(), Data::class.java, PUBLISH_DYNAMIC, { obj, msg ->
                toast(msg)
                EventBus.getDefault().post(Message.obtain().setWhat(UPDATE))
                finish()
            }, { error, msg -> toast(msg) }, "agreement_num", numWTXY,
                "mortgages", diYaWu, "area", mianJi, "amount", zongE, "loan_amount", jieKuanE, "mortgage_type", diYaLeiXi.toString(),
                "loan_time", jieKuanTime, "interest", liXi, "client_situation", customerCase)
        }
    }
}
