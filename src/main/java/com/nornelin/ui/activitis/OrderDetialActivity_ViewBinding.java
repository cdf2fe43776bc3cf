/*
 * Binds each of the 20 view fields of OrderDetialActivity to its view in a source view, by
 * resource id, and clears them again on unbind. The constructor assigns every field through
 * findRequiredViewAsType, which fails with the quoted field name when a required view is absent or
 * has the wrong type. The binding keeps a reference to the activity until unbind runs. unbind
 * drops that reference and sets every bound field back to null, so a later call finds no target.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderDetialActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here means the bindings have
   * already been released.
   */
  private OrderDetialActivity target;

  @UiThread
  public OrderDetialActivity_ViewBinding(OrderDetialActivity target, View source) {
    this.target = target;

    // Each lookup searches the given source view, not the activity directly. The quoted text names
    // the field in the error raised when the view cannot be bound.
    target.simpleDraweeViewGoods = Utils.findRequiredViewAsType(source, R.id.order_detial_simpledraweeview_goods, "field 'simpleDraweeViewGoods'", SimpleDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.order_detial_tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.order_detial_tv_price, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.order_detial_tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.order_details_btn_left, "field 'btnLeft'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.order_details_btn_right, "field 'btnRight'", Button.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.order_details_ll_btn, "field 'llBtn'", LinearLayout.class);
    target.webviewDetails = Utils.findRequiredViewAsType(source, R.id.order_details_webview_details, "field 'webviewDetails'", WebView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.order_details_tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvCreatOrderTime = Utils.findRequiredViewAsType(source, R.id.order_details_tv_creat_order_time, "field 'tvCreatOrderTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.order_details_tv_number, "field 'tvNumber'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvTermValidity = Utils.findRequiredViewAsType(source, R.id.order_details_tv_term_validity, "field 'tvTermValidity'", TextView.class);
    target.recyclerViewCode = Utils.findRequiredViewAsType(source, R.id.order_details_recyclerview_code, "field 'recyclerViewCode'", RecyclerView.class);
    target.llCodeInfo = Utils.findRequiredViewAsType(source, R.id.order_details_ll_code_info, "field 'llCodeInfo'", LinearLayout.class);
    target.tvRecyclerviewOperation = Utils.findRequiredViewAsType(source, R.id.order_details_tv_recyclerview_operation, "field 'tvRecyclerviewOperation'", TextView.class);
    target.rlActivityInfo = Utils.findRequiredViewAsType(source, R.id.order_detial_rl_activity_info, "field 'rlActivityInfo'", RelativeLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvPriceOne = Utils.findRequiredViewAsType(source, R.id.order_detial_tv_price_one, "field 'tvPriceOne'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetialActivity target = this.target;
    // A second unbind call fails here instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the activity is no longer held
    // once unbinding starts.
    this.target = null;

    // After this point, any code in the activity that touches these view fields sees null.
    target.simpleDraweeViewGoods = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.llBtn = null;
    target.webviewDetails = null;
    target.tvActivityName = null;
    target.tvOrderId = null;
    target.tvCreatOrderTime = null;
    target.tvNumber = null;
    target.tvOrderAmount = null;
    target.tvTermValidity = null;
    target.recyclerViewCode = null;
    target.llCodeInfo = null;
    target.tvRecyclerviewOperation = null;
    target.rlActivityInfo = null;
    target.tvOrderStatus = null;
    target.tvPriceOne = null;
  }
}
