/*
 * Converts dp to pixels and reads the screen width; each conversion rounds by adding 0.5 before
 * truncating.
 */
package com.lormevan.base.utils

import android.content.Context
import com.lorvira.yun.base.AppApplication

/**
 * dp and screen sizes, on the application's display metrics.
 */
interface DensityUtils {

    /**
     * At density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
     */
    fun dp2px(dp: Number): Int = (dp.toFloat() * AppApplication.getContext().resources.displayMetrics.density + 0.5f).toInt()

    fun Int.dp2px(): Int = dp2px(this as Number)

    fun Context.dip2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

    fun srnWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
