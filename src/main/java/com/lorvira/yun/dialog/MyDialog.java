/*
 * Shows the dialog layout about two thirds of the screen wide and 150 dp tall. Its confirm view is
 * wired so that a tap only closes the dialog.
 */
package com.lorvira.yun.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.lorvira.yun.R;
import com.lorvira.yun.utils.DensityUtils;

public class MyDialog extends ModelDialog {

    /**
     * Holds the same Context that the base class keeps in context.
     */
    private Context ctx ;

    public MyDialog(Context context) {
        super(context);
        ctx =context;
    }

    @Override
    public int[] getIdList() {
        return new int[]{R.id.tvConfirm};
    }

    @Override
    protected int getWidth(DisplayMetrics displayMetrics) {
        // Integer arithmetic: on a 1080 px wide screen, 1080*67 = 72360, and 72360/100 = 723 px,
        // with the fraction dropped.
        return displayMetrics.widthPixels*67/100;
    }

    @Override
    protected int getHeight(DisplayMetrics displayMetrics) {
        return DensityUtils.dp2px(ctx,150);
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                dismiss();
                break;
        }
    }
}
