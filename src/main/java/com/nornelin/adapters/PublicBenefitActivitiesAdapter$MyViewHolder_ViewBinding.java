/*
 * Connects a PublicBenefitActivitiesAdapter.MyViewHolder to the seven views of its row: image,
 * title, progress bar, two number labels, a marker image and a donate label. The constructor finds
 * each view by id and assigns it to the holder's package-private field, throwing with the field
 * name if a view is absent or of the wrong type, so the row layout must contain every id. unbind
 * drops the holder and clears all seven fields.
 */
package com.nornelin.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PublicBenefitActivitiesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PublicBenefitActivitiesAdapter.MyViewHolder target;

  @UiThread
  public PublicBenefitActivitiesAdapter$MyViewHolder_ViewBinding(
      PublicBenefitActivitiesAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.item_public_benefit_activities_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_public_benefit_activities_tv_title, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_public_benefit_activities_progressbar, "field 'progressBar'", ProgressBar.class);
    target.tvTargetNumber = Utils.findRequiredViewAsType(source, R.id.item_public_benefit_activities_tv_target_number, "field 'tvTargetNumber'", TextView.class);
    target.tvAlreadyRaisedNumber = Utils.findRequiredViewAsType(source, R.id.item_public_benefit_activities_tv_already_raised_number, "field 'tvAlreadyRaisedNumber'", TextView.class);
    target.imgIdentification = Utils.findRequiredViewAsType(source, R.id.item_public_benefit_activities_img_identification, "field 'imgIdentification'", ImageView.class);
    target.tvDonate = Utils.findRequiredViewAsType(source, R.id.item_public_benefit_activities_tv_donate, "field 'tvDonate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicBenefitActivitiesAdapter.MyViewHolder target = this.target;
    // Bindings can be cleared once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tvTitle = null;
    target.progressBar = null;
    target.tvTargetNumber = null;
    target.tvAlreadyRaisedNumber = null;
    target.imgIdentification = null;
    target.tvDonate = null;
  }
}
