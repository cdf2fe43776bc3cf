/*
 * Puts three views from the inflated layout into a FeedBackActivity's fields: the text input, the
 * submit button and the count label. The constructor has to run before the activity uses those
 * fields, and unbind clears them again.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.edtFeedBack = Utils.findRequiredViewAsType(source, R.id.edt_feed_back, "field 'edtFeedBack'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvNumCount = Utils.findRequiredViewAsType(source, R.id.feed_back_tv_num_count, "field 'tvNumCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // this.target is nulled just below, so a second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtFeedBack = null;
    target.btnSubmit = null;
    target.tvNumCount = null;
  }
}
