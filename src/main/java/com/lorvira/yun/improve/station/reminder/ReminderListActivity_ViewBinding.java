/*
 * Copies the activity's four views into its fields by id, each looked up as required and cast to
 * its type, and clears them again on unbind. The one-argument constructor searches the activity's
 * decor view, and unbind may run only once per binding.
 */
package com.lorvira.yun.improve.station.reminder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvira.yun.R;

public class ReminderListActivity_ViewBinding implements Unbinder {
    private ReminderListActivity target;

    @UiThread
    public ReminderListActivity_ViewBinding(ReminderListActivity target) {
        // The layout must already be in the window, since a missing required id makes the lookup
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReminderListActivity_ViewBinding(ReminderListActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtInputRemind = Utils.findRequiredViewAsType(source, R.id.et_input_remind, "field 'mEtInputRemind'", EditText.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReminderListActivity target = this.target;
        // The first unbind nulls target, so any later call fails here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtInputRemind = null;
        target.mRvContent = null;
        target.mRefreshLayout = null;
    }
}
