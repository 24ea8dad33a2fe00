// Stand-in for the Kotlin Android Extensions synthetic properties of res/layout/activity_message_detail.xml (findViewById, no view cache).
package kotlinx.android.synthetic.main.activity_message_detail

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorvira.yun.R

/**
 * Each view is declared for an Activity receiver only, while the plugin's package for a layout
 * also declares the same properties on a Fragment.
 */
val Activity.rlContent: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlContent)
val Activity.flInput1: FrameLayout get() = findViewById<FrameLayout>(R.id.flInput1)
val Activity.etComment1: EditText get() = findViewById<EditText>(R.id.etComment1)
val Activity.btnSend1: Button get() = findViewById<Button>(R.id.btnSend1)
val Activity.ivHeader1: ImageView get() = findViewById<ImageView>(R.id.ivHeader1)
val Activity.tvDelete1: TextView get() = findViewById<TextView>(R.id.tvDelete1)
val Activity.tvName1: TextView get() = findViewById<TextView>(R.id.tvName1)
val Activity.tvWTXY1: TextView get() = findViewById<TextView>(R.id.tvWTXY1)
val Activity.tvDYW1: TextView get() = findViewById<TextView>(R.id.tvDYW1)
val Activity.tvMJ1: TextView get() = findViewById<TextView>(R.id.tvMJ1)
val Activity.tvZE1: TextView get() = findViewById<TextView>(R.id.tvZE1)
val Activity.tvJKE1: TextView get() = findViewById<TextView>(R.id.tvJKE1)
val Activity.tvDYLX1: TextView get() = findViewById<TextView>(R.id.tvDYLX1)
val Activity.tvJKSJ1: TextView get() = findViewById<TextView>(R.id.tvJKSJ1)
val Activity.tvLX1: TextView get() = findViewById<TextView>(R.id.tvLX1)
val Activity.tvKHQK1: TextView get() = findViewById<TextView>(R.id.tvKHQK1)
val Activity.tvMore1: TextView get() = findViewById<TextView>(R.id.tvMore1)
val Activity.tvPublishTime1: TextView get() = findViewById<TextView>(R.id.tvPublishTime1)
val Activity.tvCall1: TextView get() = findViewById<TextView>(R.id.tvCall1)
val Activity.llComment1: LinearLayout get() = findViewById<LinearLayout>(R.id.llComment1)
val Activity.llAction1: LinearLayout get() = findViewById<LinearLayout>(R.id.llAction1)
val Activity.rvComment1: RecyclerView get() = findViewById<RecyclerView>(R.id.rvComment1)
val Activity.line1: View get() = findViewById<View>(R.id.line1)
val Activity.ivAction1: ImageView get() = findViewById<ImageView>(R.id.ivAction1)
