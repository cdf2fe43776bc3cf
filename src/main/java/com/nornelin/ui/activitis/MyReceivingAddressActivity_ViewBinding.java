/*
 * Binds MyReceivingAddressActivity's list, title-bar add text, scroll container and no-data layout
 * from source by id, checking each view's type. unbind releases them and may be called only once
 * per binding.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.EmptyRecyclerView;
import com.nornelin.ui.widget.NoDataLayout;

public class MyReceivingAddressActivity_ViewBinding implements Unbinder {
  private MyReceivingAddressActivity target;

  @UiThread
  public MyReceivingAddressActivity_ViewBinding(MyReceivingAddressActivity target, View source) {
    this.target = target;

    // The add button is looked up by the title bar's shared id titlebar_txt_right, so the layout
    // must include that title bar or binding throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_receiving_address_recyclerview, "field 'recyclerView'", EmptyRecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.titlebar_txt_right, "field 'tvAdd'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.my_receiving_address_nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.my_receiving_address_nodatalayout, "field 'noDataLayout'", NoDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReceivingAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat unbind hit the exception above.
    this.target = null;

    target.recyclerView = null;
    target.tvAdd = null;
    target.nestedScrollView = null;
    target.noDataLayout = null;
  }
}
