/*
 * Connects SearchContactsActivity's six @BindView fields to views found under a root view and
 * nulls them again in unbind. The one-argument constructor uses the window's decor view, so
 * setContentView has to run first. A missing id or wrong type throws at binding time, and a second
 * unbind throws IllegalStateException.
 */
package com.lorvira.yun.activitys.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class SearchContactsActivity_ViewBinding implements Unbinder {
  private SearchContactsActivity target;

  @UiThread
  public SearchContactsActivity_ViewBinding(SearchContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContactsActivity_ViewBinding(SearchContactsActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name in its message.
    target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'etKeyWord'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tvContacts, "field 'tvContacts'", TextView.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rvContacts, "field 'rvContacts'", RecyclerView.class);
    target.tvCompanys = Utils.findRequiredViewAsType(source, R.id.tvCompanys, "field 'tvCompanys'", TextView.class);
    target.rvCompanys = Utils.findRequiredViewAsType(source, R.id.rvCompanys, "field 'rvCompanys'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContactsActivity target = this.target;
    // Clearing target first marks the binding as used, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyWord = null;
    target.tvCancel = null;
    target.tvContacts = null;
    target.rvContacts = null;
    target.tvCompanys = null;
    target.rvCompanys = null;
  }
}
