/*
 * Shows a paged ranking list from rank_url, filtered by ranking model, time range, order status
 * and company. The three selectors and the EventBus handler update the filter fields, then call
 * reqData with isRefresh, which restarts at page 1. getData sends every filter field as a request
 * parameter and fills the summary panel from my_rank. dataList is created on the first load and
 * then changed in place by refresh and load-more. IN_RANK_ACTIVITY tracks whether the screen is
 * alive.
 */
package com.lorvira.yun.activitys.rank

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.lorvira.yun.R
import com.lorvira.yun.improve.home.Filter
import com.lorvira.yun.improve.home.TimeSelectActivity
import com.lorvira.yun.kotlin.KotlinActivity
import com.lorvira.yun.kotlin.LayoutId
import com.lorvira.yun.net.OK
import com.lorvira.yun.utils.PopupUtils
import com.lorvira.yun.utils.RVUtils
import com.lorvira.yun.utils.SDFUtils
import com.lorvira.yun.utils.TimeUtil
import org.greenrobot.eventbus.Subscribe

val rank_url  = "/index.php/Api/Stats/getRank"

@LayoutId(id = R.layout.activity_rank)
class RankActivity : KotlinActivity() {
	/**
	 * totalPage takes countPage from the latest response and limits load-more.
	 */
	var currentPage = 1
	var totalPage = 1
	/**
	 * rank_model is sent as model_type (1 个人 to 4 事业部) and count_model as stats_model (1 综合, 2
	 * 已结单, 3 未结单).
	 */
	var rank_model = 1
	var count_model = 1
	/**
	 * These three go out as empty strings until a time filter or a company is chosen.
	 */
	var start_time = ""
	var end_time = ""
	var department_id = ""

	override fun init(bundle: Bundle?) {
		enableEventBus()
		IN_RANK_ACTIVITY = true

		titleBar()
		selectorModel()
		selectorTime()
		selectorStatus()
		rankListPage()
	}

	override fun onDestroy() {
		super.onDestroy()
		IN_RANK_ACTIVITY = false
	}

	@Subscribe
	fun update(event: Message) {
		// A CompanyGroup message carries a Company: its name becomes the title and its
		// departmentId becomes the filter. Any other message is taken as a time Filter, and a
		// non-Filter obj is ignored.
		if (event.what == CompanyGroup) {
			val company = event.obj as Company
			findViewById<TextView>(R.id.tvHeaderTitle).apply {
				text = company.name
			}
			department_id = company.departmentId
			reqData(isRefresh = true)
		} else {
			val filter = event.obj as? Filter ?: return
			val f = filter.condition
			if (f != null && !f.isReset) {
				// A non-empty time string is split by TimeUtil.convertStrToDate into start [0] and
				// end [1]. Otherwise the explicit startTime and endTime are formatted with sdfYMD.
				// A reset or null condition changes nothing.
				if (f.time.isNotEmpty()) {
					val times = TimeUtil.convertStrToDate(f.time)
					findViewById<TextView>(R.id.tvItem2)
							.apply { text = times[0] + "~" + times[1] }
					start_time = times[0]
					end_time = times[1]
					reqData(isRefresh = true)
				} else {
					val st = SDFUtils.sdfYMD.format(f.startTime)
					val et = SDFUtils.sdfYMD.format(f.endTime)
					findViewById<TextView>(R.id.tvItem2).apply { text = "$st~$et" }
					start_time = st
					end_time = et
					reqData(isRefresh = true)
				}
			}
		}
	}

	private fun titleBar() {
		findViewById<TextView>(R.id.tvHeaderTitle).click {
			go(this, CompanyGroupActivity::class.java, "isFromRank" to true)
		}

		findViewById<ImageView>(R.id.ivBack).click { finish() }
	}

	private fun rankListPage() {
		reqData()

		findViewById<SmartRefreshLayout>(R.id.refreshLayout)
				.setOnRefreshListener { reqData(isRefresh = true) }

		findViewById<SmartRefreshLayout>(R.id.refreshLayout)
				.setOnLoadmoreListener { reqData(false, true) }
	}

