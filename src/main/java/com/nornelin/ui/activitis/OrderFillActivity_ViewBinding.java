/*
 * Connects OrderFillActivity's nine view fields to views found under a source view, and later
 * clears them. The constructor looks up each id and assigns the result to the matching field of
 * the activity. unbind nulls the same fields and drops its reference to the activity, so each
 * binding can be unbound only once.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderFillActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; unbind checks for null to detect a second call.
     */
    private OrderFillActivity target;

    @UiThread
    public OrderFillActivity_ViewBinding(OrderFillActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not the
        // given class, and its error message carries the quoted field name.
        target.tvPlaceOrder = Utils.findRequiredViewAsType(source, R.id.order_fill_tv_place_order, "field 'tvPlaceOrder'", TextView.class);
        target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.order_fill_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.order_fill_tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.order_fill_tv_price, "field 'tvPrice'", TextView.class);
        target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.order_fill_tv_market_price, "field 'tvMarketPrice'", TextView.class);
        target.imgJian = Utils.findRequiredViewAsType(source, R.id.order_fill_img_jian, "field 'imgJian'", ImageView.class);
        target.imgJIa = Utils.findRequiredViewAsType(source, R.id.order_fill_img_jia, "field 'imgJIa'", ImageView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.order_fill_tv_number, "field 'tvNumber'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.order_fill_tv_Total, "field 'tvTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFillActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so code that runs later must not touch
        // them.
        target.tvPlaceOrder = null;
        target.simpleDraweeView = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvMarketPrice = null;
        target.imgJian = null;
        target.imgJIa = null;
        target.tvNumber = null;
        target.tvTotal = null;
    }
}
