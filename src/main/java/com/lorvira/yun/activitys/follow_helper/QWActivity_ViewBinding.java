/*
 * Wires the rvPics field of a QWActivity to the RecyclerView found by id in a root view, which
 * defaults to the window's decor view, and nulls it again on unbind.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class QWActivity_ViewBinding implements Unbinder {
    private QWActivity target;

    @UiThread
    public QWActivity_ViewBinding(QWActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QWActivity_ViewBinding(QWActivity target, View source) {
        this.target = target;

        target.rvPics = Utils.findRequiredViewAsType(source, R.id.rvPics, "field 'rvPics'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QWActivity target = this.target;
        // A second unbind finds target already cleared and throws, so each binding may be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPics = null;
    }
}
