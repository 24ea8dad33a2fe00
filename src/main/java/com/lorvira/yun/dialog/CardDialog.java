/*
 * Shows the press_card layout 250 dp wide, with its height wrapping the content. It wires the
 * cancel and confirm views as click targets. Confirm reports the tap to the listener given at
 * construction and then closes the dialog; cancel only closes it.
 */
package com.lorvira.yun.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.lorvira.yun.R;
import com.lorvira.yun.utils.DensityUtils;

public class CardDialog extends ModelDialog {
    /**
     * Called without a null check when confirm is tapped, so it must be non-null whenever that
     * view can be clicked.
     */
    private OnClickListener listener;

    public CardDialog(Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int[] getIdList() {
        return new int[]{R.id.tvCancel, R.id.tvConfirm};
    }

    @Override
    protected int getWidth(DisplayMetrics displayMetrics) {
        return DensityUtils.dp2px(context, 250);
    }

    @Override
    protected int getHeight(DisplayMetrics displayMetrics) {
        // WRAP_CONTENT is a layout constant, not a pixel count; ModelDialog.init copies it
        // straight into the window height.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.press_card;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:

                dismiss();
                break;
            case R.id.tvConfirm:

                // The listener runs before dismiss, so it still sees the dialog's views while the
                // dialog is open.
                listener.onClick(v);
                dismiss();
                break;

        }
    }
}
