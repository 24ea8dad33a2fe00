/*
 * Draws one vertical line at the horizontal centre over the full height, grey by default; redraw
 * swaps the paint colour and invalidates so the next onDraw uses it.
 */
package com.lorvira.yun.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Vertical line through the middle of the view (approval timeline); redraw(color) recolours it.
 */
public class LineView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#CCCCCC"));
        // Stroke width equals the density, i.e. one dp: 2 px at xhdpi.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void redraw(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        canvas.drawLine(x, 0, x, getHeight(), mPaint);
    }
}
