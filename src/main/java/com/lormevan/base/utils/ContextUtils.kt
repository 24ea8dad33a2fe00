/*
 * Gathers helpers for toasts, colours, drawables, window dimming, the soft keyboard, the clipboard
 * and starting activities. A helper that takes no Context argument gets one from ctx().
 * windowAlpha instead needs the implementor itself to be an Activity and does nothing otherwise.
 * go(cls) only forwards to the extras form. That form adds the new-task flag whenever the context
 * it is given is not an Activity.
 */
package com.lormevan.base.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.lorvira.yun.base.AppApplication
import java.io.Serializable

/**
 * Context helpers; an implementor that is not a Context works on the application context.
 */
interface ContextUtils {

    fun ctx(): Context = this as? Context ?: AppApplication.getContext()

    fun toast(s: String) {
        Toast.makeText(ctx(), s, Toast.LENGTH_SHORT).show()
    }

    fun CharSequence.toast() {
        // Shown here, not through toast(String): a screen that overrides toast(String) with "…".toast() looped.
        Toast.makeText(ctx(), this, Toast.LENGTH_SHORT).show()
    }

    /**
     * Throws IllegalArgumentException for text that Color.parseColor cannot read, such as a value
     * without a leading '#'; "#FF0000" gives opaque red.
     */
    fun color(hex: String): Int = Color.parseColor(hex)

    fun drawable(id: Int): Drawable? = ContextCompat.getDrawable(ctx(), id)

    fun drawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** Dims (alpha < 1) or restores the activity's window. */
    fun windowAlpha(alpha: Float = 0.5f) {
        // An implementor that is not an Activity returns here without any effect.
        val activity = this as? Activity ?: return
        // The attributes are set back on the window below, because changing the returned object
        // alone does not update the window.
        val lp = activity.window.attributes
        lp.alpha = alpha
        activity.window.attributes = lp
    }

    fun toggleKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Toggles the keyboard: it opens when hidden and closes when shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun closeKeyboard(activity: Activity) {
        // With no focused view there is no window token to hide the keyboard against, so nothing
        // happens.
        val focus = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    fun copyText(context: Context, text: String) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    fun go(cls: Class<*>) {
        go(ctx(), cls)
    }

    /** Starts cls with the pairs as extras (String, Int, Long, Boolean, Double, Float or Serializable values). */
    fun go(context: Context, cls: Class<*>, vararg extras: Pair<String, Any>) {
        val intent = Intent(context, cls)
        // The order of the branches matters. String and the boxed numbers and Boolean are also
        // Serializable, so they must match their typed putExtra overloads first. A value of any
        // other type is left out of the intent without an error.
        for ((k, v) in extras) {
            when (v) {
                is String -> intent.putExtra(k, v)
                is Int -> intent.putExtra(k, v)
                is Long -> intent.putExtra(k, v)
                is Boolean -> intent.putExtra(k, v)
                is Double -> intent.putExtra(k, v)
                is Float -> intent.putExtra(k, v)
                is Serializable -> intent.putExtra(k, v)
            }
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity, such as the application context that ctx() can return.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
