/*
 * Connects an evaluation-details row holder to the nine views it uses. These are the picture grid;
 * the name, content and time labels; the doctor-reply label and its container; and the divider,
 * prompt and text for the follow-up comment. Each view is found by id and cast, and the divider is
 * kept as a plain View. unbind clears all of them and throws if it is called again.
 */
package com.nornelin.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.MyGridView;

public class ClinicEvaluationDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ClinicEvaluationDetailsAdapter.MyViewHolder target;

  @UiThread
  public ClinicEvaluationDetailsAdapter$MyViewHolder_ViewBinding(
      ClinicEvaluationDetailsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.myGridView = Utils.findRequiredViewAsType(source, R.id.clinic_evaluation_details_mygridview, "field 'myGridView'", MyGridView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.clinic_evaluation_details_tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.clinic_evaluation_details_tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.clinic_evaluation_details_tv_time, "field 'tvTime'", TextView.class);
    target.tvDoctorReply = Utils.findRequiredViewAsType(source, R.id.clinic_evaluation_details_tv_doctor_reply, "field 'tvDoctorReply'", TextView.class);
    // The divider is looked up without a cast, matching its plain View field type in the holder.
    target.appendCommentLine = Utils.findRequiredView(source, R.id.clinic_evaluation_details_append_comment_line, "field 'appendCommentLine'");
    target.tvAppendCommentPrompt = Utils.findRequiredViewAsType(source, R.id.clinic_evaluation_details_tv_append_comment_prompt, "field 'tvAppendCommentPrompt'", TextView.class);
    target.tvAppendComment = Utils.findRequiredViewAsType(source, R.id.clinic_evaluation_details_tv_append_comment, "field 'tvAppendComment'", TextView.class);
    target.llDoctorReply = Utils.findRequiredViewAsType(source, R.id.clinic_evaluation_details_ll_doctor_reply, "field 'llDoctorReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClinicEvaluationDetailsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes every later unbind fail at the null check, so the fields are
    // cleared exactly once.
    this.target = null;

    target.myGridView = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvDoctorReply = null;
    target.appendCommentLine = null;
    target.tvAppendCommentPrompt = null;
    target.tvAppendComment = null;
    target.llDoctorReply = null;
  }
}
