/*
 * Shows a DialogProgressDefaultView in an untitled, transparent, undimmed window that the user
 * cannot cancel. show starts the view's entry animation once the window is up, and dismiss tells
 * the view before closing.
 */
package com.lorvira.yun.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.AnimationUtils;

/**
 * Untitled, transparent loading dialog in the middle of the screen: the spinning image of
 * DialogProgressDefaultView, faded in.
 */
public class DialogProgress extends Dialog {

    private final DialogProgressDefaultView mView;

    public DialogProgress(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = new DialogProgressDefaultView(context);
        setContentView(mView);
        // The back key does not close it, so callers must call dismiss themselves.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            // A dim amount of zero leaves the screen behind undarkened.
            window.setDimAmount(0f);
        }
    }

    @Override
    public void show() {
        super.show();
        // Uses the animation resource DialogProgressAnimateUtil picks for centre gravity with the
        // flag true.
        mView.startAnimation(AnimationUtils.loadAnimation(getContext(),
                DialogProgressAnimateUtil.getAnimationResource(Gravity.CENTER, true)));
        mView.show();
    }

    @Override
    public void dismiss() {
        // The inner view is told first, while the window still exists.
        mView.dismiss();
        super.dismiss();
    }
}
