package com.lorvira.yun.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * One toast at a time: a new text replaces the one still showing.
 */
public class SimplexToast {

    private static Toast mToast;

    public static void show(Context context, String text, int gravity, int duration) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), text, duration);
        int yOffset = gravity == Gravity.BOTTOM ? mToast.getYOffset() : 0;
        mToast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        mToast.show();
    }
}
