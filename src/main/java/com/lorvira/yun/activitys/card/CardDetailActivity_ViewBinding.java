/*
 * Binds CardDetailActivity's tvCardTime, tvMainLocation, tvSubLocation and tvComment texts, its
 * map view and its rvFuJian list to the activity's fields. unbind nulls them all again. Each
 * lookup throws when its id is missing or the view has another type.
 */
package com.lorvira.yun.activitys.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.lorvira.yun.R;

public class CardDetailActivity_ViewBinding implements Unbinder {
  private CardDetailActivity target;

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target, View source) {
    this.target = target;

    target.tvCardTime = Utils.findRequiredViewAsType(source, R.id.tvCardTime, "field 'tvCardTime'", TextView.class);
    target.tvMainLocation = Utils.findRequiredViewAsType(source, R.id.tvMainLocation, "field 'tvMainLocation'", TextView.class);
    target.tvSubLocation = Utils.findRequiredViewAsType(source, R.id.tvSubLocation, "field 'tvSubLocation'", TextView.class);
    // Binding only stores the MapView; nothing here forwards lifecycle calls to it, so the
    // activity must do that itself.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.rvFuJian = Utils.findRequiredViewAsType(source, R.id.rvFuJian, "field 'rvFuJian'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDetailActivity target = this.target;
    // Rejects a second unbind by throwing IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardTime = null;
    target.tvMainLocation = null;
    target.tvSubLocation = null;
    target.mapView = null;
    target.tvComment = null;
    target.rvFuJian = null;
  }
}
