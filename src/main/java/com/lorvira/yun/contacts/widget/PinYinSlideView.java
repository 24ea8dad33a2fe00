/*
 * Vertical letter index that splits its height into one equal band per entry of LETTERS, draws
 * each entry centred in its band and maps touches back to a band. onTouchEvent keeps mChoose as
 * the band under the finger, calls the listener only when that band changes and redraws so onDraw
 * highlights it. Up or cancel clears the choice and reports null.
 */
package com.lorvira.yun.contacts.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter index bar of the address book ("↑", A-Z, "#"). While a finger is on it, the letter under
 * the finger is reported each time it changes; lifting the finger reports null.
 */
public class PinYinSlideView extends View {

    public interface OnShowTextListener {
        void showText(String text);
    }

    private static final String[] LETTERS = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnShowTextListener mListener;
    /**
     * -1 means no band is chosen, so onDraw highlights no letter.
     */
    private int mChoose = -1;

    public PinYinSlideView(Context context) {
        this(context, null);
    }

    public PinYinSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnShowTextListener(OnShowTextListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#4B99F4") : Color.parseColor("#666666"));
            // Baseline that centres the glyph in its band: band middle minus half of ascent plus
            // descent (ascent is negative). For example, a height of 560 gives bands of 20, so
            // index 1 is centred at 30.
            float y = itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Band under the finger: y 45 on a view 560 tall gives 45/560*28 = 2.25, so index 2 ("B").
        // A y slightly above the top truncates toward zero to 0; larger overshoots leave 0..27 and
        // are rejected below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moves inside the same band are ignored, so the listener hears each letter once
                // per entry into its band.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) mListener.showText(LETTERS[index]);
                    invalidate();
                }
                // Returning true for down keeps the later move and up events of this gesture
                // coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mListener != null) mListener.showText(null);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
