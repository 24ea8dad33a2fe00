/*
 * Maps a dialog's gravity to its enter or exit animation resource: a fade for center and a slide
 * for top or bottom.
 */
package com.lorvira.yun.views;

import android.view.Gravity;

import com.lorvira.yun.R;

public class DialogProgressAnimateUtil {

    private static final int INVALID = -1;

    /**
     * The whole gravity value is compared, so combined flags such as TOP|CENTER_HORIZONTAL, or any
     * other gravity, return -1.
     */
    static int getAnimationResource(int gravity, boolean animIn) {
        int animationResource = INVALID;
        switch (gravity) {
            case Gravity.CENTER:
                animationResource = animIn ? R.anim.dialogfade_in_center : R.anim.dialogfade_out_center;
                break;
            case Gravity.TOP:
                animationResource = animIn ? R.anim.dialogslide_in_top : R.anim.dialogslide_out_top;
                break;
            case Gravity.BOTTOM:
                animationResource = animIn ? R.anim.dialogslide_in_bottom : R.anim.dialogslide_out_bottom;
                break;
        }
        return animationResource;
    }

}
