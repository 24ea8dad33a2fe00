/*
 * Binds the fragment's list and refresh layout from its inflated view and clears them on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.lorvira.yun.activitys.request_leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvira.yun.R;

public class LeaveListFragment_ViewBinding implements Unbinder {
    private LeaveListFragment target;

    @UiThread
    public LeaveListFragment_ViewBinding(LeaveListFragment target, View source) {
        this.target = target;

        target.rvLeave = Utils.findRequiredViewAsType(source, R.id.rvLeave, "field 'rvLeave'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Reset before the fields, so a repeated unbind fails at the check above.
        this.target = null;

        target.rvLeave = null;
        target.refreshLayout = null;
    }
}
