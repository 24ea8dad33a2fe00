/*
 * Maps four status colours to drawable icon resource ids, exposed through the public icon field.
 */
package com.lorvira.yun.contants;

import com.lorvira.yun.R;

public enum ColorImg {
    RED(R.drawable.icon_refuse),
    ORANGE(R.drawable.icon_wait),
    GREEN(R.drawable.icon_pass),
    GREY(R.drawable.icon_invalid);

    public int icon;

    ColorImg(int icon) {
        this.icon = icon;
    }
}
