// Stand-in for SmartRefreshLayout 1.0.x's classic header/footer look: a spinner beside a title (and an optional second line).
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public abstract class ClassicsView extends LinearLayout {
    protected final ProgressBar progress;
    protected final TextView title;
    protected final TextView sub;

    protected ClassicsView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // A plain ProgressBar and no arrow, unlike the library's classic header and footer, which
        // draw an arrow and their own progress image.
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        int size = DensityUtil.dp2px(20);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = DensityUtil.dp2px(20);
        addView(progress, lp);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        title = new TextView(context);
        title.setTextColor(Color.DKGRAY);
        title.setTextSize(16);
        sub = new TextView(context);
        sub.setTextColor(Color.GRAY);
        sub.setTextSize(12);
        sub.setVisibility(GONE);
        texts.addView(title);
        texts.addView(sub);
        addView(texts);
    }

    public View getView() {
        return this;
    }

    protected void show(String text, boolean busy) {
        title.setText(text);
        progress.setVisibility(busy ? VISIBLE : GONE);
    }
}
