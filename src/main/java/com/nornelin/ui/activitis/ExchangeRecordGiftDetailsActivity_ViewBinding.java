/*
 * Connects the detail activity's view fields to its layout and releases them. The constructor
 * finds each id under the given root view and assigns it to the matching field, failing at once if
 * a view is missing or has an unexpected type; unbind clears the saved target and then sets every
 * one of those fields back to null. The constructor has to run before the activity touches any of
 * its views, and unbind can be called only once.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ExchangeRecordGiftDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; null means the bindings were already
   * released.
   */
  private ExchangeRecordGiftDetailsActivity target;

  /**
   * Annotated for the main thread, because it reads and stores views from the activity's layout.
   */
  @UiThread
  public ExchangeRecordGiftDetailsActivity_ViewBinding(ExchangeRecordGiftDetailsActivity target,
      View source) {
    this.target = target;

    // Butter Knife's helper throws IllegalStateException naming the quoted field when the id is
    // missing or the view cannot be cast to the given class, so a layout change that drops or
    // retypes a view fails here rather than later.
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_tv_copy, "field 'tvCopy'", TextView.class);
    target.rlGift = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_rl_gift, "field 'rlGift'", RelativeLayout.class);
    target.tvOddNumbers = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_tv_odd_numbers, "field 'tvOddNumbers'", TextView.class);
    target.llExpressInfo = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_ll_express_info, "field 'llExpressInfo'", LinearLayout.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_tv_address, "field 'tvAddress'", TextView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.rlExpressType = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_rl_express_type, "field 'rlExpressType'", RelativeLayout.class);
    target.tvExpressType = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_tv_express_type, "field 'tvExpressType'", TextView.class);
    target.tvExpressFee = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_tv_express_fee, "field 'tvExpressFee'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.btnBlue = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_btn_blue, "field 'btnBlue'", Button.class);
    target.btnDeleteOrder = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_btn_delete_order, "field 'btnDeleteOrder'", Button.class);
    target.tvExpressStatus = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_tv_express_status, "field 'tvExpressStatus'", TextView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_tv_express_name, "field 'tvExpressName'", TextView.class);
    target.llExpressNumber = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_ll_express_number, "field 'llExpressNumber'", LinearLayout.class);
    target.tvExpressNumberPrompt = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_tv_express_number_prompt, "field 'tvExpressNumberPrompt'", TextView.class);
    // bottomLine is a plain View field, so the lookup needs no cast and uses findRequiredView.
    target.bottomLine = Utils.findRequiredView(source, R.id.exchange_record_gift_details_bottom_line, "field 'bottomLine'");
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_details_ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  /**
   * CallSuper requires any override to call this method so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // second unbind call fails the check instead of running again.
    ExchangeRecordGiftDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the activity's references to the layout views; the activity must
    // not use these fields after this point.
    target.tvCopy = null;
    target.rlGift = null;
    target.tvOddNumbers = null;
    target.llExpressInfo = null;
    target.tvConsignee = null;
    target.tvPhoneNumber = null;
    target.tvAddress = null;
    target.simpleDraweeView = null;
    target.tvGoodsName = null;
    target.tvIntegral = null;
    target.tvMarketPrice = null;
    target.rlExpressType = null;
    target.tvExpressType = null;
    target.tvExpressFee = null;
    target.tvOrderAmount = null;
    target.btnBlue = null;
    target.btnDeleteOrder = null;
    target.tvExpressStatus = null;
    target.tvExpressName = null;
    target.llExpressNumber = null;
    target.tvExpressNumberPrompt = null;
    target.bottomLine = null;
    target.llBottom = null;
  }
}
