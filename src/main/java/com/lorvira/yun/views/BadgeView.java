/*
 * Styles itself in code as a red rounded badge at least 18dp square. setText is overridden so
 * every text change hides or shows it.
 */
package com.lorvira.yun.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * Red round count badge; hidden while the count is empty or "0".
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F91919"));
        // A 9dp radius on an 18dp minimum height rounds the short sides into full half-circles.
        bg.setCornerRadius(9 * getResources().getDisplayMetrics().density);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setMinWidth((int) (18 * getResources().getDisplayMetrics().density));
        setMinHeight((int) (18 * getResources().getDisplayMetrics().density));
        // Applies the visibility rule to the text set from the layout, now that styling is done.
        setText(getText());
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Only null, the empty string and exactly "0" hide it; setBadgeCount(0) hides it, while
        // "00" or "-1" stay visible.
        setVisibility(text == null || text.length() == 0 || "0".contentEquals(text) ? GONE : VISIBLE);
    }
}
