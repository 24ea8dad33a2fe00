/*
 * Attaches FollowDetailActivity's six view fields (the tab layout, three text buttons, the header
 * and the bottom menu) to the views with matching ids, and unbind sets all of them back to null.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.BottomMenu;
import com.lorvira.yun.improve.view.HeaderView;

public class FollowDetailActivity_ViewBinding implements Unbinder {
  private FollowDetailActivity target;

  @UiThread
  public FollowDetailActivity_ViewBinding(FollowDetailActivity target) {
    // This form searches the activity window's decor view, so the activity's content must already
    // be in place or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowDetailActivity_ViewBinding(FollowDetailActivity target, View source) {
    this.target = target;

    // Each id must exist under source with the stated type; the quoted text names the field in the
    // failure message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.btnPre = Utils.findRequiredViewAsType(source, R.id.btnPre, "field 'btnPre'", TextView.class);
    target.btnNote = Utils.findRequiredViewAsType(source, R.id.btnNote, "field 'btnNote'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.btmMenu = Utils.findRequiredViewAsType(source, R.id.btmMenu, "field 'btmMenu'", BottomMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowDetailActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.btnPre = null;
    target.btnNote = null;
    target.btnNext = null;
    target.header = null;
    target.btmMenu = null;
  }
}
