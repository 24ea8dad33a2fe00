package com.lorvira.yun.activitys.forum

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.Gson
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.lorvira.yun.activitys.forum.model.ReceiveMsg
import com.lorvira.yun.kotlin.KotlinActivity
import com.lorvira.yun.kotlin.LayoutId
import com.lorvira.yun.utils.ProgressUtils
import com.lorvira.yun.utils.RVUtils
import kotlinx.android.synthetic.main.activity_friend_circle.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.io.FileReader
import java.io.Serializable
import java.util.Date

@LayoutId(id = R.layout.activity_friend_circle)
class FriendCircleActivity : KotlinActivity(), IFriendCircle {


    @Subscribe
    fun update(msg: Message) {
        when (msg.what) {
            UPDATE -> {
                NEED_UPDATE = true
                currentPage = 1
                presenter.reqDynamicListData(currentPage, false)
            }
            HIDE_TIP -> {
                tvTip.gone();unreadMsgNum = 0
            }
            NEW_DYNAMIC -> {
                //动态推送
                val rm = msg.obj.toString()
                val gson = Gson()
                val receiveMsg = gson.fromJson(rm, ReceiveMsg::class.java)
                unReadMsgList.add(receiveMsg)
                tvTip.show()
                lastName = receiveMsg.realname
                updateUnread(receiveMsg)
                when (receiveMsg.type) {
                    "agree" -> {
                        //赞
                        list.withIndex().find { it.value.id == receiveMsg.trends_id }?.apply {
                            if (value.comment_list.isEmpty()) {
                                rvCircle.ca(index).child(R.id.rvComment).gone()
                            }
                            rvCircle.ca(index).child(R.id.llComment).showIfNot()
                            rvCircle.ca(index).child(R.id.tvCall).showIfNot()
                            val agree = DynamicList.ListBean.AgreeListBean()
                            agree.realname = receiveMsg.realname
                            if (value.agree_list.none { it.realname == receiveMsg.realname }) {
                                agree.user_id = receiveMsg.user_id
                                value.agree_list.add(agree)
                                (rvCircle.ca(index).child(R.id.tvCall) as TextView).text = appendStr(value.agree_list, ",", updateAgreeText(value))
                            } else {
                                unreadMsgNum--
                                updateUnread(receiveMsg)
                                unReadMsgList.remove(receiveMsg)
                            }

                        }
                    }
                    "comment" -> {
                        //评论
                        list.withIndex().find { it.value.id == receiveMsg.trends_id }?.apply {
                            val commentListBean = DynamicList.ListBean.CommentListBean()
                            commentListBean.user_id = receiveMsg.user_id
                            commentListBean.realname = receiveMsg.realname
                            commentListBean.id = receiveMsg.trends_id
                            commentListBean.comment_id = receiveMsg.comment_id
                            commentListBean.isPush = true
                            commentListBean.receive_userid = receiveMsg.receive_userid
                            commentListBean.receive_realname = receiveMsg.receive_realname
                            commentListBean.content = receiveMsg.content
                            commentListBean.created_time = (Date().time / 1000).toString()
                            value.comment_list.add(commentListBean)
                            (rvCircle.ca(index).child(R.id.llComment)).showIfNot()
                            (rvCircle.ca(index).child(R.id.rvComment)).showIfNot()
                            (rvCircle.ca(index).child(R.id.rvComment) as RecyclerView).update()
                        }
                    }
                }
            }
        }
    }

    private var NEED_DENG = false
    private fun updateUnread(receiveMsg: ReceiveMsg) {
        unreadMsgNum++
        if (!NEED_DENG) {
            if (lastName.isNotEmpty()) {
                val sameName = lastName == receiveMsg.realname
                if (!sameName || tvTip.text.toString().contains("等")) {
                    tvTip.text = "${receiveMsg.realname}等  ${unreadMsgNum}条"
                    return
                }
            }
            tvTip.text = "${receiveMsg.realname} ${unreadMsgNum}条"
        } else {
            tvTip.text = "${receiveMsg.realname}等  ${unreadMsgNum}条"
        }
    }

    override fun stopPU() {
        pu.stop()
    }

    override fun startPU() {
        pu.start()
    }

    lateinit var pu: ProgressUtils
    var isFeedback: Boolean = false
    var NEED_UPDATE = false
    lateinit var dynamicData: DynamicList
    lateinit var currentItem: DynamicList.ListBean
    lateinit var receive_userid: String
    lateinit var receive_realname: String
    var currentPos = 0

