/*
 * Shows the dialog_no_need_card layout in a fixed 250 by 150 dp window. Both sizes are converted
 * with DensityUtils and the base class's context. No click ids are listed, so onClick never
 * receives taps from the base wiring.
 */
package com.lorvira.yun.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.lorvira.yun.R;
import com.lorvira.yun.utils.DensityUtils;

public class NoNeedCardDialog extends ModelDialog {
    public NoNeedCardDialog(Context context) {
        super(context);
    }

    @Override
    protected int getWidth(DisplayMetrics displayMetrics) {
        return DensityUtils.dp2px(context,250);
    }

    @Override
    protected int getHeight(DisplayMetrics displayMetrics) {
        return DensityUtils.dp2px(context,150);
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_no_need_card;
    }

    @Override
    public void onClick(View v) {

    }
}
