/*
 * Shows a short, centred toast whose only content is an ImageView holding the given drawable
 * resource.
 */
package com.lorvira.yun.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Toast工具
 */

public class ToastUtils {


    /**
     * 显示图片Toast
     *
     * @param ctx
     * @param imgRes
     */
    public static void toastImg(Context ctx, int imgRes) {
        Toast toast = new Toast(ctx);
        ImageView imageView = new ImageView(ctx);
        imageView.setImageResource(imgRes);
        toast.setView(imageView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
