/*
 * Binds the form activity's views and click handlers with ButterKnife, and later releases them.
 * The constructor looks up each required view by id in the given root, casts it to its widget type
 * and stores it in a field of target. Four of these views also get a click listener that forwards
 * to target.onViewClicked. unbind may run only once; it clears every field and listener the
 * constructor set.
 */
package com.lorvira.yun.improve.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class FormActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private FormActivity target;

  /**
   * The clickable views are kept here, apart from the target's fields, so that unbind can remove
   * their listeners.
   */
  private View tvChoseFromView;
  private View ivToContactView;
  private View tvAreaView;
  private View btnSubmitView;

  @UiThread
  public FormActivity_ViewBinding(FormActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormActivity_ViewBinding(final FormActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view is of another type, so a layout mismatch fails at bind time.
    target.mLayoutMobileContainer = Utils.findRequiredViewAsType(source, R.id.layout_mobile_container, "field 'mLayoutMobileContainer'", LinearLayout.class);
    target.mLayoutPhoneContainer = Utils.findRequiredViewAsType(source, R.id.layout_phone_container, "field 'mLayoutPhoneContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_chose_from, "field 'mTvChoseFrom' and method 'onViewClicked'");
    target.mTvChoseFrom = Utils.castView(view, R.id.tv_chose_from, "field 'mTvChoseFrom'", TextView.class);
    tvChoseFromView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. All four listeners pass the clicked view to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlCutomerStatus = Utils.findRequiredViewAsType(source, R.id.rl_cutomer_status, "field 'mRlCutomerStatus'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_to_contact, "field 'mIvToContact' and method 'onViewClicked'");
    target.mIvToContact = Utils.castView(view, R.id.iv_to_contact, "field 'mIvToContact'", ImageButton.class);
    ivToContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'mEtExplain'", EditText.class);
    target.mEtPostscript = Utils.findRequiredViewAsType(source, R.id.et_postscript, "field 'mEtPostscript'", EditText.class);
    target.mLlExplain = Utils.findRequiredViewAsType(source, R.id.ll_explain, "field 'mLlExplain'", LinearLayout.class);
    target.mRbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'mRbMale'", RadioButton.class);
    target.mRbFamale = Utils.findRequiredViewAsType(source, R.id.rb_famale, "field 'mRbFamale'", RadioButton.class);
    // Only a listener is bound for the submit button; no field of target is set for it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FormActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutMobileContainer = null;
    target.mLayoutPhoneContainer = null;
    target.mTvChoseFrom = null;
    target.mRlCutomerStatus = null;
    target.mIvToContact = null;
    target.mEtUserName = null;
    target.mTvState = null;
    target.mEtIdCard = null;
    target.mTvArea = null;
    target.mEtAddress = null;
    target.mEtExplain = null;
    target.mEtPostscript = null;
    target.mLlExplain = null;
    target.mRbMale = null;
    target.mRbFamale = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture target.
    tvChoseFromView.setOnClickListener(null);
    tvChoseFromView = null;
    ivToContactView.setOnClickListener(null);
    ivToContactView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
