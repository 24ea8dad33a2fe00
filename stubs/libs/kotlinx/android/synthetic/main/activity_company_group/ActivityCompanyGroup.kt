// Stand-in for the Kotlin Android Extensions synthetic properties of res/layout/activity_company_group.xml (findViewById, no view cache).
package kotlinx.android.synthetic.main.activity_company_group

import android.app.Activity
import android.widget.RadioButton
import android.widget.RelativeLayout
import com.lorvira.yun.improve.view.HeaderView
import com.lorvira.yun.R

val Activity.rlParentCompany: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlParentCompany)
val Activity.header: HeaderView get() = findViewById<HeaderView>(R.id.header)
val Activity.radio_button: RadioButton get() = findViewById<RadioButton>(R.id.radio_button)
