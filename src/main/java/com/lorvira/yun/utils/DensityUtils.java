/*
 * Converts dp or sp to whole pixels, adding 0.5 to round. For example, 50 dp at density 3 gives
 * 150.
 */
package com.lorvira.yun.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context ctx, float dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context ctx, float sp) {
        return (int) (sp * ctx.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
