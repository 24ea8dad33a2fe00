/*
 * Fills SettingActivity's switch and title fields from its view tree. The switch comes from a
 * third-party widget library, and there are no listeners, so unbind() only nulls the two fields.
 */
package com.lorvira.yun.improve.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvira.yun.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // A required lookup: the constructor throws IllegalStateException if sw_birthday is missing or
    // is not that library's SwitchButton.
    target.mSwBirthday = Utils.findRequiredViewAsType(source, R.id.sw_birthday, "field 'mSwBirthday'", SwitchButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // unbind() can succeed only once, because target is nulled immediately after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwBirthday = null;
    target.mTvTitle = null;
  }
}
