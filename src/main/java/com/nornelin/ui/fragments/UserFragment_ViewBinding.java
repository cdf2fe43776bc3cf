/*
 * Finds each of UserFragment's fifteen annotated views by id in the inflated layout and writes it
 * into the matching field, then sets all of them back to null on unbind. The constructor and
 * unbind both write straight into fields that UserFragment declares with package or public access,
 * which is why this class must live in the same package. A binding is meant to be unbound once: it
 * keeps the fragment until unbind and then drops it.
 */
package com.nornelin.ui.fragments;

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

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which marks them as cleared.
   */
  private UserFragment target;

  @UiThread
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type. The quoted field name goes into that error message.
    target.simpledraweeviewHead = Utils.findRequiredViewAsType(source, R.id.user_simpledraweeview_head, "field 'simpledraweeviewHead'", SimpleDraweeView.class);
    target.mLlJifen = Utils.findRequiredViewAsType(source, R.id.user_ll_integral, "field 'mLlJifen'", LinearLayout.class);
    target.mIvOrder = Utils.findRequiredViewAsType(source, R.id.miv_order, "field 'mIvOrder'", RelativeLayout.class);
    target.mPinJia = Utils.findRequiredViewAsType(source, R.id.miv_pinjia, "field 'mPinJia'", RelativeLayout.class);
    target.mCollect = Utils.findRequiredViewAsType(source, R.id.miv_collect, "field 'mCollect'", RelativeLayout.class);
    target.mIvInvite = Utils.findRequiredViewAsType(source, R.id.miv_invite, "field 'mIvInvite'", RelativeLayout.class);
    target.mFeedBack = Utils.findRequiredViewAsType(source, R.id.miv_feedback, "field 'mFeedBack'", RelativeLayout.class);
    target.mIvSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'mIvSet'", ImageView.class);
    target.bingli = Utils.findRequiredViewAsType(source, R.id.miv_bingli, "field 'bingli'", RelativeLayout.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.user_tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvLoginRegister = Utils.findRequiredViewAsType(source, R.id.user_tv_login_register, "field 'tvLoginRegister'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.user_tv_name, "field 'tvName'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.user_ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.user_tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.llModifyPersonalInformation = Utils.findRequiredViewAsType(source, R.id.user_ll_modify_personal_information, "field 'llModifyPersonalInformation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing, because target was set to null
    // the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to the old view tree, so it can be
    // collected after the view is destroyed.
    target.simpledraweeviewHead = null;
    target.mLlJifen = null;
    target.mIvOrder = null;
    target.mPinJia = null;
    target.mCollect = null;
    target.mIvInvite = null;
    target.mFeedBack = null;
    target.mIvSet = null;
    target.bingli = null;
    target.tvIntegral = null;
    target.tvLoginRegister = null;
    target.tvName = null;
    target.llCoupon = null;
    target.tvCouponNum = null;
    target.llModifyPersonalInformation = null;
  }
}
