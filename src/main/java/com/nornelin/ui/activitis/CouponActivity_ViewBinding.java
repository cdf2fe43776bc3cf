/*
 * Fills the view fields of a CouponActivity from a root view by resource id, and nulls them again
 * on unbind. Each lookup uses the Butter Knife helpers, which fail at once with the named field if
 * a view is missing or has the wrong type. The instance holds the target between the two calls,
 * and unbind may run only once.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.EmptyRecyclerView;
import com.nornelin.ui.widget.NoDataLayout;

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the bindings as already
   * released.
   */
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    target.tvToBeUsed = Utils.findRequiredViewAsType(source, R.id.coupon_tv_to_be_used, "field 'tvToBeUsed'", TextView.class);
    target.vToBeUsedLine = Utils.findRequiredView(source, R.id.coupon_v_to_be_used_line, "field 'vToBeUsedLine'");
    target.llToBeUsed = Utils.findRequiredViewAsType(source, R.id.coupon_ll_to_be_used, "field 'llToBeUsed'", LinearLayout.class);
    target.tvFailed = Utils.findRequiredViewAsType(source, R.id.coupon_tv_failed, "field 'tvFailed'", TextView.class);
    target.vFailedLine = Utils.findRequiredView(source, R.id.coupon_v_failed_line, "field 'vFailedLine'");
    target.llFailed = Utils.findRequiredViewAsType(source, R.id.coupon_ll_failed, "field 'llFailed'", LinearLayout.class);
    target.tvAlreadyUsed = Utils.findRequiredViewAsType(source, R.id.coupon_tv_already_used, "field 'tvAlreadyUsed'", TextView.class);
    target.vAlreadyUsedLine = Utils.findRequiredView(source, R.id.coupon_v_already_used_line, "field 'vAlreadyUsedLine'");
    target.llAlreadyUsed = Utils.findRequiredViewAsType(source, R.id.coupon_ll_already_used, "field 'llAlreadyUsed'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_recyclerview, "field 'recyclerView'", EmptyRecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.coupon_nodatalayout, "field 'noDataLayout'", NoDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind throws instead of passing silently, since target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no references to views from the layout it was
    // bound to.
    target.tvToBeUsed = null;
    target.vToBeUsedLine = null;
    target.llToBeUsed = null;
    target.tvFailed = null;
    target.vFailedLine = null;
    target.llFailed = null;
    target.tvAlreadyUsed = null;
    target.vAlreadyUsedLine = null;
    target.llAlreadyUsed = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
