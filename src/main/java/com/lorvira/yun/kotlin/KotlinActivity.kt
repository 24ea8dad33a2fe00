package com.lorvira.yun.kotlin

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

/**
 * Base of the Kotlin screens: the layout named by @LayoutId, init(bundle) after it, keyboard
 * show/hide callbacks, optional EventBus registration, and the list of open Kotlin screens.
 */
abstract class KotlinActivity : FragmentActivity(), BaseInterface, View.OnLayoutChangeListener {

    val gson: Gson = Gson()
    private var eventBusOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actList.add(this)
        javaClass.getAnnotation(LayoutId::class.java)?.let { setContentView(it.id) }
        window.decorView.addOnLayoutChangeListener(this)
        init(savedInstanceState)
    }

    abstract fun init(bundle: Bundle?)

    open fun onKeyboardShow() {}

    open fun onKeyboardHide() {}

    /** A change of more than a fifth of the screen height at the bottom is the keyboard. */
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val keyHeight = resources.displayMetrics.heightPixels / 5
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyHeight) onKeyboardShow()
        else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyHeight) onKeyboardHide()
    }

    fun enableEventBus() {
        if (!eventBusOn) {
            EventBus.getDefault().register(this)
            eventBusOn = true
        }
    }

    override fun onDestroy() {
        if (eventBusOn) EventBus.getDefault().unregister(this)
        actList.remove(this)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        val actList: ArrayList<Activity> = ArrayList()

        /** Finishes the open Kotlin screens whose simple class name is name. */
        @JvmStatic
        fun finishActivityByName(name: String) {
            actList.filter { it.javaClass.simpleName == name }.forEach { it.finish() }
        }
    }
}
