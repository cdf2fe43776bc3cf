/*
 * Binds DoctorConsultationActivity's RecyclerView field to its view by id and clears it on unbind,
 * throwing if unbind is called twice.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class DoctorConsultationActivity_ViewBinding implements Unbinder {
  private DoctorConsultationActivity target;

  @UiThread
  public DoctorConsultationActivity_ViewBinding(DoctorConsultationActivity target, View source) {
    this.target = target;

    // Throws when the id is missing from the source view or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.doctor_consultation_recyclerview_doctor, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorConsultationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind hit the check above.
    this.target = null;

    target.recyclerView = null;
  }
}
