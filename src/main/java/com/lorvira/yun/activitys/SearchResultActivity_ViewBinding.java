/*
 * Binds SearchResultActivity's fields by looking each view up by id in the given root and casting
 * it to the field's type; unbind releases them. The layout must hold all four ids, or binding
 * throws.
 */
package com.lorvira.yun.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvira.yun.R;

/**
 * Binds the result list, refresh layout and no-result views of SearchResultActivity.
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // The id here is refreshLayout, not the smartRefreshLayout id that CrmListActivity binds, so
    // each layout must use its own id name.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivNoResult = Utils.findRequiredViewAsType(source, R.id.ivNoResult, "field 'ivNoResult'", ImageView.class);
    target.tvShowError = Utils.findRequiredViewAsType(source, R.id.tv_show_error, "field 'tvShowError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.refreshLayout = null;
    target.ivNoResult = null;
    target.tvShowError = null;
  }
}
