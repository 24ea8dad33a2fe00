// Stand-in for RotateLoading 1.0.x (com.victor.loading.rotate): a View drawing two rotating arcs while started.
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {
    private static final int SHADOW = 0x33000000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final RectF shadowOval = new RectF();
    private float width;
    private int angle;
    private boolean isStart;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike the library, no XML attribute sets the width, color or shadow here: they are always
     * 6dp, white and a half-width shadow offset.
     */
    public RotateLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        width = 6 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float shadow = width / 2;
        oval.set(width, width, w - width, h - width);
        shadowOval.set(width + shadow, width + shadow, w - width + shadow, h - width + shadow);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isStart) return;
        paint.setColor(SHADOW);
        // The library's arcs grow and shrink as they turn; these always span 90 degrees.
        canvas.drawArc(shadowOval, angle, 90, false, paint);
        canvas.drawArc(shadowOval, angle + 180, 90, false, paint);
        paint.setColor(Color.WHITE);
        canvas.drawArc(oval, angle, 90, false, paint);
        canvas.drawArc(oval, angle + 180, 90, false, paint);
        angle = (angle + 10) % 360;
        postInvalidateDelayed(16);
    }

    public void start() {
        isStart = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stop() {
        isStart = false;
        invalidate();
    }

    public boolean isStart() {
        return isStart;
    }
}
