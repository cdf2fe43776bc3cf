/*
 * Connects the six views of a gift exchange record row to the holder's fields, and releases them
 * again. Each lookup in the constructor checks that the id exists under the source view and that
 * the view has the expected class. If not, it throws with the quoted field name in the message.
 * unbind sets the same fields and the target to null.
 */
package com.nornelin.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ExchangeRecordGiftAdapter$ViewHold_ViewBinding implements Unbinder {
  private ExchangeRecordGiftAdapter.ViewHold target;

  @UiThread
  public ExchangeRecordGiftAdapter$ViewHold_ViewBinding(ExchangeRecordGiftAdapter.ViewHold target,
      View source) {
    this.target = target;

    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // The image field is typed as SimpleDraweeView, so the layout must use that class at this id.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsIntegral = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_tv_goods_integral, "field 'tvGoodsIntegral'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_tv_market_price, "field 'tvMarketPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordGiftAdapter.ViewHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind call stops at the check above with
    // IllegalStateException.
    this.target = null;

    target.tvOrderId = null;
    target.tvOrderStatus = null;
    target.simpleDraweeView = null;
    target.tvGoodsName = null;
    target.tvGoodsIntegral = null;
    target.tvMarketPrice = null;
  }
}
