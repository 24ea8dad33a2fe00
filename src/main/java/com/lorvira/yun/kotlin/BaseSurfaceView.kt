/*
 * Base for SurfaceView subclasses that redraw continuously off the UI thread. surfaceChanged
 * starts a drawing thread. That thread locks the canvas, calls the subclass's drawing, posts the
 * frame, then spins with Thread.yield until more than drawingSpeed milliseconds have passed since
 * the frame began. surfaceDestroyed clears the volatile isDrawing flag, which ends the loop on its
 * next check.
 */
package com.lorvira.yun.kotlin

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.lormevan.base.utils.PaintUtils

abstract class BaseSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SurfaceView(context, attrs, defStyleAttr), PaintUtils, SurfaceHolder.Callback {
    private var canvas: Canvas? = null
    @Volatile
    private var isDrawing = false

    init {
        this.holder.addCallback(this)
        this.isFocusable = true
        this.isFocusableInTouchMode = true
        this.keepScreenOn = true
    }

    protected abstract fun drawing(canvas: Canvas)

    protected val drawingSpeed: Int
        get() = 30

    override fun surfaceCreated(holder: SurfaceHolder?) {

    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        // A later surfaceChanged while the thread runs keeps the existing thread rather than
        // starting a second one.
        if (this.isDrawing) return
        this.isDrawing = true
        Thread {
            while (this.isDrawing) {
                val start = System.currentTimeMillis()
                this.canvas = holder!!.lockCanvas()
                // lockCanvas returns null when the surface is unavailable, and that frame is then
                // skipped.
                if (this.canvas != null) {
                    this.drawing(this.canvas!!)
                    holder.unlockCanvasAndPost(this.canvas)
                }
                var diff = System.currentTimeMillis() - start

                // 每帧至少间隔 drawingSpeed 毫秒
                while (diff <= this.drawingSpeed.toLong()) {
                    diff = System.currentTimeMillis() - start
                    Thread.yield()
                }
            }
        }.start()

    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        this.isDrawing = false
    }
}
