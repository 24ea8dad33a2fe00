/*
 * Wraps a PopupWindow built from a layout id. The constructor only stores the context, the layout
 * and the dismiss listener. init must run before getPopupWindow or getMenuView return anything but
 * null, and before dismiss can be called.
 */
package com.lorvira.yun.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public class PopupUtils {

    private PopupWindow popupWindow;
    private Context ctx;
    private PopupWindow.OnDismissListener listener;
    private View menuView;
    private int viewId;

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public View getMenuView() {
        return menuView;
    }

    public PopupUtils(Context ctx, int viewId, PopupWindow.OnDismissListener listener) {
        this.ctx = ctx;
        this.listener = listener;
        this.viewId = viewId;
    }

    /**
     * Each call inflates a new menuView and replaces the previous popup; width and height go
     * straight to PopupWindow.
     */
    public void init(int width, int height) {
        menuView = LayoutInflater.from(ctx).inflate(viewId, null);
        popupWindow = new PopupWindow(menuView, width, height);
        popupWindow.setFocusable(true);
        // Alpha 00 makes this drawable fully transparent, so only menuView's own drawing shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ffffff")));
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        popupWindow.setOnDismissListener(listener);
    }

    public void dismiss(){
        popupWindow.dismiss();
    }
}
