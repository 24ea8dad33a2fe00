/*
 * Looks up six views of GroupActivity by id and stores them in its fields, then clears those
 * fields again on unbind. The one-argument constructor passes the window's decor view to the
 * two-argument one, so the activity's layout must already be set. ButterKnife's
 * Utils.findRequiredViewAsType throws when an id is missing or the view has another type, and the
 * quoted field name appears in that message.
 */
package com.lorvira.yun.activitys.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.views.MyScrollview;

/**
 * Binds the department and people lists, their headings, the search icon and the scroll view of GroupActivity (and so of Group1-4Activity).
 */
public class GroupActivity_ViewBinding implements Unbinder {
  private GroupActivity target;

  @UiThread
  public GroupActivity_ViewBinding(GroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupActivity_ViewBinding(GroupActivity target, View source) {
    this.target = target;

    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rvGroup, "field 'rvGroup'", RecyclerView.class);
    target.rvHideGroup = Utils.findRequiredViewAsType(source, R.id.rvHideGroup, "field 'rvHideGroup'", RecyclerView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tvContacts, "field 'tvContacts'", TextView.class);
    target.tvCompanys = Utils.findRequiredViewAsType(source, R.id.tvCompanys, "field 'tvCompanys'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound once.
    // The target is cleared first, and the fields below are nulled through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroup = null;
    target.rvHideGroup = null;
    target.tvContacts = null;
    target.tvCompanys = null;
    target.ivSearch = null;
    target.scrollView = null;
  }
}
