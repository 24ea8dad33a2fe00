/*
 * Declares an empty custom Android View that also implements PaintUtils, so it takes on whatever
 * members that interface provides.
 */
package com.lorvira.yun.kotlin

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.lormevan.base.utils.PaintUtils

class BaseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr),PaintUtils {
}
