/*
 * Covers a page as a white, centred message view. setErrorType picks its state: NETWORK_ERROR
 * shows it with a retry message and makes taps reach the listener, and HIDE_LAYOUT removes it.
 * Taps in any other state are swallowed.
 */
package com.lorvira.yun.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Full-area state view over a page: NETWORK_ERROR shows "网络异常，点击重试" and passes taps to the
 * layout click listener; HIDE_LAYOUT hides it while data is expected or shown.
 */
public class EmptyLayout extends LinearLayout {

    /**
     * Only these two codes change anything; any other value is stored without changing text or
     * visibility, which also stops taps from being forwarded.
     */
    public static final int NETWORK_ERROR = 1;
    public static final int HIDE_LAYOUT = 4;

    private final TextView mTvMessage;
    private View.OnClickListener mListener;
    private int mErrorState;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        mTvMessage = new TextView(context);
        mTvMessage.setTextColor(Color.parseColor("#999999"));
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mTvMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Giving the layout its own listener makes it clickable, so taps never fall through to
        // views beneath. They are forwarded only in the NETWORK_ERROR state.
        setOnClickListener(v -> {
            if (mErrorState == NETWORK_ERROR && mListener != null) {
                mListener.onClick(v);
            }
        });
    }

    public void setErrorType(int type) {
        mErrorState = type;
        if (type == NETWORK_ERROR) {
            mTvMessage.setText("网络异常，点击重试");
            setVisibility(View.VISIBLE);
        } else if (type == HIDE_LAYOUT) {
            // The old message stays set, so a later NETWORK_ERROR shows the same text again.
            setVisibility(View.GONE);
        }
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        // The listener receives the EmptyLayout itself as the clicked view.
        mListener = listener;
    }
}
