/*
 * Loading view that inflates its layout into itself and spins one image with a rotate animation
 * that is loaded once at construction. show restarts the spin and dismiss stops it.
 */
package com.lorvira.yun.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvira.yun.R;

public class DialogProgressDefaultView extends LinearLayout {

    private Context mContext;
    private FrameLayout flSmallLoading;
    private ImageView ivSmallLoading;
    private int resBigLoading = R.mipmap.ic_dialog_loading;
    private RotateAnimation mRotateAnimation;

    public DialogProgressDefaultView(Context context) {
        super(context);
        mContext = context;
        initViews();
        init();
    }

    private void initViews() {
        // Attaching the layout to this view is what lets findViewById locate both children.
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_progressdefault, this, true);
        flSmallLoading = (FrameLayout) findViewById(R.id.flSmallLoading);
        ivSmallLoading = (ImageView) findViewById(R.id.ivSmallLoading);
    }

    private void init() {
        // The cast assumes the loading_rotate resource is a rotate animation; this one instance is
        // reused by every show call.
        mRotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.loading_rotate);
    }

    public void show() {
        // Clearing first makes a repeated show restart the rotation from the beginning.
        clearAnimations();
        ivSmallLoading.setImageResource(resBigLoading);
        flSmallLoading.setVisibility(View.VISIBLE);
        ivSmallLoading.startAnimation(mRotateAnimation);
    }

    /**
     * Only stops the rotation; the frame's visibility is left as it is.
     */
    public void dismiss() {
        clearAnimations();
    }

    private void clearAnimations() {
        ivSmallLoading.clearAnimation();
    }
}
