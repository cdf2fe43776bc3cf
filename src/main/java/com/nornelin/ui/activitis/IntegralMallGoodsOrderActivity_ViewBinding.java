/*
 * Binds the twenty layout views of IntegralMallGoodsOrderActivity to its fields, then clears them
 * again. The constructor looks up each view by id in the given root view and casts it to the
 * field's type. The description string passed with each lookup is used in the error raised when a
 * view is missing or has another type. unbind drops the activity reference first and then nulls
 * every bound field, so each binding can be released only once.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class IntegralMallGoodsOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private IntegralMallGoodsOrderActivity target;

  /**
   * Must run on the UI thread, and source must contain every id looked up below.
   */
  @UiThread
  public IntegralMallGoodsOrderActivity_ViewBinding(IntegralMallGoodsOrderActivity target,
      View source) {
    this.target = target;

    // Each lookup fails instead of leaving a field null, so a layout lacking any of these ids
    // cannot be bound.
    target.rlReceivingAddress = Utils.findRequiredViewAsType(source, R.id.goods_order_rl_receiving_address, "field 'rlReceivingAddress'", RelativeLayout.class);
    target.tvPaymentNow = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_payment_now, "field 'tvPaymentNow'", TextView.class);
    target.tvGoodsIntegral = Utils.findRequiredViewAsType(source, R.id.goods_order_tv_goods_integral, "field 'tvGoodsIntegral'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_order_tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.goods_order_tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.simpledraweeviewGoods = Utils.findRequiredViewAsType(source, R.id.goods_order_simpledraweeview_goods, "field 'simpledraweeviewGoods'", SimpleDraweeView.class);
    target.tvAddReceivingAddressPrompt = Utils.findRequiredViewAsType(source, R.id.goods_order_tv_add_receiving_address_prompt, "field 'tvAddReceivingAddressPrompt'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.goods_order_tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.goods_order_tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvReceivingAddress = Utils.findRequiredViewAsType(source, R.id.goods_order_tv_receiving_address, "field 'tvReceivingAddress'", TextView.class);
    target.tvClickAddAddress = Utils.findRequiredViewAsType(source, R.id.goods_order_tv_click_add_address, "field 'tvClickAddAddress'", TextView.class);
    target.rlSelectExpressType = Utils.findRequiredViewAsType(source, R.id.goods_order_rl_select_express_type, "field 'rlSelectExpressType'", RelativeLayout.class);
    target.tvSelectExpressType = Utils.findRequiredViewAsType(source, R.id.goods_order_tv_select_express_type, "field 'tvSelectExpressType'", TextView.class);
    target.tvExpressCost = Utils.findRequiredViewAsType(source, R.id.goods_order_tv_express_cost, "field 'tvExpressCost'", TextView.class);
    target.tvTotalIntegral = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_total_integral, "field 'tvTotalIntegral'", TextView.class);
    target.tvTotalIntegralUnit = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_total_integral_unit, "field 'tvTotalIntegralUnit'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_sum, "field 'tvSum'", TextView.class);
    target.tvRealPayment = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_real_payment, "field 'tvRealPayment'", TextView.class);
    target.tvYuanUnit = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_yuan_unit, "field 'tvYuanUnit'", TextView.class);
    target.tvExpressCostUnit = Utils.findRequiredViewAsType(source, R.id.goods_order_tv_express_cost_unit, "field 'tvExpressCostUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMallGoodsOrderActivity target = this.target;
    // A second call throws IllegalStateException instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views once the binding is
    // cleared.
    target.rlReceivingAddress = null;
    target.tvPaymentNow = null;
    target.tvGoodsIntegral = null;
    target.tvGoodsName = null;
    target.tvMarketPrice = null;
    target.simpledraweeviewGoods = null;
    target.tvAddReceivingAddressPrompt = null;
    target.tvConsignee = null;
    target.tvPhoneNumber = null;
    target.tvReceivingAddress = null;
    target.tvClickAddAddress = null;
    target.rlSelectExpressType = null;
    target.tvSelectExpressType = null;
    target.tvExpressCost = null;
    target.tvTotalIntegral = null;
    target.tvTotalIntegralUnit = null;
    target.tvSum = null;
    target.tvRealPayment = null;
    target.tvYuanUnit = null;
    target.tvExpressCostUnit = null;
  }
}
