/*
 * A confirmation dialog built from delete_dialog at a fixed size, whose buttons are wired by the
 * caller.
 */
package com.lorvira.yun.activitys.forum

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import com.lormevan.base.utils.DensityUtils
import com.lorvira.yun.R
import com.lorvira.yun.dialog.ModelDialog

class DeleteDialog(private val ctx: Context) : ModelDialog(ctx), DensityUtils {

    override fun getDialogLayout(): Int = R.layout.delete_dialog

    /**
     * Width and height are fixed at 270 by 111 dp, converted to pixels; displayMetrics is not
     * used.
     */
    override fun getWidth(displayMetrics: DisplayMetrics?): Int = ctx.dip2px(270f)

    override fun getHeight(displayMetrics: DisplayMetrics?): Int = ctx.dip2px(111f)

    override fun onClick(v: View?) {}
}
