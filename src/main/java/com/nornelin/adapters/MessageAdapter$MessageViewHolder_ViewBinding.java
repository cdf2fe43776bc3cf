/*
 * Wires the six views of a message row (name, type, advice, time, count and avatar) into
 * MessageAdapter.MessageViewHolder and clears them again. The constructor fills each field from
 * the row view, and unbind nulls them all.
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

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageViewHolder target;

  @UiThread
  public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    // Each field is looked up by its id under source. A missing view, or one of the wrong class,
    // raises an error that quotes the field's name.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
    target.advice = Utils.findRequiredViewAsType(source, R.id.tv_advise, "field 'advice'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'time'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'num'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mImageView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MessageViewHolder target = this.target;
    // target is cleared before the fields, so a repeated call fails instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.type = null;
    target.advice = null;
    target.time = null;
    target.num = null;
    target.mImageView = null;
  }
}