	/**
	 * With neither flag set, this is the first load, which builds dataList and the adapter.
	 * isRefresh replaces the list contents with page 1. isLoadMore appends the next page if one
	 * remains.
	 */
	private fun reqData(isRefresh: Boolean = false, isLoadMore: Boolean = false) {
		if (isRefresh) {
			currentPage = 1
			// A refresh that arrives before the first load has finished has no list or adapter
			// yet, so it takes the first-load path.
			if (!::dataList.isInitialized) {
				reqData()
				return
			}
			getData {
				dataList.clear()
				dataList.addAll(it)
				findViewById<RecyclerView>(R.id.rvRank).update()

				findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
				toast("刷新成功")
			}
		} else {
			if (isLoadMore) {
				// With totalPage 3, load-more from page 2 fetches page 3; from page 3 it only
				// shows a toast. The page is raised before getData reads it, and the error
				// callback lowers it again.
				if (currentPage + 1 <= totalPage) {
					currentPage++
					getData {
						dataList.addAll(it)
						findViewById<RecyclerView>(R.id.rvRank).update()
						findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
					}
				} else {
					toast("没有更多数据了")
				}
			} else {
				getData {
					// The adapter binds this exact list instance, which is why refresh and
					// load-more clear and append rather than reassign.
					dataList = it
					findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
					RVUtils<RankBean.ListBean>(findViewById<RecyclerView>(R.id.rvRank)).rvAdapter(dataList, { holder, pos ->
						holder.setText(R.id.tvName, dataList[pos].realname)
						holder.setText(R.id.tvQuLian, dataList[pos].name)
						// The rank is the position across all loaded pages, so the first row on
						// page 2 continues the count from page 1.
						holder.setText(R.id.tvRank, (pos + 1).toString())
					}, R.layout.item_rank_brand)
				}
			}
		}
	}

	private fun selectorStatus() {
		select(findViewById(R.id.tvItem3), arrayListOf("综合", "已结单", "未结单")) {
			when (it) {
				"综合" -> count_model = 1
				"已结单" -> count_model = 2
				"未结单" -> count_model = 3
			}
			// Comparing before the label is set means a request runs only when the option actually
			// changed.
			if (findViewById<TextView>(R.id.tvItem3).text != it) reqData(isRefresh = true)
			findViewById<TextView>(R.id.tvItem3).apply { text = it }
		}
	}

	private fun selectorModel() {
		select(findViewById(R.id.tvItem1), arrayListOf("个人", "连队", "区域", "事业部")) {
			when (it) {
				"个人" -> rank_model = 1
				"连队" -> rank_model = 2
				"区域" -> rank_model = 3
				"事业部" -> rank_model = 4
			}
			if (findViewById<TextView>(R.id.tvItem1).text != it) reqData(isRefresh = true)
			findViewById<TextView>(R.id.tvItem1).apply { text = it }
		}
	}

	private fun selectorTime() {
		// Opens the time picker with isRank set. The chosen range is applied in update when a
		// Filter message arrives.
		findViewById<TextView>(R.id.tvItem2).click { startActivity(Intent(this, TimeSelectActivity::class.java).putExtra("isRank", true)) }
	}

	lateinit var dataList: ArrayList<RankBean.ListBean>

	@SuppressLint("SetTextI18n")
	fun getData(onGet: (ArrayList<RankBean.ListBean>) -> Unit) {
		getReq(OK(), RankBean::class.java, rank_url, { data, msg ->
			totalPage = data.countPage
			val myRank = data.my_rank
			findViewById<TextView>(R.id.tvPanelName).text = myRank.realname
			findViewById<TextView>(R.id.tvPanelQuLian).text = myRank.parent_name + " " + myRank.department_name
			findViewById<TextView>(R.id.tvPanelRank).text = "排名 " + myRank.rownum
			onGet(data.arrayList)
		}, { code, msg ->
			(msg + code).logD()
			if (currentPage > 1) currentPage--
			findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
			findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
		},
		"p", currentPage.toString(),
		"model_type", rank_model.toString(),
		"stats_model", count_model.toString(),
		"start_time", start_time,
		"end_time", end_time,
		"department_id", department_id)
	}

	companion object {
		/**
		 * Set when this screen starts and cleared when it is destroyed.
		 */
		var IN_RANK_ACTIVITY = false
		/**
		 * Message.what value shared with CompanyGroupActivity to mark a company choice.
		 */
		val CompanyGroup = 1638
	}

	/**
	 * Tapping tv shows the popup under rlItems and dims the window; dismissing restores it. The
	 * popup is 200dp tall for tvItem2 and 150dp otherwise. Picking an item highlights it, passes
	 * its text to fun1 and closes the popup.
	 */
	fun select(tv: TextView, list: ArrayList<String>, fun1: (String) -> Unit){
		val popupUtils = PopupUtils(this, R.layout.rank_panel_select, PopupWindow.OnDismissListener { windowAlpha(1f) })
		popupUtils.init(srnWidth(this), if (tv.id == R.id.tvItem2) 200.dp2px() else 150.dp2px())
		tv.click {
			popupUtils.popupWindow.showAsDropDown(findViewById<RelativeLayout>(R.id.rlItems))
			windowAlpha()
		}
		val rv = popupUtils.menuView.findViewById<RecyclerView>(R.id.rvItem)
		// Each popup captures its own selection index, starting at the first entry.
		var currentPos = 0
		RVUtils<String>(rv).rvAdapter(list, { holder, pos ->
			holder.setText(R.id.tvItem, list[pos])
			holder.getView<TextView>(R.id.tvItem).setTextColor(if (currentPos == pos) color("#4B99F4") else color("#171D23"))
			holder.itemView.click {
				currentPos = pos
				rv.update()
				fun1(list[pos])
				popupUtils.dismiss()
			}
		}, R.layout.item_rank_select)
	}
}
