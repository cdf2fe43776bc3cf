/*
 * Fills the five view fields of one receiving-address row holder by resource id, and nulls them on
 * unbind. Each lookup requires the view to exist and to have the stated type. Unbinding a second
 * time throws because the target is already cleared.
 */
package com.nornelin.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class MyReceivingAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyReceivingAddressAdapter.ViewHolder target;

  @UiThread
  public MyReceivingAddressAdapter$ViewHolder_ViewBinding(MyReceivingAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.my_receiving_address_tv_edit, "field 'tvEdit'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.my_receiving_address_tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.my_receiving_address_tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.my_receiving_address_tv_address, "field 'tvAddress'", TextView.class);
    // This is the only lookup here typed as ImageView. The other four fields must be TextViews in
    // the layout.
    target.imgSelectSign = Utils.findRequiredViewAsType(source, R.id.my_receiving_address_img_select_sign, "field 'imgSelectSign'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReceivingAddressAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran once, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.imgSelectSign = null;
  }
}
