/*
 * Binds MessageFragment's list, notice panel and badge fields to the views found in the given
 * root. unbind() clears them again and clears its own target, so a second call throws.
 */
package com.nornelin.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). That null is what rejects a second unbind.
   */
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // A required lookup. A missing id or a view that is not a SwipeMenuRecyclerView throws, and
    // the quoted field name goes into the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.smr_message, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.llNotify = Utils.findRequiredViewAsType(source, R.id.message_ll_notify, "field 'llNotify'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.message_tv_time, "field 'tvTime'", TextView.class);
    target.tvAdvise = Utils.findRequiredViewAsType(source, R.id.message_tv_advise, "field 'tvAdvise'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.message_tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // Fails loudly on a repeated unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llNotify = null;
    target.tvTime = null;
    target.tvAdvise = null;
    target.tvNum = null;
  }
}
