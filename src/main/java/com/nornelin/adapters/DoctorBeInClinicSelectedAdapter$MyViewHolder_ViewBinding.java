/*
 * Binds six view fields of a row holder (image, name, title, department, clinic name and time) to
 * views in the row by id, and releases them on unbind. Each findRequiredViewAsType call fails with
 * an exception naming the field when the id is absent or the view has a different type, so the
 * layout must hold all six.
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

public class DoctorBeInClinicSelectedAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DoctorBeInClinicSelectedAdapter.MyViewHolder target;

  @UiThread
  public DoctorBeInClinicSelectedAdapter$MyViewHolder_ViewBinding(DoctorBeInClinicSelectedAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.doctor_be_in_clinic_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.doctor_be_in_clinic_tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.doctor_be_in_clinic_tv_title, "field 'tvTitle'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.doctor_be_in_clinic_tv_department, "field 'tvDepartment'", TextView.class);
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.doctor_be_in_clinic_tv_clinic_name, "field 'tvClinicName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.doctor_be_in_clinic_tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorBeInClinicSelectedAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any second unbind hit the exception above rather
    // than repeat the clearing.
    this.target = null;

    target.simpleDraweeView = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvDepartment = null;
    target.tvClinicName = null;
    target.tvTime = null;
  }
}
