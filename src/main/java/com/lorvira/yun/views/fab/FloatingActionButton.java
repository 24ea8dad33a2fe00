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
 * the menu shows the label beside it.
 */
public class FloatingActionButton extends AppCompatImageButton {

    private TextView mLabel;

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
    }

    public void setLabelColors(int colorNormal, int colorPressed, int colorRipple) {
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(3 * getResources().getDisplayMetrics().density);
        normal.setColor(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{colorPressed, colorNormal}));
        mLabel.setBackground(normal);
    }

    public void setLabelTextColor(int color) {
        mLabel.setTextColor(color);
    }
}
