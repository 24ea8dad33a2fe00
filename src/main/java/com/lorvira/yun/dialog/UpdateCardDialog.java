/*
 * Shows the dialog_update_card layout at 250 by 110 dp, sized through DensityUtils with the
 * inherited context. No clickable views are registered, so any interaction has to be attached by
 * callers through getDialogView.
 */
package com.lorvira.yun.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.lorvira.yun.R;
import com.lorvira.yun.utils.DensityUtils;

public class UpdateCardDialog extends ModelDialog{
    public UpdateCardDialog(Context context) {
        super(context);
    }

    @Override
    protected int getWidth(DisplayMetrics displayMetrics) {
        return DensityUtils.dp2px(context,250);
    }

    @Override
    protected int getHeight(DisplayMetrics displayMetrics) {
        return DensityUtils.dp2px(context,110);
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_update_card;
    }

    @Override
    public void onClick(View v) {

    }
}
