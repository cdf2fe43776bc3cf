/*
 * Shows a coupon row's views for MyCouponAdapter.MyViewHolder by filling the holder's fields from
 * the row view, and clears them again. The constructor looks up seven child views by resource id
 * and stores each in the matching holder field. unbind nulls the same seven fields. An instance
 * can be unbound only once: the first call clears target, so a second call throws.
 */
package com.nornelin.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class MyCouponAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; it is null once unbind has run, which is how a repeated
     * unbind is detected.
     */
    private MyCouponAdapter.MyViewHolder target;

    @UiThread
    public MyCouponAdapter$MyViewHolder_ViewBinding(MyCouponAdapter.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing under source or
        // the view is of the wrong type. The quoted field name is used only in that error message.
        target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.coupon_tv_clinic_name, "field 'tvClinicName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.coupon_tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.coupon_tv_price_unit, "field 'tvPriceUnit'", TextView.class);
        target.tvCondition = Utils.findRequiredViewAsType(source, R.id.coupon_tv_condition, "field 'tvCondition'", TextView.class);
        target.tvTermValidity = Utils.findRequiredViewAsType(source, R.id.coupon_tv_term_validity, "field 'tvTermValidity'", TextView.class);
        target.btnSeeVoucherCode = Utils.findRequiredViewAsType(source, R.id.coupon_btn_see_voucher_code, "field 'btnSeeVoucherCode'", Button.class);
        target.rlRules = Utils.findRequiredViewAsType(source, R.id.coupon_rl_rules, "field 'rlRules'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponAdapter.MyViewHolder target = this.target;
        // Reading target into a local and nulling the field before clearing views makes a second
        // unbind fail here, not touch the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClinicName = null;
        target.tvPrice = null;
        target.tvPriceUnit = null;
        target.tvCondition = null;
        target.tvTermValidity = null;
        target.btnSeeVoucherCode = null;
        target.rlRules = null;
    }
}
