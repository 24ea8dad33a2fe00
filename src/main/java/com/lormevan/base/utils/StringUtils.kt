package com.lormevan.base.utils

import android.util.Log
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date

interface StringUtils {

    /** text in a font of the given colour, for Html.fromHtml. */
    fun htmlColor(text: CharSequence?, color: String): String = "<font color='$color'>${text ?: ""}</font>"

    fun String.htmlColor(color: String): String = htmlColor(this as CharSequence, color)

    /** The items joined by sep; name maps an index to the item's text. */
    fun <T> appendStr(list: Collection<T>, sep: String, name: (Int) -> String = { list.elementAt(it).toString() }): String =
            list.indices.joinToString(sep) { name(it) }

    fun <T> List<T>.appendStr(sep: String, name: (Int) -> String): String = appendStr(this as Collection<T>, sep, name)

    /** Epoch seconds as text, in pattern; "" when not a number. */
    fun fmtDate(epochSec: String?, pattern: String): String {
        val sec = epochSec?.trim()?.toLongOrNull() ?: return ""
        return SimpleDateFormat(pattern).format(Date(sec * 1000))
    }

    fun jsonStr(o: Any?): String = Gson().toJson(o)

    fun logE(msg: CharSequence, tag: String = "yun") {
        Log.e(tag, msg.toString())
    }

    fun String.logE(key: String = "yun") {
        Log.e(key, this)
    }

    fun String.logD(key: String = "yun") {
        Log.d(key, this)
    }
}
