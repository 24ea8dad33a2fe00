/*
 * Radio button that applies the radio_select drawable, a dark text color and a 16sp text size
 * after the superclass has read the XML attributes, so these values override any set in the
 * layout.
 */
package com.lorvira.yun.improve.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.lorvira.yun.R;

public class CrmRadioButton extends AppCompatRadioButton {

    public CrmRadioButton(Context context) {
        this(context, null);
    }

    public CrmRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(R.drawable.radio_select);
        setTextColor(Color.parseColor("#171D23"));
        setTextSize(16);
    }
}
