/*
 * Round red button that also styles a label TextView built elsewhere: the label background and
 * text colour are stored here and reapplied whenever the label or either colour is set, so the
 * calls may come in any order.
 */
package com.lorvira.yun.views.fab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Round action button of a FloatingActionMenu. Its label text is its android:contentDescription;
 * the menu makes the label beside it, and the label colours set here are applied to it.
 */
public class FloatingActionButton extends AppCompatImageButton {

    private TextView mLabel;
    private GradientDrawable mLabelBackground;
    /**
     * Integer so that null means no text colour was set and the label keeps its own.
     */
    private Integer mLabelTextColor;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#FF5353"));
        setBackground(bg);
    }

    void setLabelView(TextView label) {
        mLabel = label;
        applyLabel();
    }

    /**
     * Builds a background with 3 dp rounded corners whose colour follows the press state.
     */
    public void setLabelColors(int colorNormal, int colorPressed, int colorRipple) {
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(3 * getResources().getDisplayMetrics().density);
        normal.setColor(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{colorPressed, colorNormal}));
        mLabelBackground = normal;
        applyLabel();
    }

    public void setLabelTextColor(int color) {
        mLabelTextColor = color;
        applyLabel();
    }

    private void applyLabel() {
        // Before a label is attached, the values are only kept.
        if (mLabel == null) return;
        if (mLabelBackground != null) mLabel.setBackground(mLabelBackground);
        if (mLabelTextColor != null) mLabel.setTextColor(mLabelTextColor);
    }
}
