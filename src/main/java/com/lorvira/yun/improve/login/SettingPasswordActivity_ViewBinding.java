/*
 * Binds SettingPasswordActivity's submit button, its two password boxes with their show checkboxes
 * and clear buttons, the code box and the countdown text into its fields. Taps on submit and on
 * the back view go to one onClick(View). Every lookup is required, so any missing id fails
 * construction. unbind() runs once: it nulls the nine fields and detaches both listeners through
 * btnSubmitView and ivBackView.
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

public class SettingPasswordActivity_ViewBinding implements Unbinder {
  private SettingPasswordActivity target;

  private View btnSubmitView;
  private View ivBackView;

  @UiThread
  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Bound first, but order does not matter here: every lookup finishes before the constructor
    // returns, so no tap can reach onClick while fields are still unset.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Submit and back share onClick, so the handler has to branch on the passed view's id.
        target.onClick(clickedView);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.mCbShow = Utils.findRequiredViewAsType(source, R.id.cb_show, "field 'mCbShow'", CheckBox.class);
    target.mIbClear = Utils.findRequiredViewAsType(source, R.id.ib_clear, "field 'mIbClear'", ImageButton.class);
    // The second password box has its own show checkbox and clear button, bound to separate fields
    // from the first set.
    target.etRepwd = Utils.findRequiredViewAsType(source, R.id.et_repwd, "field 'etRepwd'", EditText.class);
    target.mCbShow1 = Utils.findRequiredViewAsType(source, R.id.cb_show1, "field 'mCbShow1'", CheckBox.class);
    target.mIbClear1 = Utils.findRequiredViewAsType(source, R.id.ib_clear1, "field 'mIbClear1'", ImageButton.class);
    target.et_validate_code = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'et_validate_code'", EditText.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    // iv_back is bound for its click only: no activity field is set, so unbind() has nothing of it
    // to null and only detaches the listener through ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPasswordActivity target = this.target;
    // Fails on a repeat call, because the first unbind() has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSubmit = null;
    target.etPwd = null;
    target.mCbShow = null;
    target.mIbClear = null;
    target.etRepwd = null;
    target.mCbShow1 = null;
    target.mIbClear1 = null;
    target.et_validate_code = null;
    target.tvCountDown = null;

    // Both anonymous listeners hold the activity, so they are removed before the view references
    // are dropped.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
