// Stand-in for SmartRefreshLayout 1.0.x ClassicsFooter: the classic pull-up footer (state text and spinner).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Unlike the library's footer, this one has no arrow image; setDrawableSize resizes only the
 * spinner, and each state text is fixed.
 */
public class ClassicsFooter extends ClassicsView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        show("上拉加载更多", false);
    }

    public ClassicsFooter setDrawableSize(float dp) {
        progress.getLayoutParams().width = DensityUtil.dp2px(dp);
        progress.getLayoutParams().height = DensityUtil.dp2px(dp);
        progress.requestLayout();
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullToUpLoad:
                show("上拉加载更多", false);
                break;
            case ReleaseToLoad:
                show("释放立即加载", false);
                break;
            case Loading:
                show("正在加载...", true);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        show(success ? "加载完成" : "加载失败", false);
        return 500;
    }
}
