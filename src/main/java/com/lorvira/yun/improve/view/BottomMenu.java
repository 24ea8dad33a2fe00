/*
 * Builds its whole view tree in code, without a layout file. The white rows sit on a grey panel
 * that is pinned to the bottom of a full-size translucent cover. The listeners set by the two
 * setters are read only at click time, so they can be set or changed before or after show(). A
 * null listener just hides the menu.
 */
package com.lorvira.yun.improve.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvira.yun.utils.DensityUtils;

/**
 * 底部确认菜单: hidden until show(); a dimmed cover with a confirm and a cancel row at the bottom.
 * Either row (or a tap on the cover, as cancel) hides the menu and then runs its listener.
 */
public class BottomMenu extends FrameLayout {
    private OnClickListener confirmListener;
    private OnClickListener cancelListener;

    public BottomMenu(Context context) {
        this(context, null);
    }

    public BottomMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The cover starts hidden, and it dims with the translucent black colour of its parent
        // background.
        setBackgroundColor(Color.parseColor("#66000000"));
        setVisibility(GONE);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.parseColor("#F0F2F5"));
        TextView tvConfirm = item(context, "确定", Color.parseColor("#F91919"));
        TextView tvCancel = item(context, "取消", Color.parseColor("#171D23"));
        // The two rows are each 50 dp tall. The 8 dp top margin on cancel lets the grey panel show
        // as a gap between the rows.
        LinearLayout.LayoutParams lpCancel = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 50));
        lpCancel.topMargin = DensityUtils.dp2px(context, 8);
        panel.addView(tvConfirm, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 50)));
        panel.addView(tvCancel, lpCancel);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // A clickable panel consumes taps in the gap and on its own area. Without it, they would
        // fall through to the cover and act as cancel.
        panel.setClickable(true);
        tvConfirm.setOnClickListener(v -> {
            // The menu hides before the listener runs, so a listener that calls show() again is
            // not undone.
            hide();
            if (confirmListener != null) confirmListener.onClick(v);
        });
        OnClickListener cancel = v -> {
            hide();
            if (cancelListener != null) cancelListener.onClick(v);
        };
        tvCancel.setOnClickListener(cancel);
        // A tap anywhere on the dimmed cover outside the panel counts as cancel and runs the same
        // listener.
        setOnClickListener(cancel);
    }

    private TextView item(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        return tv;
    }

    public void show() {
        setVisibility(VISIBLE);
        // bringToFront puts the menu last among its siblings so it is drawn above views added
        // after it.
        bringToFront();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setOnConfirmListener(OnClickListener listener) {
        confirmListener = listener;
    }

    public void setOnCancelListener(OnClickListener listener) {
        cancelListener = listener;
    }
}
