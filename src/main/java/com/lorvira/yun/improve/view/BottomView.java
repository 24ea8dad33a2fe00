/*
 * Builds a two-button action bar for rejecting or approving. The left "驳回" (reject) and right "同意"
 * (approve) labels sit on either side of a 1-pixel divider, and each label has a line drawable
 * above its text. The whole row is created in the constructor. Click handling is attached
 * afterwards by the caller through the two listener setters.
 */
package com.lorvira.yun.improve.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvira.yun.R;
import com.lorvira.yun.utils.DensityUtils;

/**
 * 底部是驳回和同意的选择栏
 * 
 */
public class BottomView extends LinearLayout {
    /**
     * Reject label; the setter below forwards click listeners to it.
     */
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvLine;

    /**
     * Fields are assigned in the constructor, so these setters can be called any time after
     * construction. Passing null clears the listener.
     */
    public void setLeftClickListener(OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public BottomView(Context context) {
        this(context,null);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tvLeft = new TextView(context);
        tvRight = new TextView(context);
        tvLine = new TextView(context);
        // Each label takes half of the screen width in pixels, not half of the parent's width. On
        // a 1080 px screen both labels are 540 px, and with the divider the row totals 1081 px.
        tvLeft.setLayoutParams(new LayoutParams(context.getResources().getDisplayMetrics().widthPixels/2,
                LayoutParams.MATCH_PARENT));
        // The divider is exactly 1 pixel wide at any density and is inset 12dp from the top and
        // bottom.
        LayoutParams lpLine = new LayoutParams(1,LayoutParams.MATCH_PARENT);
        lpLine.setMargins(0, DensityUtils.dp2px(context, 12),0,  DensityUtils.dp2px(context, 12));
        tvLine.setLayoutParams(lpLine);
        tvRight.setLayoutParams(new LayoutParams(context.getResources().getDisplayMetrics().widthPixels/2,
                LayoutParams.MATCH_PARENT));
        tvLeft.setText("驳回");
        tvLeft.setTextSize(16);
        tvLeft.setTextColor(Color.parseColor("#4B99F4"));
        tvLeft.setGravity(Gravity.CENTER);
        Drawable topLeft = context.getResources().getDrawable(R.drawable.line_top);
        // setCompoundDrawables draws the drawable with the bounds it already has, so setting them
        // explicitly here is what makes the top line visible at its intrinsic size.
        topLeft.setBounds(0, 0, topLeft.getIntrinsicWidth(), topLeft.getMinimumHeight());
        tvLeft.setCompoundDrawables(null, topLeft, null, null);
        tvRight.setText("同意");
        tvRight.setTextSize(16);
        tvRight.setTextColor(Color.parseColor("#4B99F4"));
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setCompoundDrawables(null, null, null, null);
        // Both labels are given the same Drawable instance.
        tvRight.setCompoundDrawables(null, topLeft, null, null);
        tvLine.setBackgroundColor(Color.parseColor("#E6E6E6"));
        // The order of these three calls sets the left-to-right order of the row.
        addView(tvLeft);
        addView(tvLine);
        addView(tvRight);
    }
}