    var presenter: FriendCirclePresenter = FriendCirclePresenter(this)
    var list: ArrayList<DynamicList.ListBean> = ArrayList()
    var totalPage = 1
    var currentPage = 1

    var unReadMsgList = ArrayList<ReceiveMsg>()
    var unreadMsgNum = 0
    var lastName = ""

    override fun init(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        initUI()
        val fileNmae = File(Environment.getExternalStorageDirectory(), "pzq_msg.txt")
        if (fileNmae.exists() && fileNmae.length() != 0L) {
            val s = FileReader(fileNmae).use { it.readText() }
            "$s".logE(key = "关键数据")
            for (item in s.split("//*//")) {
                val b = gson.fromJson(item, ReceiveMsg::class.java)
                if (item.isNotEmpty()) {
                    unReadMsgList.add(b)
                }
            }
            for(i in unReadMsgList.indices){
                if(i < unReadMsgList.size - 1){
                    if(unReadMsgList.get(i).realname != unReadMsgList.get(i+1).realname){
                        NEED_DENG = true
                    }
                }
            }
            unreadMsgNum = unReadMsgList.size
            tvTip.show()
            if(!NEED_DENG){
                tvTip.text = "${unReadMsgList.get(0).realname} ${unreadMsgNum}条"
            }else{
                tvTip.text = "${unReadMsgList.get(0).realname}等 ${unreadMsgNum}条"
            }
        }
        tvTip click {
            startActivity(Intent(this, MessageListActivity::class.java).putExtra(DYNAMICS, dynamicData as Serializable))
        }
        presenter.reqDynamicListData(1)
        circleScrollView.addOnLayoutChangeListener(this)
        etComment.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    btnSend.background = drawable(R.drawable.bg_btn_blue_rect)
                    btnSend.isClickable = true
                } else {
                    btnSend.background = drawable(R.drawable.bg_btn_grey_rect)
                    btnSend.isClickable = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        btnSend click sendCommentAction(this)

    }


    override fun onKeyboardHide() {
        flInput.invisible()
    }

    override fun onKeyboardShow() {
        flInput.show()
        etComment.requestFocus()
    }

    private fun initUI() {
        pu = ProgressUtils(this, FrameLayout::class.java)
        header.iv_right click { go(AddItemActivity::class.java) }
        srl.setEnableRefresh(false)
        srl.setEnableHeaderTranslationContent(false)
        srl.setOnLoadmoreListener(loadMoreListener(this))
        circleScrollView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> closeKeyboard(this)
            }
            return@setOnTouchListener false
        }
        circleScrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val maxScroll = dp2px(180)
            if (scrollY <= maxScroll) {
                val alpha = (scrollY.toFloat()) / maxScroll
                "alpha is $alpha".logE()
                header alpha (alpha)
                when (scrollY) {
                    0 -> {
                        //第一条，设置loadMoreEnable
                        srl.setEnableLoadmore(true);
                        tvBtm.visibility = View.GONE;rl.isEnabled = true
                    }
                    else -> {

                        if (currentPage == totalPage) {
                            //最后一条
                            srl.setEnableLoadmore(false)
                            tvBtm.visibility = View.VISIBLE
                        }
                        rl.isEnabled = false
                    }
                }
            } else {
                header.alpha = 1f
                rl.isEnabled = false
            }
        }

        rl.setProgressBackgroundColorSchemeResource(android.R.color.white)
        rl.setColorSchemeResources(R.color.black)
        rl.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                NEED_UPDATE = true
                currentPage = 1
                presenter.reqDynamicListData(currentPage, false)
            }

        })
        ivAdd click { startActivity(Intent(this, AddItemActivity::class.java)) }
        ivMenu.click {
            startActivity(Intent(this, MyPZActivity::class.java), Bundle())
        }
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out)
    }

    override fun getContext(): Context {
        return this
    }

    override fun toast(str: String) {
        str.toast()
    }

    override fun getDynamicList(data: DynamicList) {
        dynamicData = data
        totalPage = data.count_page
        if (rl.isRefreshing || NEED_UPDATE) {
            //刷新
            rl.isRefreshing = false;tvBtm.gone();srl.setEnableLoadmore(true)
            list.clear()
            list.addAll(data.list)
            rvCircle.update()
            NEED_UPDATE = false
        } else {
            if (currentPage == 1) {
                list.addAll(data.list)
                rvMultiAdapter(RVUtils(rvCircle), list, circleAdapterBinder(this), circleItemBinder(), R.layout.item_rv_circle)
            } else {
                srl.finishLoadmore()
                list.addAll(data.list)
                rvCircle.update()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
