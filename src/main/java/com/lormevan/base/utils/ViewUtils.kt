package com.lormevan.base.utils

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

/**
 * Visibility, child lookup, clicks and list refresh. The forms taking the view as an argument
 * take it as Any (a View), so they do not clash with the extension forms on the JVM.
 */
interface ViewUtils {

    fun show(v: Any) {
        (v as View).visibility = View.VISIBLE
    }

    fun View.show() {
        visibility = View.VISIBLE
    }

    fun gone(v: Any) {
        (v as View).visibility = View.GONE
    }

    fun View.gone() {
        visibility = View.GONE
    }

    fun invisible(v: Any) {
        (v as View).visibility = View.INVISIBLE
    }

    fun View.invisible() {
        visibility = View.INVISIBLE
    }

    infix fun View.alpha(a: Float) {
        alpha = a
    }

    fun showIfNot(v: Any) {
        val view = v as View
        if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
    }

    fun View.showIfNot() {
        showIfNot(this as Any)
    }

    /** Visible becomes invisible, anything else visible. */
    fun revertVisibility1(v: Any) {
        val view = v as View
        view.visibility = if (view.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
    }

    fun View.revertVisibility1() {
        revertVisibility1(this as Any)
    }

    fun child(v: Any, id: Int): View = (v as View).findViewById(id)

    fun View.child(id: Int): View = findViewById(id)

    /** The child typed by the caller; the id is taken as a Number only to differ on the JVM. */
    fun <T : View> View.child(id: Number): T = findViewById(id.toInt())

    /** The child at index. */
    fun ca(group: ViewGroup, index: Int): View = group.getChildAt(index)

    fun RecyclerView.ca(index: Int): View = getChildAt(index)

    fun click(v: Any, action: () -> Unit) {
        (v as View).setOnClickListener { action() }
    }

    infix fun View.click(action: () -> Unit) {
        setOnClickListener { action() }
    }

    fun update(rv: View) {
        (rv as RecyclerView).adapter?.notifyDataSetChanged()
    }

    fun RecyclerView.update() {
        adapter?.notifyDataSetChanged()
    }
}
