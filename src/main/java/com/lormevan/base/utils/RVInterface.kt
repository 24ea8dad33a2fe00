package com.lormevan.base.utils

import com.lorvira.yun.utils.RVUtils
import com.yuyh.easyadapter.recyclerview.EasyRVHolder

/**
 * RVUtils adapters with Kotlin binders; viewType gives a row's index among layouts. The
 * extension form takes the list as a Collection (a List) only to differ on the JVM.
 */
interface RVInterface {

    fun <T> rvAdapter(utils: RVUtils<T>, list: List<T>, binder: (EasyRVHolder, Int) -> Unit, vararg layouts: Int) {
        utils.adapter(list, { h, p -> binder(h, p) }, { 0 }, *layouts)
    }

    fun <T> RVUtils<T>.rvAdapter(list: Collection<T>, binder: (EasyRVHolder, Int) -> Unit, vararg layouts: Int) {
        rvAdapter(this, list as List<T>, binder, *layouts)
    }

    fun <T> rvMultiAdapter(utils: RVUtils<T>, list: List<T>, binder: (EasyRVHolder, Int) -> Unit, viewType: (Int) -> Int, vararg layouts: Int) {
        utils.adapter(list, { h, p -> binder(h, p) }, { viewType(it) }, *layouts)
    }
}
