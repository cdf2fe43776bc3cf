/*
 * Binds the single confirm view of ChangePhoneNumberSecondActivity by id and nulls it again on
 * unbind. A second unbind throws because the stored activity reference is cleared first.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class ChangePhoneNumberSecondActivity_ViewBinding implements Unbinder {
  private ChangePhoneNumberSecondActivity target;

  @UiThread
  public ChangePhoneNumberSecondActivity_ViewBinding(ChangePhoneNumberSecondActivity target,
      View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.change_phone_number_second_tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneNumberSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
  }
}
