// Stand-in for the Kotlin Android Extensions synthetic properties of res/layout/activity_add_item.xml (findViewById, no view cache).
package kotlinx.android.synthetic.main.activity_add_item

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.lorvira.yun.R

/**
 * Only Activity receivers are declared here, while the plugin's package for a layout also gives
 * the same views on a Fragment.
 */
val Activity.etWeiTuoXieYiNumber: EditText get() = findViewById<EditText>(R.id.etWeiTuoXieYiNumber)
val Activity.etDiYaWu: EditText get() = findViewById<EditText>(R.id.etDiYaWu)
val Activity.etMianJi: EditText get() = findViewById<EditText>(R.id.etMianJi)
val Activity.etZongE: EditText get() = findViewById<EditText>(R.id.etZongE)
val Activity.etJieKuanE: EditText get() = findViewById<EditText>(R.id.etJieKuanE)
val Activity.etJieKuanTime: EditText get() = findViewById<EditText>(R.id.etJieKuanTime)
val Activity.etLiXi: EditText get() = findViewById<EditText>(R.id.etLiXi)
val Activity.etCustomerCase: EditText get() = findViewById<EditText>(R.id.etCustomerCase)
val Activity.tvInputNumber: TextView get() = findViewById<TextView>(R.id.tvInputNumber)
val Activity.btnCancel: Button get() = findViewById<Button>(R.id.btnCancel)
val Activity.btnPublish: Button get() = findViewById<Button>(R.id.btnPublish)
val Activity.rb1: RadioButton get() = findViewById<RadioButton>(R.id.rb1)
