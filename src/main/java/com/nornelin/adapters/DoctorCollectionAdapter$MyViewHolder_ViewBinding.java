/*
 * Connects the views of one inflated doctor-collection row to the matching fields of a
 * DoctorCollectionAdapter.MyViewHolder, and later disconnects them. The constructor looks up seven
 * views by id in the given row and stores each in the holder, and unbind sets the same seven
 * fields back to null. The two steps must run in that order, and unbind may run only once per
 * binding.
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
import com.facebook.drawee.view.SimpleDraweeView;

public class DoctorCollectionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. Unbind sets this to null, which also marks the binding as
   * cleared.
   */
  private DoctorCollectionAdapter.MyViewHolder target;

  @UiThread
  public DoctorCollectionAdapter$MyViewHolder_ViewBinding(DoctorCollectionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the row has no view with this id or
    // the view has another type. The row layout must therefore contain all seven ids.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.doctor_collection_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.doctor_collection_tv_name, "field 'tvName'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.doctor_collection_tv_skill, "field 'tvSkill'", TextView.class);
    target.llDoctorTag = Utils.findRequiredViewAsType(source, R.id.doctor_collection_ll_doctor_tag, "field 'llDoctorTag'", LinearLayout.class);
    target.tvDoctorTag1 = Utils.findRequiredViewAsType(source, R.id.doctor_collection_tv_doctor_tag1, "field 'tvDoctorTag1'", TextView.class);
    target.tvDoctorTag2 = Utils.findRequiredViewAsType(source, R.id.doctor_collection_tv_doctor_tag2, "field 'tvDoctorTag2'", TextView.class);
    target.tvDoctorTag3 = Utils.findRequiredViewAsType(source, R.id.doctor_collection_tv_doctor_tag3, "field 'tvDoctorTag3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorCollectionAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws here instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tvName = null;
    target.tvSkill = null;
    target.llDoctorTag = null;
    target.tvDoctorTag1 = null;
    target.tvDoctorTag2 = null;
    target.tvDoctorTag3 = null;
  }
}
