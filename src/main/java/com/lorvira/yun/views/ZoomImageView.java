/*
 * Shows its drawable through three matrices: mBaseMatrix fits and centres it in the view,
 * mSuppMatrix holds the user's zoom and pan, and mDrawMatrix is their product, handed to
 * setImageMatrix. Gesture callbacks change mSuppMatrix and then call applyMatrix, which re-centres
 * or clamps the result so the picture never leaves a gap at an edge it could cover. A new drawable
 * or view size calls resetBase, which refits the picture and clears the zoom. onTouchEvent feeds
 * both detectors and stops the parent from intercepting while the picture is zoomed or several
 * fingers are down.
 */
package com.lorvira.yun.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView for the image viewer: the picture starts fitted and centred; two fingers zoom it
 * (1x to 4x), one finger drags a zoomed picture, a double tap toggles 1x / 2x. While the picture
 * is at 1x the parent (the pager) gets the swipe.
 */
public class ZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the factor so the combined scale stays between 1 and MAX_SCALE: at 3x a
                // pinch of 1.5 becomes 4/3, ending exactly at 4x.
                if (scale * factor < 1f) factor = 1f / scale;
                if (scale * factor > MAX_SCALE) factor = MAX_SCALE / scale;
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At 1x there is nothing to pan; the event is still consumed.
                if (getScale() > 1f) {
                    mSuppMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom returns to the fitted picture; at 1x the picture doubles around the tap
                // point.
                if (getScale() > 1f) {
                    mSuppMatrix.reset();
                } else {
                    mSuppMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetBase();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetBase();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // The pager may take the gesture only at 1x with one finger down.
        getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        return true;
    }

    /**
     * The zoom is read from the x scale of mSuppMatrix alone, since the zoom is uniform and
     * translation does not change it; 1 means the fitted size.
     */
    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * The drawable's bounds after both matrices, in view pixels, or null without a drawable; mRect
     * is reused on each call.
     */
    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mDrawMatrix.mapRect(mRect);
        return mRect;
    }

    private void resetBase() {
        Drawable d = getDrawable();
        // Guards the call that comes during the superclass constructor, when a drawable is set
        // before this class's fields are assigned.
        if (mSuppMatrix == null) return;
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        // Fitting needs a laid-out view and a drawable with an intrinsic size; otherwise the base
        // matrix stays identity.
        if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0, dy = 0;
            // A picture smaller than the view is centred; a larger one is moved back over any edge
            // that shows a gap. View 1000 wide with picture 800 at left 50 gives dx 50; picture
            // 2000 wide with its right at 800 gives dx 200.
            if (rect.width() <= getWidth()) dx = (getWidth() - rect.width()) / 2 - rect.left;
            else if (rect.left > 0) dx = -rect.left;
            else if (rect.right < getWidth()) dx = getWidth() - rect.right;
            if (rect.height() <= getHeight()) dy = (getHeight() - rect.height()) / 2 - rect.top;
            else if (rect.top > 0) dy = -rect.top;
            else if (rect.bottom < getHeight()) dy = getHeight() - rect.bottom;
            mSuppMatrix.postTranslate(dx, dy);
            // Rebuilt after the correction so the drawn matrix includes it.
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
        }
        setImageMatrix(mDrawMatrix);
    }
}
