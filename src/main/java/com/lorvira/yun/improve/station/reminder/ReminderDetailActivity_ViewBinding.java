/*
 * Finds the reminder screen's views by id, assigns them to its fields, and routes save-button
 * clicks to onViewClicked. On unbind it nulls every bound field and detaches that click listener.
 * The one-argument constructor binds against the activity window's decor view, so the activity's
 * layout must already be set. unbind may be called only once.
 */
package com.lorvira.yun.improve.station.reminder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class ReminderDetailActivity_ViewBinding implements Unbinder {
  private ReminderDetailActivity target;

  /**
   * Kept apart from target.mBtnSave so that unbind can still remove the listener after the target
   * reference has been cleared.
   */
  private View mBtnSaveView;

  @UiThread
  public ReminderDetailActivity_ViewBinding(ReminderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderDetailActivity_ViewBinding(final ReminderDetailActivity target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mEtRemindContent = Utils.findRequiredViewAsType(source, R.id.et_remind_content, "field 'mEtRemindContent'", EditText.class);
    target.mEtInputExpire = Utils.findRequiredViewAsType(source, R.id.et_input_expire, "field 'mEtInputExpire'", EditText.class);
    target.mTvExpiresLength = Utils.findRequiredViewAsType(source, R.id.tv_expires_length, "field 'mTvExpiresLength'", TextView.class);
    target.mBtnAddDate = Utils.findRequiredViewAsType(source, R.id.btn_add_date, "field 'mBtnAddDate'", Button.class);
    target.mTvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mTvCustomerName'", TextView.class);
    target.mIvCustomerDelete = Utils.findRequiredViewAsType(source, R.id.iv_customer_delete, "field 'mIvCustomerDelete'", ImageView.class);
    target.mClCustomerInfo = Utils.findRequiredViewAsType(source, R.id.cl_customer_info, "field 'mClCustomerInfo'", ConstraintLayout.class);
    // The view is fetched once and then cast, so a lookup failure names both the field and the
    // click method that depend on it.
    View view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    mBtnSaveView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the previous
    // click is reset, which limits duplicate save requests from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvDelete = null;
    target.mEtRemindContent = null;
    target.mEtInputExpire = null;
    target.mTvExpiresLength = null;
    target.mBtnAddDate = null;
    target.mTvCustomerName = null;
    target.mIvCustomerDelete = null;
    target.mClCustomerInfo = null;
    target.mBtnSave = null;

    // Removing the listener stops clicks after unbind from calling into the released activity.
    mBtnSaveView.setOnClickListener(null);
    mBtnSaveView = null;
  }
}
