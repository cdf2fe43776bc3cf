/*
 * Wires the medical record details screen's views into fields of
 * ElectronicMedicalRecordDetailsActivity and later clears them. The constructor looks up each view
 * by resource id under the given source view and assigns it straight into the activity's fields,
 * so those fields cannot be private. unbind() reverses this by nulling the same sixteen fields.
 * Construction must come before unbind(), and unbind() may run only once.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ElectronicMedicalRecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null, which is how a second
   * call is detected.
   */
  private ElectronicMedicalRecordDetailsActivity activity;

  /**
   * Must run on the UI thread. Each lookup is a required one: if an id is absent under source, or
   * a typed lookup finds a view of another class, ButterKnife throws with the quoted field
   * description in its message. A layout change that drops or retypes one of these ids therefore
   * fails here instead of leaving a null field.
   */
  @UiThread
  public ElectronicMedicalRecordDetailsActivity_ViewBinding(
      ElectronicMedicalRecordDetailsActivity activity, View source) {
    this.activity = activity;
    activity.tvMainComplaintAndDiagnosis = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_details_tv_main_complaint_and_diagnosis, "field 'tvMainComplaintAndDiagnosis'", TextView.class);
    // The two divider lines are bound as plain View with no cast, so any view class is accepted
    // for them.
    activity.vMainComplaintAndDiagnosisLine = Utils.findRequiredView(source, R.id.electronic_medical_record_details_v_main_complaint_and_diagnosis_line, "field 'vMainComplaintAndDiagnosisLine'");
    activity.llMainComplaintAndDiagnosis = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_details_ll_main_complaint_and_diagnosis, "field 'llMainComplaintAndDiagnosis'", LinearLayout.class);
    activity.tvArchivesAndInspection = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_details_tv_archives_and_inspection, "field 'tvArchivesAndInspection'", TextView.class);
    activity.vArchivesAndInspectionLine = Utils.findRequiredView(source, R.id.electronic_medical_record_details_v_archives_and_inspection_line, "field 'vArchivesAndInspectionLine'");
    activity.llArchivesAndInspection = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_details_ll_archives_and_inspection, "field 'llArchivesAndInspection'", LinearLayout.class);
    activity.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_details_tv_evaluate, "field 'tvEvaluate'", TextView.class);
    activity.llDetails = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_details_ll_details, "field 'llDetails'", LinearLayout.class);
    activity.simpledraweeviewHead = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_details_simpledraweeview_head, "field 'simpledraweeviewHead'", SimpleDraweeView.class);
    activity.imgSex = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_details_img_sex, "field 'imgSex'", ImageView.class);
    activity.tvName = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_details_tv_name, "field 'tvName'", TextView.class);
    activity.tvAge = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_details_tv_age, "field 'tvAge'", TextView.class);
    activity.tvClinic = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_details_tv_clinic, "field 'tvClinic'", TextView.class);
    activity.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_details_tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    activity.tvTime = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_details_tv_time, "field 'tvTime'", TextView.class);
    activity.rlBottom = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_details_rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicMedicalRecordDetailsActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind() call hits the check above and throws instead of
    // repeating the work.
    this.activity = null;
    // Nulling every field drops the activity's references to the view tree, so the views can be
    // collected once the layout is gone. Code that touches these fields after unbind() sees null.
    activity.tvMainComplaintAndDiagnosis = null;
    activity.vMainComplaintAndDiagnosisLine = null;
    activity.llMainComplaintAndDiagnosis = null;
    activity.tvArchivesAndInspection = null;
    activity.vArchivesAndInspectionLine = null;
    activity.llArchivesAndInspection = null;
    activity.tvEvaluate = null;
    activity.llDetails = null;
    activity.simpledraweeviewHead = null;
    activity.imgSex = null;
    activity.tvName = null;
    activity.tvAge = null;
    activity.tvClinic = null;
    activity.tvDoctorName = null;
    activity.tvTime = null;
    activity.rlBottom = null;
  }
}
