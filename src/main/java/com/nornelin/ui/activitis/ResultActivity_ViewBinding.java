/*
 * Binds ResultActivity's three text fields to their layout views by id in the constructor. unbind
 * clears them again and throws if it is called a second time.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target, View source) {
    this.target = target;

    target.tvResult = Utils.findRequiredViewAsType(source, R.id.result_tv_result, "field 'tvResult'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.result_tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvOperation = Utils.findRequiredViewAsType(source, R.id.result_tv_operation, "field 'tvOperation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultActivity target = this.target;
    // target is set to null on the first unbind, so a repeat call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
    target.tvPrompt = null;
    target.tvOperation = null;
  }
}
