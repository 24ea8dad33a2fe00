// Stand-in for the Kotlin Android Extensions synthetic properties of res/layout/activity_my_pz.xml (findViewById, no view cache).
package kotlinx.android.synthetic.main.activity_my_pz

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.lorvira.yun.R

val Activity.refreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
val Activity.rvMyPZ: RecyclerView get() = findViewById<RecyclerView>(R.id.rvMyPZ)
