/*
 * Fills three fields of a DraftboxListActivity: the delete icon, the title label and the draft
 * list. This binding attaches no click listeners, so any handling of taps on mIvDelete is set up
 * elsewhere. unbind() nulls the three fields once; a second call throws IllegalStateException.
 */
package com.lorvira.yun.improve.station.draftbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvira.yun.R;

public class DraftboxListActivity_ViewBinding implements Unbinder {
  private DraftboxListActivity target;

  @UiThread
  public DraftboxListActivity_ViewBinding(DraftboxListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftboxListActivity_ViewBinding(DraftboxListActivity target, View source) {
    this.target = target;

    // The lookup requires an ImageView at iv_delete and fails with the field name in its message
    // if the view is missing or of another type.
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvDraftboxList = Utils.findRequiredViewAsType(source, R.id.rv_draftbox_list, "field 'mRvDraftboxList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftboxListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this to null before the fields makes a second unbind() throw at the check above.
    this.target = null;

    target.mIvDelete = null;
    target.mTvTitle = null;
    target.mRvDraftboxList = null;
  }
}
