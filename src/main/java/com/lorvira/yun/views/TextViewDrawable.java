/*
 * When a left compound drawable exists, shifts the whole drawing right so that the drawable, its
 * padding and the text sit centred in the content area as one block; the hint stands in for the
 * text when the field is empty. Without a left drawable it draws normally.
 */
package com.lorvira.yun.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView whose left drawable and text are centred together as one block (search boxes).
 */
public class TextViewDrawable extends AppCompatTextView {

    public TextViewDrawable(Context context) {
        super(context);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // The hint's width is used when nothing is entered, so the empty box centres too.
            CharSequence text = getText().length() > 0 ? getText() : getHint();
            float textWidth = text == null ? 0 : getPaint().measureText(text.toString());
            float bodyWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            canvas.save();
            // Moves by half the free width: content 300, text 100, icon 24 and padding 6 give a
            // body of 130 and a shift of 85 px. A body wider than the content gives a negative
            // shift.
            canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
