/*
 * Draws a mask the size of the view. A 6dp rounded rectangle is left fully transparent and only
 * the four corners outside it are filled in white, so content beneath appears to have rounded
 * corners.
 */
package com.lorvira.yun.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lorvira.yun.utils.DensityUtils;

public class BannerConner extends View {
    private Paint paint;
    private PorterDuffXfermode xfermode;

    public BannerConner(Context context) {
        super(context);
        init();
    }

    public BannerConner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.RED);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        // The background is fully transparent, so only the corners drawn in onDraw show.
        setBackgroundColor(Color.parseColor("#00ffffff"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing into an offscreen layer makes SRC_OUT erase against the round rect alone, not
        // against what is already on the canvas.
        int model = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);
        // For SRC_OUT only this shape's coverage matters, not its color, so the paint still being
        // white from the last frame changes nothing.
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                DensityUtils.dp2px(getContext(), 6),
                DensityUtils.dp2px(getContext(), 6), paint);
        // SRC_OUT keeps the white rect only where the round rect left no pixels, which is the
        // corners.
        paint.setXfermode(xfermode);
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawRect(new RectF(0, 0, getWidth(), getHeight()), paint);
        // Reset so the next frame's saveLayer and round rect draw without the transfer mode.
        paint.setXfermode(null);
        canvas.restoreToCount(model);
    }
}
