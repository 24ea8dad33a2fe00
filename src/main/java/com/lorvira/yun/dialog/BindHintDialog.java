/*
 * Shows the dialog_bind_hint layout in a fixed 270 by 180 dp window. Sizes are converted with the
 * refresh library's DensityUtil. The base getIdList is not overridden, so init registers no views
 * for clicks, and onClick is not reached through it.
 */
package com.lorvira.yun.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lorvira.yun.R;

public class BindHintDialog extends ModelDialog {
    public BindHintDialog(Context context) {
        super(context);
    }

    @Override
    protected int getWidth(DisplayMetrics displayMetrics) {
        // dp2px here takes no Context, unlike the DensityUtils calls in the sibling dialogs.
        return DensityUtil.dp2px(270);
    }

    @Override
    protected int getHeight(DisplayMetrics displayMetrics) {
        return DensityUtil.dp2px(180);
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_bind_hint;
    }


    @Override
    public void onClick(View v) {

    }
}
