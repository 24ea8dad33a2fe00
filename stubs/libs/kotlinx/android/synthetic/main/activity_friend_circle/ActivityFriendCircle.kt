// Stand-in for the Kotlin Android Extensions synthetic properties of res/layout/activity_friend_circle.xml (findViewById, no view cache).
package kotlinx.android.synthetic.main.activity_friend_circle

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.lorvira.yun.improve.view.HeaderView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.lorvira.yun.R

/**
 * These views are reachable only from an Activity here, while the plugin's package for a layout
 * also declares them on a Fragment.
 */
val Activity.tvTip: TextView get() = findViewById<TextView>(R.id.tvTip)
val Activity.rvCircle: RecyclerView get() = findViewById<RecyclerView>(R.id.rvCircle)
val Activity.circleScrollView: ScrollView get() = findViewById<ScrollView>(R.id.circleScrollView)
val Activity.etComment: EditText get() = findViewById<EditText>(R.id.etComment)
val Activity.btnSend: Button get() = findViewById<Button>(R.id.btnSend)
val Activity.flInput: FrameLayout get() = findViewById<FrameLayout>(R.id.flInput)
val Activity.header: HeaderView get() = findViewById<HeaderView>(R.id.header)
val Activity.srl: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.srl)
val Activity.tvBtm: TextView get() = findViewById<TextView>(R.id.tvBtm)
val Activity.rl: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.rl)
val Activity.ivAdd: ImageView get() = findViewById<ImageView>(R.id.ivAdd)
val Activity.ivMenu: ImageView get() = findViewById<ImageView>(R.id.ivMenu)
