/*
 * Binds LoginActivity's user-name and password boxes, show checkbox, login and forgot-password
 * views, and two clear buttons into its fields, and sends taps on login and forgot-password to its
 * onClick(View). Every lookup is required and typed, so any layout mismatch throws during
 * construction. unbind() runs once: it nulls all seven fields and detaches the two listeners held
 * in btnLoginView and btnForgetPwdView.
 */
package com.lorvira.yun.improve.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;
  private View btnForgetPwdView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'etUserPwd'", EditText.class);
    target.mCbShow = Utils.findRequiredViewAsType(source, R.id.cb_show, "field 'mCbShow'", CheckBox.class);
    // Only login and forgot-password get listeners here; the show checkbox and both clear buttons
    // are bound as fields only, so any handling of them has to be set up by the activity.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    // Debouncing means a fast double tap on login reaches onClick once, so one tap triggers only
    // one login attempt from this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "field 'mBtnForgetPwd' and method 'onClick'");
    // The cast is to TextView, so the layout can place a Button or any other TextView subclass at
    // btn_forget_pwd.
    target.mBtnForgetPwd = Utils.castView(view, R.id.btn_forget_pwd, "field 'mBtnForgetPwd'", TextView.class);
    btnForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mIbClear = Utils.findRequiredViewAsType(source, R.id.ib_clear, "field 'mIbClear'", ImageButton.class);
    target.mIbClear1 = Utils.findRequiredViewAsType(source, R.id.ib_clear1, "field 'mIbClear1'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled just after this check, so a second unbind() throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etUserPwd = null;
    target.mCbShow = null;
    target.mBtnLogin = null;
    target.mBtnForgetPwd = null;
    target.mIbClear = null;
    target.mIbClear1 = null;

    // The listeners captured the activity, so they are removed to stop the views from holding it.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnForgetPwdView.setOnClickListener(null);
    btnForgetPwdView = null;
  }
}
