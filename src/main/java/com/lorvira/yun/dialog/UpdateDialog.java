/*
 * Shows the dialog_update_apk layout in a 275 by 437 dp window. It registers no click ids, so
 * callers reach its views through getDialogView.
 */
package com.lorvira.yun.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.lorvira.yun.R;
import com.lorvira.yun.utils.DensityUtils;

public class UpdateDialog extends ModelDialog {
    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    protected int getWidth(DisplayMetrics displayMetrics) {
        return DensityUtils.dp2px(context,275);
    }

    @Override
    protected int getHeight(DisplayMetrics displayMetrics) {
        return DensityUtils.dp2px(context,437);
    }

    @Override
    public View getDialogView() {
        // Delegates to the base method unchanged, so the result is null until the dialog has been
        // created.
        return super.getDialogView();
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_update_apk;
    }

    @Override
    public void onClick(View v) {

    }
}
