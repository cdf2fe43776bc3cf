/*
 * Attaches the four view fields of a HealthExaminationPopularActivityAdapter.MyViewHolder to
 * children of a row layout and clears them again. The constructor finds each child by id and
 * required type and stores it on the holder. unbind nulls those fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.nornelin.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HealthExaminationPopularActivityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HealthExaminationPopularActivityAdapter.MyViewHolder target;

  @UiThread
  public HealthExaminationPopularActivityAdapter$MyViewHolder_ViewBinding(HealthExaminationPopularActivityAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the field name in the
    // message.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.health_examination_popular_activity_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.health_examination_popular_activity_tv_name, "field 'tvName'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.health_examination_popular_activity_tv_cost, "field 'tvCost'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.health_examination_popular_activity_tv_market_price, "field 'tvMarketPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthExaminationPopularActivityAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tvName = null;
    target.tvCost = null;
    target.tvMarketPrice = null;
  }
}
