/*
 * Hides the soft keyboard belonging to whichever view holds focus in an activity's window.
 */
package com.lorvira.yun.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void closeKeyboard(Context ctx) {
        if (!(ctx instanceof Activity)) return;
        View focus = ((Activity) ctx).getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
