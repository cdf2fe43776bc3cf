/*
 * Fills the four view fields of one notification row holder by resource id, and nulls them again
 * on unbind. A missing id or a wrong view type makes the constructor throw. A second unbind also
 * throws.
 */
package com.nornelin.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class NotifyingAssistantAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NotifyingAssistantAdapter.MyViewHolder target;

  @UiThread
  public NotifyingAssistantAdapter$MyViewHolder_ViewBinding(NotifyingAssistantAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.notify_tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.notify_tv_content, "field 'tvContent'", TextView.class);
    // This lookup requires a RelativeLayout, unlike the two TextViews and the image view.
    target.rlViewTheDetails = Utils.findRequiredViewAsType(source, R.id.notify_rl_view_the_details, "field 'rlViewTheDetails'", RelativeLayout.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.notify_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyingAssistantAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the null check above.
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
    target.rlViewTheDetails = null;
    target.simpleDraweeView = null;
  }
}
