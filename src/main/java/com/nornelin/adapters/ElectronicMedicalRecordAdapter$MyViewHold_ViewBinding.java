/*
 * Attaches the five views of a medical record row to the holder's fields by id, and detaches them
 * on unbind. The constructor fails if any id is missing or points to another view type. unbind
 * nulls the same fields and the target, so calling it twice throws IllegalStateException.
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

public class ElectronicMedicalRecordAdapter$MyViewHold_ViewBinding implements Unbinder {
  private ElectronicMedicalRecordAdapter.MyViewHold target;

  @UiThread
  public ElectronicMedicalRecordAdapter$MyViewHold_ViewBinding(ElectronicMedicalRecordAdapter.MyViewHold target,
      View source) {
    this.target = target;

    target.tvSymptom = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_tv_symptom, "field 'tvSymptom'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_tv_time, "field 'tvTime'", TextView.class);
    // Both status images are bound even though the adapter shows only one of them per row, so both
    // ids must exist in the layout.
    target.imgChoiceStatus = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_img_choice_status, "field 'imgChoiceStatus'", ImageView.class);
    target.imgArrowRight = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_img_arrow_right, "field 'imgArrowRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicMedicalRecordAdapter.MyViewHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSymptom = null;
    target.tvDescribe = null;
    target.tvTime = null;
    target.imgChoiceStatus = null;
    target.imgArrowRight = null;
  }
}
