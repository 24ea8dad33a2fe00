package com.lorvira.yun.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorvira.yun.R;

/**
 * The screen's title bar: the title in R.id.tv_title, the back button R.id.iv_back (finishes the
 * screen unless another listener is given).
 */
public class HeaderUtils {

    private final TextView tvTitle;
    private final View ivBack;

    public HeaderUtils(Activity activity, String title) {
        tvTitle = activity.findViewById(R.id.tv_title);
        ivBack = activity.findViewById(R.id.iv_back);
        setTitle(title);
        setBackListener(v -> activity.finish());
    }

    public HeaderUtils(Activity activity, String title, View.OnClickListener back) {
        this(activity, title);
        setBackListener(back);
    }

    /** titleTap runs when the title is tapped. */
    public HeaderUtils(Activity activity, String title, Runnable titleTap) {
        this(activity, title);
        if (tvTitle != null) tvTitle.setOnClickListener(v -> titleTap.run());
    }

    public void setTitle(String title) {
        if (tvTitle != null) tvTitle.setText(title);
    }

    public void setBackListener(View.OnClickListener listener) {
        if (ivBack != null) ivBack.setOnClickListener(listener);
    }
}
