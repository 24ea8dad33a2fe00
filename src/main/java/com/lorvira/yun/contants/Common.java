/*
 * Holds mutable static flags shared across the process, plus a helper that shows a short Toast
 * with the given text.
 */
package com.lorvira.yun.contants;

import android.content.Context;
import android.widget.Toast;

public class Common {

    public static int currentContactList;

    public static boolean BACK_TO_SEARCH = true;

    public static void toast(Context ctx, String str) {
        Toast.makeText(ctx, str, Toast.LENGTH_SHORT).show();
    }

}
