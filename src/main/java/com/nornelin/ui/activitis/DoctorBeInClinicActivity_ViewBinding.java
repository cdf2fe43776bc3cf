/*
 * Binds DoctorBeInClinicActivity's five view fields to views looked up by id under a source view,
 * and clears them again on unbind. The constructor requires each view to be present with the
 * expected type; unbind drops the stored target first, so only the first call clears the fields
 * and any later call throws.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.banner.BannerWrapperView;

public class DoctorBeInClinicActivity_ViewBinding implements Unbinder {
  private DoctorBeInClinicActivity target;

  @UiThread
  public DoctorBeInClinicActivity_ViewBinding(DoctorBeInClinicActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the source view or the view has a different
    // type, so binding fails rather than leaving a field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.doctor_be_in_clinic_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.llTitlebar = Utils.findRequiredViewAsType(source, R.id.doctor_be_in_clinic_ll_titlebar, "field 'llTitlebar'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.doctor_be_in_clinic_nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.bannerWrapperView = Utils.findRequiredViewAsType(source, R.id.doctor_be_in_clinic_bannerwrapperview, "field 'bannerWrapperView'", BannerWrapperView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.doctor_be_in_clinic_rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorBeInClinicActivity target = this.target;
    // A second unbind has no target left and is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared so that a repeated call is detected
    // by the check above.
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.recyclerView = null;
    target.llTitlebar = null;
    target.nestedScrollView = null;
    target.bannerWrapperView = null;
    target.rlBack = null;
  }
}
