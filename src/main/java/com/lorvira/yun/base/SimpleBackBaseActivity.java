package com.lorvira.yun.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvira.yun.R;

/**
 * Screen with the common title bar of its layout (rl_common_title: tv_back, tv_title, tv_right).
 * The layout comes from @ContentView; then the back and right controls are wired to
 * setLeftClick() / setRightClick() and loadData() runs. A screen that sets its layout itself
 * later wires its own title bar.
 */
public abstract class SimpleBackBaseActivity extends BaseActivity {

    private TextView mTvBack;
    private TextView mTvTitle;
    private TextView mTvRight;

    /**
     * Shows a hidden image view. Static, for holders outside an activity (the attachment grid's
     * delete buttons); a View argument still takes the instance show(View).
     */
    public static void show(ImageView view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        if (mTvBack != null) mTvBack.setOnClickListener(v -> setLeftClick());
        if (mTvRight != null) mTvRight.setOnClickListener(v -> setRightClick());
        loadData();
    }

    public void initTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleTextColor(int color) {
        mTvTitle.setTextColor(color);
    }

    public void setBackDrawableIcon(int resId, int width, int height) {
        mTvBack.setCompoundDrawables(bounded(resId, width, height), null, null, null);
    }

    public void setRightDrawableIcon(int resId, int width, int height) {
        mTvRight.setCompoundDrawables(bounded(resId, width, height), null, null, null);
        mTvRight.setVisibility(View.VISIBLE);
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
        mTvRight.setVisibility(View.VISIBLE);
    }

    public void setRightTextColor(int color) {
        mTvRight.setTextColor(color);
    }

    public void setRightTextSize(int sp) {
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Under a translucent status bar, moves the title bar's content below the status bar.
     */
    public void setImmerseLayout(View view) {
        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Back control: closes the screen unless setLeftIsFinish(false).
     */
    public void setLeftClick() {
        if (isLeftIsFinish()) {
            finish();
        }
    }

    /**
     * Right control of the title bar; screens that show one override this.
     */
    public void setRightClick() {
    }

    private Drawable bounded(int resId, int width, int height) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
