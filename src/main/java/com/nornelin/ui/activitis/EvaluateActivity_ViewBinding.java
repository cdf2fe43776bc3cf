/*
 * Looks up the evaluation screen's views by id under the source view and stores them in
 * EvaluateActivity's non-private fields. unbind() nulls those same ten fields along with the
 * stored activity. Construction must come first, and a second unbind() throws because the cleared
 * activity reference marks the binding as released.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.MyGridView;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity activity;

  /**
   * Every lookup is required: a missing id, or a view of another class, makes ButterKnife throw
   * with the quoted field name in its message. After construction, all ten fields are therefore
   * non-null until unbind().
   */
  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity activity, View source) {
    this.activity = activity;
    activity.mEvaluateBack = Utils.findRequiredViewAsType(source, R.id.my_evaluate_back, "field 'mEvaluateBack'", ImageView.class);
    activity.mEtDes = Utils.findRequiredViewAsType(source, R.id.et_eva, "field 'mEtDes'", EditText.class);
    activity.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mBtnSubmit'", TextView.class);
    // The grid is cast to MyGridView, so the layout must use that class under this id.
    activity.myGridView = Utils.findRequiredViewAsType(source, R.id.evaluate_mygridview, "field 'myGridView'", MyGridView.class);
    activity.tvWordCount = Utils.findRequiredViewAsType(source, R.id.evaluate_tv_word_count, "field 'tvWordCount'", TextView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.evaluate_tv_title, "field 'tvTitle'", TextView.class);
    activity.tvNumPrompt = Utils.findRequiredViewAsType(source, R.id.evaluate_tv_num_prompt, "field 'tvNumPrompt'", TextView.class);
    activity.imgClinicStar = Utils.findRequiredViewAsType(source, R.id.evaluate_img_clinic_star, "field 'imgClinicStar'", ImageView.class);
    activity.rbSatisfaction = Utils.findRequiredViewAsType(source, R.id.evaluate_rb_satisfaction, "field 'rbSatisfaction'", RadioButton.class);
    activity.rbDiscontent = Utils.findRequiredViewAsType(source, R.id.evaluate_rb_discontent, "field 'rbDiscontent'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind() fails at the check above. After this the activity's
    // view fields are null and must not be used.
    this.activity = null;
    activity.mEvaluateBack = null;
    activity.mEtDes = null;
    activity.mBtnSubmit = null;
    activity.myGridView = null;
    activity.tvWordCount = null;
    activity.tvTitle = null;
    activity.tvNumPrompt = null;
    activity.imgClinicStar = null;
    activity.rbSatisfaction = null;
    activity.rbDiscontent = null;
  }
}
