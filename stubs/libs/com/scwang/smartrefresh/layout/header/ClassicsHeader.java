// Stand-in for SmartRefreshLayout 1.0.x ClassicsHeader: the classic pull-down header (state text, spinner, last update time).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Unlike the library's header, this one has no arrow image; only the spinner, shown while
 * refreshing, marks progress.
 */
public class ClassicsHeader extends ClassicsView implements RefreshHeader {
    private final SimpleDateFormat format = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);

    public ClassicsHeader(Context context) {
        super(context);
        show("下拉可以刷新", false);
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                show("下拉可以刷新", false);
                break;
            case ReleaseToRefresh:
                show("释放立即刷新", false);
                break;
            case Refreshing:
                show("正在刷新...", true);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        show(success ? "刷新完成" : "刷新失败", false);
        if (success) {
            sub.setText(format.format(new Date()));
            sub.setVisibility(VISIBLE);
        }
        return 500;
    }
}
