/*
 * Binds PaymentOrderActivity's four view fields to views under a source view by id, each checked
 * as a TextView; unbind nulls them, drops the activity reference, and throws if called a second
 * time.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class PaymentOrderActivity_ViewBinding implements Unbinder {
    private PaymentOrderActivity target;

    @UiThread
    public PaymentOrderActivity_ViewBinding(PaymentOrderActivity target, View source) {
        this.target = target;

        // A missing id, or a view that is not a TextView, makes the lookup throw, so the layout
        // must keep all four views under these ids.
        target.tvConfirmationPayment = Utils.findRequiredViewAsType(source, R.id.payment_order_tv_confirmation_payment, "field 'tvConfirmationPayment'", TextView.class);
        target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.payment_order_tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.payment_order_tv_money, "field 'tvMoney'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.payment_order_tv_goods_name, "field 'tvGoodsName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These fields are null after unbind, so the activity must not use them after that point.
        target.tvConfirmationPayment = null;
        target.tvRemainingTime = null;
        target.tvMoney = null;
        target.tvGoodsName = null;
    }
}
