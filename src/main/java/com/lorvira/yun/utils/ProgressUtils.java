/*
 * Places a RotateLoading spinner, 80dp square and centred, into the content container of an
 * activity or of a fragment's view at construction. start and stop then drive its animation and
 * forward each call to an optional OnShowListener, set through the chainable setListener. isStart
 * reports the spinner's own state.
 */
package com.lorvira.yun.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.victor.loading.rotate.RotateLoading;
import com.lorvira.yun.R;

public class ProgressUtils {

    private OnShowListener mListener;
    private Activity ctx;
    private RotateLoading loading;

    public interface OnShowListener {
        void start();
        void stop();
    }

    public ProgressUtils(Activity ctx, Class aClass) {
        this.ctx = ctx;
        // The cast requires the loading layout's root element to be a RotateLoading.
        loading = (RotateLoading) LayoutInflater.from(ctx).inflate(R.layout.loading, null);
        ViewGroup viewGroup = (ViewGroup) ctx.findViewById(R.id.content);

        if (aClass == RelativeLayout.class) {
            // dp2px keeps the spinner 80dp on every screen density; an aClass other than
            // RelativeLayout or FrameLayout leaves it unattached.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((DensityUtils.dp2px(ctx, 80)), (DensityUtils.dp2px(ctx, 80)));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewGroup.addView(loading, params);
        } else if (aClass == FrameLayout.class) {
            viewGroup.addView(loading, new FrameLayout.LayoutParams(DensityUtils.dp2px(ctx, 80), DensityUtils.dp2px(ctx, 80), Gravity.CENTER));
        }
    }

    public ProgressUtils setListener(OnShowListener listener) {
        mListener = listener;
        return this;
    }

    public ProgressUtils(Activity ctx, View fragmentView, Class aClass) {
        this.ctx = ctx;
        loading = (RotateLoading) LayoutInflater.from(ctx).inflate(R.layout.loading, null);
        ViewGroup viewGroup = (ViewGroup) fragmentView.findViewById(R.id.content);

        if (aClass == RelativeLayout.class) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((DensityUtils.dp2px(ctx, 80)), (DensityUtils.dp2px(ctx, 80)));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewGroup.addView(loading, params);
        } else if (aClass == FrameLayout.class) {
            viewGroup.addView(loading, new FrameLayout.LayoutParams(DensityUtils.dp2px(ctx, 80), DensityUtils.dp2px(ctx, 80), Gravity.CENTER));
        }
    }

    /**
     * The spinner starts before the listener is told, so the listener sees it already running;
     * without a listener only the spinner changes.
     */
    public void start() {
        loading.start();
        if (mListener != null) {
            mListener.start();
        }
    }

    public void stop() {
        loading.stop();
        if (mListener != null) {
            mListener.stop();
        }
    }

    public boolean isStart() {
        return loading.isStart();
    }
}
