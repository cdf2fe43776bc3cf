/*
 * Connects the views of an evaluation row to MyEvaluateAdapter.MyViewHolder and clears them again.
 * The constructor finds thirteen child views of the row by resource id and assigns each to its
 * holder field. unbind sets the same thirteen fields back to null. The holder's pictureAdapter
 * field is not one of them, so neither step touches it. The target field doubles as a once-only
 * flag: after the first unbind it is null, and a further call throws IllegalStateException.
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

public class MyEvaluateAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private MyEvaluateAdapter.MyViewHolder target;

    @UiThread
    public MyEvaluateAdapter$MyViewHolder_ViewBinding(MyEvaluateAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The grid is looked up as the custom MyGridView type, so the layout must use that class
        // under this id or the lookup throws.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.my_evaluate_gridview, "field 'gridView'", MyGridView.class);
        target.tvAdditionalComments = Utils.findRequiredViewAsType(source, R.id.my_evaluate_tv_additional_comments, "field 'tvAdditionalComments'", TextView.class);
        target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.my_evaluate_tv_clinic_name, "field 'tvClinicName'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.my_evaluate_tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.my_evaluate_tv_content, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.my_evaluate_tv_time, "field 'tvTime'", TextView.class);
        target.tvDeleteComments = Utils.findRequiredViewAsType(source, R.id.my_evaluate_tv_delete_comments, "field 'tvDeleteComments'", TextView.class);
        target.tvDoctorReply = Utils.findRequiredViewAsType(source, R.id.my_evaluate_tv_doctor_reply, "field 'tvDoctorReply'", TextView.class);
        target.tvAppendComment = Utils.findRequiredViewAsType(source, R.id.my_evaluate_tv_append_comment, "field 'tvAppendComment'", TextView.class);
        // appendCommentLine is a plain View field, so the untyped lookup is used. It still throws
        // if the id is absent.
        target.appendCommentLine = Utils.findRequiredView(source, R.id.my_evaluate_append_comment_line, "field 'appendCommentLine'");
        target.tvAppendCommentPrompt = Utils.findRequiredViewAsType(source, R.id.my_evaluate_tv_append_comment_prompt, "field 'tvAppendCommentPrompt'", TextView.class);
        target.llClinic = Utils.findRequiredViewAsType(source, R.id.my_evaluate_ll_clinic, "field 'llClinic'", LinearLayout.class);
        // The lookups run in field order, and the first missing view throws, leaving later fields
        // unset.
        target.llDoctorReply = Utils.findRequiredViewAsType(source, R.id.my_evaluate_ll_doctor_reply, "field 'llDoctorReply'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyEvaluateAdapter.MyViewHolder target = this.target;
        // Throwing here, rather than returning, makes a double unbind show up at once instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.tvAdditionalComments = null;
        target.tvClinicName = null;
        target.tvName = null;
        target.tvContent = null;
        target.tvTime = null;
        target.tvDeleteComments = null;
        target.tvDoctorReply = null;
        target.tvAppendComment = null;
        target.appendCommentLine = null;
        target.tvAppendCommentPrompt = null;
        target.llClinic = null;
        target.llDoctorReply = null;
    }
}
