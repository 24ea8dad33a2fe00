/*
 * Base dialog whose subclasses supply a layout id, a width, a height and, optionally, ids of views
 * to listen to. When Android creates the dialog, onCreate hides the title and then calls init.
 * init inflates the layout, registers this dialog as the click listener on each listed view, makes
 * the window background transparent and sizes the window from getWidth and getHeight. Subclasses
 * handle taps in onClick.
 */
package com.lorvira.yun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorvira.yun.utils.L;

public abstract class ModelDialog extends Dialog implements View.OnClickListener {
    /**
     * Assigned only in init, so it stays null until onCreate has run, that is, until the dialog is
     * first shown.
     */
    public View contentView;
    protected Context context;

    public ModelDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView in init, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //隐藏标题
        init();
    }


    public View getDialogView() {
        return contentView;
    }

    private void init() {
        contentView = LayoutInflater.from(context).inflate(getDialogLayout(), null);
        L.d("Test", " null?*****************" + (contentView == null));
        setContentView(contentView);
        for (int i = 0; i < getIdList().length; i++) {
            // Each listed id must exist in the inflated layout, or findViewById returns null and
            // setOnClickListener throws.
            contentView.findViewById(getIdList()[i]).setOnClickListener(this);
        }
        final Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();   // 获取对话框当前的参数值

        DisplayMetrics dm = context.getResources().getDisplayMetrics();     //获取界面尺寸
        // Values may be pixel counts or layout constants such as WRAP_CONTENT, and they are
        // written to the window parameters unchanged.
        lp.width = getWidth(dm);
        lp.height = getHeight(dm);
        dialogWindow.setAttributes(lp);
    }

    protected abstract int getWidth(DisplayMetrics displayMetrics);

    protected abstract int getHeight(DisplayMetrics displayMetrics);

    /**
     * 返回需要设置点击监听的控件id，默认没有
     */
    public int[] getIdList() {
        return new int[]{};
    }

    protected abstract int getDialogLayout();


    public interface OnClickListener {
        void onClick(View v);
    }
}
