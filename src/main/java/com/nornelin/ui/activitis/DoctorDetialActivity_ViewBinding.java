/*
 * Wires the views of the doctor-detail screen into the activity's fields and later clears them.
 * The constructor looks up each view by resource id under the given root view and assigns it to
 * the matching field on the activity. unbind drops the binding's reference to the activity and
 * then nulls each of those same fields. The constructor must run on the UI thread before the
 * activity reads the fields, and each binding can be unbound only once.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.flowlayout.TagFlowLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class DoctorDetialActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null here means the bindings were already cleared.
   */
  private DoctorDetialActivity target;

  @UiThread
  public DoctorDetialActivity_ViewBinding(DoctorDetialActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not found under source or the view is not of the
    // given class; the quoted text names the field in that failure message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.detial_ban_flowlayout, "field 'mTabLayout'", TagFlowLayout.class);
    target.simpledraweeview = Utils.findRequiredViewAsType(source, R.id.doctor_detials_head_img, "field 'simpledraweeview'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.doctor_detials_tv_doctor_name, "field 'tvName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.doctor_detials_tv_department, "field 'tvDepartment'", TextView.class);
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.doctor_detials_tv_clinic_name, "field 'tvClinicName'", TextView.class);
    target.tvBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.doctor_detials_tv_brief_introduction, "field 'tvBriefIntroduction'", TextView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.doctor_detials_img_collect, "field 'imgCollection'", ImageView.class);
    target.tvConsultation = Utils.findRequiredViewAsType(source, R.id.doctor_detials_tv_consultation, "field 'tvConsultation'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.doctor_detials_img_back, "field 'imgBack'", ImageView.class);
    target.tvDoctorTag1 = Utils.findRequiredViewAsType(source, R.id.doctor_detials_tv_doctor_tag1, "field 'tvDoctorTag1'", TextView.class);
    target.tvDoctorTag2 = Utils.findRequiredViewAsType(source, R.id.doctor_detials_tv_doctor_tag2, "field 'tvDoctorTag2'", TextView.class);
    target.tvDoctorTag3 = Utils.findRequiredViewAsType(source, R.id.doctor_detials_tv_doctor_tag3, "field 'tvDoctorTag3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorDetialActivity target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity holding no references to these views after
    // unbinding.
    target.mTabLayout = null;
    target.simpledraweeview = null;
    target.tvName = null;
    target.tvDepartment = null;
    target.tvClinicName = null;
    target.tvBriefIntroduction = null;
    target.imgCollection = null;
    target.tvConsultation = null;
    target.imgBack = null;
    target.tvDoctorTag1 = null;
    target.tvDoctorTag2 = null;
    target.tvDoctorTag3 = null;
  }
}
