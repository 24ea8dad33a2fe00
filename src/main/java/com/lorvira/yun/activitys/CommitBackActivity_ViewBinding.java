/*
 * Assigns each annotated view field of CommitBackActivity from a view found under a root view, and
 * clears those fields again in unbind. ButterKnife.bind in the activity creates this binding, so
 * it must run before any bound field is read.
 */
package com.lorvira.yun.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.HeaderView;

public class CommitBackActivity_ViewBinding implements Unbinder {
  private CommitBackActivity target;

  @UiThread
  public CommitBackActivity_ViewBinding(CommitBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitBackActivity_ViewBinding(CommitBackActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // layout changes must keep these ids and types.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivDeliver = Utils.findRequiredViewAsType(source, R.id.iv_deliver, "field 'ivDeliver'", ImageView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tvWordNum'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvBullet = Utils.findRequiredViewAsType(source, R.id.tv_bullet, "field 'tvBullet'", TextView.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", Button.class);
    target.btnReject = Utils.findRequiredViewAsType(source, R.id.btn_reject, "field 'btnReject'", Button.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.etFuyan = Utils.findRequiredViewAsType(source, R.id.et_fuyan, "field 'etFuyan'", EditText.class);
    target.tvCommitText = Utils.findRequiredViewAsType(source, R.id.tv_commit_text, "field 'tvCommitText'", TextView.class);
    target.tvFuyan = Utils.findRequiredViewAsType(source, R.id.tv_fuyan, "field 'tvFuyan'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tvWords, "field 'tvWords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitBackActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets the fields to null to drop the view references, so any use of them after unbind sees
    // null.
    target.tvRight = null;
    target.ivDeliver = null;
    target.rlCommonTitle = null;
    target.tvWordNum = null;
    target.flContainer = null;
    target.tvBullet = null;
    target.btnAgree = null;
    target.btnReject = null;
    target.llBtn = null;
    target.etFuyan = null;
    target.tvCommitText = null;
    target.tvFuyan = null;
    target.header = null;
    target.tvWords = null;
  }
}
