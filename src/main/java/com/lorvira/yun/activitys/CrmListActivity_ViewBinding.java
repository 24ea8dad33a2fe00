/*
 * Looks up the six views of CrmListActivity by id and stores them in its fields; unbind clears
 * them again. Each lookup throws if the view is missing or of another type. The activity's layout
 * must therefore already be set when binding starts.
 */
package com.lorvira.yun.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.victor.loading.rotate.RotateLoading;
import com.lorvira.yun.R;
import com.lorvira.yun.views.EmptyLayout;

/**
 * Binds the list, loading spinner, empty view, title bar and refresh layout of CrmListActivity.
 */
public class CrmListActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so null here means the bindings were already released.
   */
  private CrmListActivity target;

  @UiThread
  public CrmListActivity_ViewBinding(CrmListActivity target) {
    // Searches the whole window, so views anywhere in the activity's content view are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrmListActivity_ViewBinding(CrmListActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RotateLoading.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", EmptyLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrmListActivity target = this.target;
    // unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected together with the activity's layout.
    target.list = null;
    target.loading = null;
    target.empty_view = null;
    target.tvRight = null;
    target.rlCommonTitle = null;
    target.refreshLayout = null;
  }
}
