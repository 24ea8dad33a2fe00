/*
 * Fills the two view fields of FollowLogFragment from views found under a given root, and clears
 * them again on unbind.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvira.yun.R;

public class FollowLogFragment_ViewBinding implements Unbinder {
    private FollowLogFragment target;

    @UiThread
    public FollowLogFragment_ViewBinding(FollowLogFragment target, View source) {
        this.target = target;

        // Each lookup is by id and expected class, and fails when the view is missing.
        target.rvFollowLog = Utils.findRequiredViewAsType(source, R.id.rvFollowLog, "field 'rvFollowLog'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowLogFragment target = this.target;
        // A second unbind throws, because the first one nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFollowLog = null;
        target.refreshLayout = null;
    }
}
