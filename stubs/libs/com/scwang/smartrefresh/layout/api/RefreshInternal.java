// Stand-in for SmartRefreshLayout 1.0.x RefreshInternal: what the layout asks of a header or footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    View getView();

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    /** Shows the finished state; returns how long (ms) it stays before the header/footer hides. */
    int onFinish(RefreshLayout layout, boolean success);
}
