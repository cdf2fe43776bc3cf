/*
 * Binds a SelectExpressAdapter.ViewHold to the one name text view in its row. The constructor
 * finds the view by id and stores it in the holder's field, throwing with the field name if it is
 * missing or is not a TextView. unbind clears the field and throws if called a second time.
 */
package com.nornelin.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class SelectExpressAdapter$ViewHold_ViewBinding implements Unbinder {
  private SelectExpressAdapter.ViewHold target;

  @UiThread
  public SelectExpressAdapter$ViewHold_ViewBinding(SelectExpressAdapter.ViewHold target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_select_express_tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectExpressAdapter.ViewHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
