/*
 * Dialog that inflates the given layout, pins its window to the bottom at full width and content
 * height, and closes on a tap outside. The setup callback runs inside the constructor once layout
 * and window are configured, so the caller can wire up views before calling show().
 */
package com.lorvira.yun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorvira.yun.R;

/**
 * A full-width dialog that slides up from the bottom. The layout is inflated at once and handed
 * to the caller's setup before the caller shows the dialog.
 */
public class BottomDialog extends Dialog {

    private final View dialogView;

    public interface OnViewCreated {
        void onCreated(View dialogView);
    }

    public interface OnDialogCreated {
        void onCreated(Dialog dialog, View dialogView);
    }

    public BottomDialog(Context context, int layoutId, OnViewCreated setup) {
        // Adapts the view-only callback to the two-argument form, dropping the dialog reference.
        this(context, layoutId, (dialog, view) -> setup.onCreated(view));
    }

    public BottomDialog(Context context, int layoutId, OnDialogCreated setup) {
        super(context, R.style.BottomDialog);
        // Inflated with no parent, so layout params on the XML root are not applied by inflation;
        // setLayout below sizes the window instead.
        dialogView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(dialogView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        // Runs last, after setContentView and the window settings, so the callback sees the final
        // views. It also runs before the constructor returns, so subclass fields are not yet set.
        setup.onCreated(this, dialogView);
    }

    public Dialog getDialog() {
        return this;
    }

    public View getDialogView() {
        return dialogView;
    }
}
