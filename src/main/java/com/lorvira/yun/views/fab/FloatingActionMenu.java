/*
 * Turns the children declared in its layout into a hidden column above a round "+" button it
 * creates itself. onFinishInflate moves each child into a row of mItems, adding a text label built
 * from the contentDescription beside each FloatingActionButton, then adds mItems and the menu
 * button in that order so the column stacks above the button. open and close show or hide the
 * column and rotate the "+" to 45 degrees and back, with mOpened recording which. While the menu
 * is open and closing on outside touches is enabled, touches that reach this view close it.
 */
package com.lorvira.yun.views.fab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Floating "+" button in the bottom corner that opens a column of labelled FloatingActionButtons
 * (the children given in the layout). Tapping outside the open menu closes it if enabled.
 */
public class FloatingActionMenu extends LinearLayout {

    private TextView mMenuButton;
    /**
     * Column of rows, hidden until the menu opens.
     */
    private final LinearLayout mItems;
    private boolean mOpened;
    private boolean mCloseOnTouchOutside;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM | Gravity.END);
        mItems = new LinearLayout(context);
        mItems.setOrientation(VERTICAL);
        mItems.setGravity(Gravity.END);
        mItems.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Size of the menu button, 56 dp.
        int size = dp(56);
        // Always takes index 0 and removes it, since the remaining children shift down after each
        // removal; the loop ends once every declared child has moved.
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            removeViewAt(0);
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            if (child instanceof FloatingActionButton) {
                TextView label = new TextView(getContext());
                label.setText(child.getContentDescription());
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                label.setPadding(dp(8), dp(4), dp(8), dp(4));
                ((FloatingActionButton) child).setLabelView(label);
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.rightMargin = dp(12);
                row.addView(label, lp);
            }
            LayoutParams lp = new LayoutParams(dp(44), dp(44));
            // Half the difference between 56 and 44 dp, 6 dp, so the small buttons line up centred
            // under the large one.
            lp.rightMargin = (size - dp(44)) / 2;
            lp.bottomMargin = dp(12);
            row.addView(child, lp);
            mItems.addView(row);
        }
        addView(mItems, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mMenuButton = new TextView(getContext());
        mMenuButton.setText("+");
        mMenuButton.setTextColor(Color.WHITE);
        mMenuButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        mMenuButton.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#FF5353"));
        mMenuButton.setBackground(bg);
        addView(mMenuButton, new LayoutParams(size, size));
    }

    /**
     * Works only after inflation, since mMenuButton is created in onFinishInflate.
     */
    public void setOnMenuButtonClickListener(View.OnClickListener listener) {
        mMenuButton.setOnClickListener(listener);
    }

    public void setClosedOnTouchOutside(boolean close) {
        mCloseOnTouchOutside = close;
    }

    public void toggle(boolean animate) {
        if (mOpened) close(animate);
        else open(animate);
    }

    public void open(boolean animate) {
        mOpened = true;
        mItems.setVisibility(VISIBLE);
        if (animate) {
            mItems.setAlpha(0f);
            mItems.animate().alpha(1f).setDuration(200).start();
            mMenuButton.animate().rotation(45f).setDuration(200).start();
        } else {
            mMenuButton.setRotation(45f);
        }
    }

    public void close(boolean animate) {
        mOpened = false;
        mItems.setVisibility(GONE);
        if (animate) {
            mMenuButton.animate().rotation(0f).setDuration(200).start();
        } else {
            mMenuButton.setRotation(0f);
        }
    }

    /**
     * Closes first so the column does not stay open; INVISIBLE keeps the button's space in the
     * layout.
     */
    public void hideMenuButton(boolean animate) {
        close(animate);
        mMenuButton.setVisibility(INVISIBLE);
    }

    public void showMenuButton(boolean animate) {
        mMenuButton.setVisibility(VISIBLE);
        if (animate) {
            // When animated, the button grows from zero size.
            mMenuButton.setScaleX(0f);
            mMenuButton.setScaleY(0f);
            mMenuButton.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes the whole gesture, including the down, so the up arrives here and closes the
        // menu; otherwise the layout's normal handling applies.
        if (mOpened && mCloseOnTouchOutside) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                close(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Truncates: at density 1.5, dp(5) gives 7.
     */
    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
