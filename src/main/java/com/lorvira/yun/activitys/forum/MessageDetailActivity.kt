/*
 * Shows one forum post passed in the launching intent: a header, loan details, a line of agreeing
 * names and a comment list, plus entry points for deleting, agreeing and commenting. init runs
 * once: it registers a keyboard listener that shows or hides the input bar, then ties the send
 * button's look and clickability to the comment field's text, and finally reads the post and fills
 * the views. The post's agree and comment lists are copied into callList and commentList, and the
 * comment adapter is kept in adapter. If the intent carries no post, only a toast is shown.
 */
package com.lorvira.yun.activitys.forum

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.yuyh.easyadapter.recyclerview.EasyRVAdapter
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.lorvira.yun.beans.LoginBean
import com.lorvira.yun.contants.Constants
import com.lorvira.yun.kotlin.KotlinActivity
import com.lorvira.yun.kotlin.LayoutId
import com.lorvira.yun.utils.BitmapUtils
import com.lorvira.yun.utils.RVUtils
import com.lorvira.yun.utils.SPUtils
import com.lorvira.yun.utils.TimeUtil

import kotlinx.android.synthetic.main.activity_message_detail.*

import java.util.Date

/**
 * 动态详情
 */
@LayoutId(R.layout.activity_message_detail)
class MessageDetailActivity : KotlinActivity() {
    /**
     * Assigned only when the comment action is tapped, so reading it before that throws.
     */
    lateinit var currentItem: DynamicList.ListBean
    lateinit var adapter: EasyRVAdapter<*>
    /**
     * Reset to false each time the comment action opens the keyboard.
     */
    var isFeedback: Boolean = false
    var callList = arrayListOf<DynamicList.ListBean.AgreeListBean>()
    var commentList = arrayListOf<DynamicList.ListBean.CommentListBean>()
    lateinit var receive_userid: String
    lateinit var receive_realname: String
    override fun init(savedInstanceState: Bundle?) {
        rlContent.addOnLayoutChangeListener(this)
        //监听键盘显示隐藏
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            // Focusing the field here sends typed text into the input bar that was just revealed.
            override fun keyBoardShow(height: Int) {
                flInput1.show()
                etComment1.requestFocus()
            }
            override fun keyBoardHide(height: Int) {
                flInput1.invisible()
            }
        })


        etComment1.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Background and clickability change together, so an empty field leaves the send
                // button grey and inert.
                if (s.toString().isNotEmpty()) {
                    btnSend1.background = drawable(this@MessageDetailActivity, R.drawable.bg_btn_blue_rect)
                    btnSend1.isClickable = true
                } else {
                    btnSend1.background = drawable(this@MessageDetailActivity, R.drawable.bg_btn_grey_rect)
                    btnSend1.isClickable = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
        click(btnSend1, SendClick())
        // A missing extra yields null and falls through to the toast, while an extra of another
        // type would throw on the cast.
        val item = intent.getSerializableExtra(DYNAMIC) as DynamicList.ListBean?
        if (item != null) {
            // Delete is offered only when the post's realname equals the stored login realname, so
            // the match is by name, not by user id.
            if (item.realname == SPUtils.getString(this, "LoginBean.realname", ""))
            {
                tvDelete1.show()
                click(tvDelete1, DeleteClick(item))
            }
            BitmapUtils.showBitmap(this, ivHeader1, Constants.HOST_ONLINE + item.picload, R.mipmap.icon_user_rect, R.mipmap.icon_user_rect)
            tvName1.text = item.realname

            tvWTXY1.text = item.agreement_num

            tvDYW1.text = "抵押物：" + item.mortgages
            // replace removes every ".00" occurrence, so "120.00" shows as "120".
            tvMJ1.text = "面积：" + item.area.replace(".00","") + "㎡"

            tvZE1.text = "总额：" + item.amount.replace(".00","") + "万元"
            tvJKE1.text = "借款额：" + item.loan_amount.replace(".00","") + "万元"

            // Any mortgage_type other than "1", including an empty one, is shown as a second
            // mortgage.
            tvDYLX1.text = "抵押类型：" + if (item.mortgage_type == "1") "一抵" else "二抵"
            tvJKSJ1.text = "借款时间：" + item.loan_time.replace(".00","") + "个月"
            tvLX1.text = "利息：" + item.interest.replace(".00","")

            // Text up to 65 characters shows whole; a 70-character text shows its first 64
            // characters plus "..." and reveals the toggle.
            if (item.client_situation.length <= 65)
                tvKHQK1.text = "客户情况：" + item.client_situation
            else {
                tvKHQK1.text = "客户情况：" + item.client_situation.substring(0, 64) + "..."
                tvMore1.show()

                click(tvMore1) {
                    // The toggle's state lives only in its label, so these strings must match the
                    // ones set below.
                    if (tvMore1.text.toString() == "更多") {
                        tvMore1.text = "收起"
                        tvKHQK1.text = "客户情况：" + item.client_situation
                    } else {
                        tvMore1.text = "更多"
                        tvKHQK1.text = "客户情况：" + item.client_situation.substring(0, 64) + "..."
                    }
                }
            }

            // created_time holds seconds, hence the factor of 1000; a non-numeric value throws
            // here.
            tvPublishTime1.text = TimeUtil.getTimeFormatText(Date(item.created_time.toLong() * 1000), "yyyy-MM-dd HH:mm")

            callList = item.agree_list
            // Starts from the post's own flag and turns true if the logged-in user's id is in the
            // agree list; it never turns back to false.
            var isCalled = item.isCalled
            for ((index, value) in callList.withIndex()) {
                if (value.user_id == SPUtils.getString(this, LoginBean.USER_ID, "")) {
                    isCalled = true
                    break
                }
            }
            commentList = item.comment_list
            val btmComment = llComment1
            val action = llAction1

            // The whole area hides only when both lists are empty, and the divider appears only
            // when both have entries.
            if (callList.size == 0 && commentList.size == 0) {
                btmComment.gone()
            } else {
                btmComment.visibility = View.VISIBLE
            }
            if (callList.size != 0) {
                tvCall1.show()
            }
            if (commentList.size != 0) {
                rvComment1.show()
            }
            if (callList.size != 0 && commentList.size != 0) {
                line1.show()
            }
            //显示callList
            tvCall1.text = callList.appendStr(",", { callList.get(it).realname })
            //显示评论List
            rvComment1.isFocusable = false
            val utils = RVUtils<DynamicList.ListBean.CommentListBean>(rvComment1)
            rvAdapter(utils, commentList, CommentItemBinder(this, item, btmComment), R.layout.item_comment)
            // The adapter is kept in a field so other code can reach it later.
            adapter = utils.adapter
            //显示操作入口
            val callView = llAction1
            (callView.getChildAt(0) as TextView).text = if (isCalled) "取消" else "打call"
            click(ivAction1) {
                callView.revertVisibility1()
            }
            // CallClick receives the agree state worked out above, along with the views it may
            // update.
            click(callView.getChildAt(0), CallClick(item, isCalled, action, btmComment, callView))

            // The second child of the action bar opens the keyboard for a new comment on this
            // post.
            click(llAction1.getChildAt(1)) {
                currentItem = item
                isFeedback = false
                toggleKeyboard(this)
                llAction1.invisible()
                etComment1.hint = "请输入评论"

            }
        } else {
            toast("数据为空")
        }


    }


}
