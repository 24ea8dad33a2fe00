/*
 * Stacks a grey caption above a dark value, both at 16sp. The captions and the value view's id
 * come from XML attributes. Unlike the horizontal item row, this view exposes the two TextViews
 * but has no text setter, so callers update tvBtm directly.
 */
package com.lorvira.yun.improve.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvira.yun.R;
import com.lorvira.yun.utils.DensityUtils;

public class VerticalItemView extends LinearLayout {
    private String topStr;
    private String btmStr;
    private int btmId;
    public TextView tvTop;
    public TextView tvBtm;
    public VerticalItemView(Context context) {
        this(context,null);
    }

    public VerticalItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before the texts and id below are assigned.
        setStyleable(attrs);
        // Padding is 16dp on the left and right, 9dp on top and 16dp at the bottom, so the block
        // sits lower in its own space.
        setPadding(DensityUtils.dp2px(context, 16), DensityUtils.dp2px(context,9), DensityUtils.dp2px(context, 16), DensityUtils.dp2px(context,16));
        setOrientation(VERTICAL);
        tvTop = new TextView(context);
        tvBtm = new TextView(context);
        tvTop.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvBtm.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The value view's 6dp top padding forms the gap between caption and value.
        tvBtm.setPadding(0,DensityUtils.dp2px(context,6),0,0);
        tvTop.setTextColor(Color.parseColor("#999999"));
        tvBtm.setTextColor(Color.parseColor("#171D23"));
        tvTop.setTextSize(16);tvBtm.setTextSize(16);
        tvTop.setText(topStr);
        tvBtm.setText(btmStr);
        // Lets the value view be found by an id set from XML. It defaults to 0.
        tvBtm.setId(btmId);
        addView(tvTop);
        addView(tvBtm);
    }

    private void setStyleable(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,R.styleable.VerticalItemView);

        // The top caption comes from index 2, the value from index 1 and the id from index 0 of
        // the VerticalItemView styleable array. A missing string gives null.
        topStr = ta.getString(2);
        btmStr = ta.getString(1);
        btmId = ta.getResourceId(0, 0);
        ta.recycle();
    }
}
