package com.lorvira.yun.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Filter tile. index (0 red, 1 orange, 2 green, 3 grey) comes from the layout's android:tag;
 * grey and solid record whether the tile is selected (type tiles / status tiles).
 */
public class ColorTextView extends AppCompatTextView {

    private boolean grey;
    private boolean solid;

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getIndex() {
        return getTag() == null ? 0 : Integer.parseInt(getTag().toString());
    }

    public boolean isGrey() {
        return grey;
    }

    public void setGrey(boolean grey) {
        this.grey = grey;
    }

    public boolean isSolid() {
        return solid;
    }

    public void setSolid(boolean solid) {
        this.solid = solid;
    }
}
