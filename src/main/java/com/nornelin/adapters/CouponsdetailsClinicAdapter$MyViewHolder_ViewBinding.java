/*
 * Connects the four view fields of a clinic row holder (name, selection icon, address and
 * distance) to the row's views by id, and sets them back to null on unbind. Each
 * findRequiredViewAsType lookup fails with an exception naming the field when the view is missing
 * or of the wrong type. Unbind clears the target before the fields, so calling it twice throws
 * IllegalStateException.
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

public class CouponsdetailsClinicAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CouponsdetailsClinicAdapter.MyViewHolder target;

  @UiThread
  public CouponsdetailsClinicAdapter$MyViewHolder_ViewBinding(CouponsdetailsClinicAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.coupons_details_clinic_item_tv_clinic_name, "field 'tvClinicName'", TextView.class);
    target.imgSelectStatus = Utils.findRequiredViewAsType(source, R.id.coupons_details_clinic_item_img_seletc_status, "field 'imgSelectStatus'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.coupons_details_clinic_item_tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.coupons_details_clinic_item_tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsdetailsClinicAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClinicName = null;
    target.imgSelectStatus = null;
    target.tvAddress = null;
    target.tvDistance = null;
  }
}
