/*
 * Shows a horizontal label–value row: a grey left caption and a dark right value, both 16sp, with
 * 16dp side padding. The initial texts and the value view's id come from XML attributes. setText
 * later replaces only the right value.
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

public class ItemView extends LinearLayout {
    public String leftStr;
    public String rightStr;
    public int rightId;
    public TextView tvLeft;
    public TextView tvRight;

    public ItemView(Context context) {
        this(context,null);
    }

    /**
     * Only the right-hand value changes; the left caption keeps its XML text.
     */
    public void setText(String string){
        tvRight.setText(string);
    }

    public ItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read first, because the texts and id below depend on them.
        setStyleable(attrs);
        setPadding(DensityUtils.dp2px(context, 16), 0, DensityUtils.dp2px(context, 16), 0);
        setOrientation(HORIZONTAL);
        tvLeft = new TextView(context);
        tvRight = new TextView(context);
        tvLeft.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvRight.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvLeft.setTextColor(Color.parseColor("#999999"));
        tvRight.setTextColor(Color.parseColor("#171D23"));
        tvLeft.setTextSize(16);tvRight.setTextSize(16);
        tvLeft.setText(leftStr);
        tvRight.setText(rightStr);
        // Gives the value view an id from XML. The default is 0 when the attribute is absent.
        tvRight.setId(rightId);
        addView(tvLeft);
        addView(tvRight);
    }

    private void setStyleable(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,R.styleable.ItemView);
        leftStr = ta.getString(0);
        rightStr = ta.getString(2);
        // Indices 0, 2 and 1 are positions in the ItemView styleable array. A missing string gives
        // null, which shows as empty text.
        rightId = ta.getResourceId(1, 0);
        ta.recycle();
    }
}
