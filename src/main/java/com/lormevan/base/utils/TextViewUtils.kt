/*
 * Reads EditText and TextView text and renders HTML into a holder's TextView; input that is only
 * whitespace counts as empty.
 */
package com.lormevan.base.utils

import android.text.Html
import android.widget.EditText
import android.widget.TextView
import com.yuyh.easyadapter.recyclerview.EasyRVHolder

interface TextViewUtils {

    fun empty(et: EditText): Boolean = et.text.toString().trim().isEmpty()

    fun getTextString(tv: TextView): String = tv.text.toString()

    fun EasyRVHolder.htmlText(id: Int, html: String) {
        getView<TextView>(id).text = Html.fromHtml(html)
    }
}
