/*
 * Shows the user's records as a paged list fetched from MY_LIST, with date labels and
 * pull-to-refresh and load-more. init registers with EventBus, loads page 1 and wires the two
 * refresh listeners, all of which call reqData. On the first load reqData builds the adapter, on
 * refresh it replaces the list, and on load-more it appends. The fields page, pageCount and list
 * are shared between the listeners and the response callbacks. An UPDATE message reloads from page
 * 1.
 */
package com.lorvira.yun.activitys.forum

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.widget.TextView
import com.lorvira.yun.R
import com.lorvira.yun.activitys.forum.model.DynamicList
import com.lorvira.yun.kotlin.KotlinActivity
import com.lorvira.yun.kotlin.LayoutId
import com.lorvira.yun.net.OK
import com.lorvira.yun.utils.RVUtils
import kotlinx.android.synthetic.main.activity_my_pz.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@LayoutId(id = R.layout.activity_my_pz)
class MyPZActivity : KotlinActivity() {
    /**
     * Last page asked for: reset to 1 on refresh, raised on load-more and lowered again if that
     * load fails.
     */
    var page = 1
    /**
     * Set from count_page on each successful response; load-more stops once page + 1 would pass
     * it.
     */
    var pageCount = 1
    lateinit var list: ArrayList<DynamicList.ListBean>
    override fun init(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        reqData(page, false, false)
        refreshLayout.setOnRefreshListener {
            page = 1
            reqData(page, true, false)
        }
        refreshLayout.setOnLoadmoreListener {
            // Example: page 3 with pageCount 3 gives 4 > 3, so no request is sent and load-more
            // stays off until a refresh turns it back on.
            if ((page + 1) > pageCount) {
                //全部加载完成
                it.finishLoadmore()
                it.setEnableLoadmore(false)//关掉通过自动上拉的方式触发加载
                it.setFooterHeight(200F)//加载完成字样显示在距离底部200像素处
            } else {
                page += 1
                reqData(page, false, true)
            }
        }

    }

    /**
     * Any posted Message reaches this method, but only what == UPDATE reloads.
     */
    @Subscribe
    fun update(msg: Message) {
        if (msg.what == UPDATE) {
            page = 1
            reqData(page, true, false)
        }
    }

    /**
     * 获取我的票证列表
     */
    private fun reqData(page: Int, isUpdate: Boolean, isLoadMore: Boolean) {
        getReq(OK(), DynamicList::class.java, MY_LIST, { data, msg ->
            pageCount = data.count_page
            // If a refresh finishes before the first load has set list, this is false and the else
            // branch builds the adapter and ends the refresh.
            if (isUpdate && ::list.isInitialized) {
                list.clear()
                list.addAll(data.list)
                rvMyPZ.adapter.notifyDataSetChanged()
                refreshLayout.setEnableLoadmore(true)//重新开启上拉加载
                refreshLayout.finishRefresh()
            } else if (isLoadMore) {
                list.addAll(data.list)
                rvMyPZ.adapter.notifyDataSetChanged()
                refreshLayout.finishLoadmore()
            } else {
                if (isUpdate) refreshLayout.finishRefresh()
                list = data.list
                rvMultiAdapter(RVUtils(rvMyPZ), list, { r, i ->
                    val today = i > 0 && fmtDate(list[i].created_time, "yyyy-MM-dd") == fmtDate(list[i - 1].created_time, "yyyy-MM-dd")
                    if (today) {
                        r.setText(R.id.tvDay, "")
                        r.setText(R.id.tvMonth, "")
                    } else {
                        r.setText(R.id.tvDay, fmtDate(list[i].created_time, "dd"))
                        r.setText(R.id.tvMonth, fmtDate(list[i].created_time, "MM") + "月")
                    }
                    r.setText(R.id.tvInfo, list[i].agreement_num + "\n借款额:" + list[i].loan_amount + "万元")

                    click(r.itemView.child<TextView>(R.id.tvInfo)) {
                        getReq(OK(), DynamicList.ListBean::class.java, DYNAMIC_DETAIL, { data, msg ->
                            startActivity(Intent(this, MessageDetailActivity::class.java).putExtra(DYNAMIC, data))
                        }, { code, m ->
                            toast(m)
                        }, "trends_id", list[i].id)
                    }

                }, { i ->
                    logE(i.toString() + "---" + data.this_page + "---" + data.count_page, "TT")
                    // Checks run in order, so earlier cases win: an item at i = 1 whose year
                    // differs from item 0 gets 3 unless it is the last item of the last page,
                    // which gets 4.
                    when {
                        list.size == 1 -> 5//只有一条数据
                        // Reads the field page, not the parameter, so the value is the one current
                        // when the row is bound.
                        i == (list.size - 1) && this@MyPZActivity.page == pageCount -> 4//最后一条且是最后一页
                        i > 0 && fmtDate(list[i - 1].created_time, "yyyy") != fmtDate(list[i].created_time, "yyyy") -> 3//上一个年数不等于当前年数，显示年
                        i > 0 && fmtDate(list[i].created_time, "yyyy-MM-dd") == fmtDate(list[i - 1].created_time, "yyyy-MM-dd") -> 1//本条和上条同一天
                        (i + 1) < list.size && fmtDate(list[i].created_time, "yyyy-MM-dd") == fmtDate(list[i + 1].created_time, "yyyy-MM-dd") -> 2//本条和下一条相同
                        else -> 0//正常布局
                    }
                }, R.layout.item_my_pz, R.layout.item_my_pz1, R.layout.item_my_pz2, R.layout.item_my_pz_year, R.layout.item_pz_foot, R.layout.item_pz_foot1)
            }
        }, { code, msg ->
            toast(msg)
            // Undoing the increment makes the next load-more ask for the same page again.
            if (isLoadMore) { this@MyPZActivity.page--; refreshLayout.finishLoadmore() } else refreshLayout.finishRefresh()
        }, "p", page.toString())
    }


    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in init, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
