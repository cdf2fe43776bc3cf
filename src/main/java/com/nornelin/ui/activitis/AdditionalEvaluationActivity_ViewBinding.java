/*
 * Binds the five views of AdditionalEvaluationActivity's layout into the activity's fields and
 * clears them again. The constructor looks up each view by its id in the given source view and
 * casts it to the field's type. unbind must be called only once, because it nulls both this
 * object's reference and the activity's fields, and a second call throws.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class AdditionalEvaluationActivity_ViewBinding implements Unbinder {
  private AdditionalEvaluationActivity target;

  @UiThread
  public AdditionalEvaluationActivity_ViewBinding(AdditionalEvaluationActivity target, View source) {
    this.target = target;

    target.txtRight = Utils.findRequiredViewAsType(source, R.id.titlebar_txt_right, "field 'txtRight'", TextView.class);
    target.edtCintent = Utils.findRequiredViewAsType(source, R.id.additional_evaluation_edt_content, "field 'edtCintent'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.additional_evaluation_tv_word_count, "field 'tvWordCount'", TextView.class);
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.additional_evaluation_tv_clinic_name, "field 'tvClinicName'", TextView.class);
    target.imgClinicStar = Utils.findRequiredViewAsType(source, R.id.additional_evaluation_img_clinic_star, "field 'imgClinicStar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionalEvaluationActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRight = null;
    target.edtCintent = null;
    target.tvWordCount = null;
    target.tvClinicName = null;
    target.imgClinicStar = null;
  }
}
