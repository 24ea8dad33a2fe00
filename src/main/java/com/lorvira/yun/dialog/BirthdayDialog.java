/*
 * Shows the img_birthday layout 275 dp wide and 600 dp tall. The width uses the app's DensityUtils
 * with the stored context, and the height uses xUtils' DensityUtil. No clickable ids are
 * registered, so onClick does nothing.
 */
package com.lorvira.yun.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.lorvira.yun.R;
import com.lorvira.yun.utils.DensityUtils;

import org.xutils.common.util.DensityUtil;

public class BirthdayDialog extends ModelDialog {

    public BirthdayDialog(Context context) {
        super(context);

    }

    @Override
    protected int getWidth(DisplayMetrics displayMetrics) {
        return DensityUtils.dp2px(context, 275);
    }

    @Override
    protected int getHeight(DisplayMetrics displayMetrics) {
        // Converted through org.xutils' DensityUtil.dip2px, not the DensityUtils helper used for
        // the width.
        return  DensityUtil.dip2px(600);

    }

    @Override
    protected int getDialogLayout() {
        return R.layout.img_birthday;
    }


    @Override
    public void onClick(View v) {

    }
}
