/*
 * Runs the goods order form from the mall. The first test adds an address, edits it from the
 * chooser and sees the form follow. It then picks a free courier and exchanges for points, ending
 * on the result screen with 200 points and a score record. The second test lowers the score to 250
 * and meets 积分不足 on row 0. On row 1 it meets a courier that won't deliver and one charging 12.00,
 * which sends the order to WeChat payment without taking points.
 */
package com.nornelin.ui.activitis;

import com.nornelin.R;
import com.nornelin.util.PreferenceHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exchanging goods for points, with a new address and a free courier; the refusals on the way. */
public class IntegralMallGoodsOrderActivityTest extends PointsTestCase {

    @Test
    public void exchangeGoodsForPoints() {
        IntegralMallActivity mall = mall(true);
        IntegralMallGoodsOrderActivity order = orderForm(mall, 0);
        // Without an address the pay button starts disabled.
        assertTrue(texts(order).contains("请添加收货地址"));
        assertFalse(order.findViewById(R.id.goods_details_tv_payment_now).isEnabled());

        addAddressFromOrder(order, 0, 0, 4);
        // The form joins province, city, district and street into one line.
        assertEquals("湖南省长沙市雨花区人民路1号", text(order, R.id.goods_order_tv_receiving_address));
        // 在选择页编辑所选地址：订单页随之更新（PayEvent 1700）
        click(order, R.id.goods_order_rl_receiving_address);
        MyReceivingAddressActivity list = next(order, MyReceivingAddressActivity.class);
        waitRows(list, R.id.my_receiving_address_recyclerview, 1);
        click(list, R.id.my_receiving_address_tv_edit);
        AddOrUpdateReceivingAddressActivity edit = next(list, AddOrUpdateReceivingAddressActivity.class);
        fillAddress(edit, "李四", "13900139000", "人民路9号");
        click(edit, R.id.add_or_updtae_reciving_address_btn_save);
        // The chooser stays open, so the edit must reach the order form directly. The chooser is
        // then finished by hand.
        waitFor("order form follows", () -> "湖南省长沙市雨花区人民路9号".equals(text(order, R.id.goods_order_tv_receiving_address)));
        list.finish();
        chooseCourier(order, 1);
        waitFor("fee", () -> order.findViewById(R.id.goods_details_tv_payment_now).isEnabled());
        // Courier 1 costs nothing for this address, and the button turns on only once the fee is
        // known.
        assertEquals("0", text(order, R.id.goods_order_tv_express_cost));
        click(order, R.id.goods_details_tv_payment_now);
        // The exchange waits for a confirmation in the dialog before the order finishes.
        clickInDialog(R.id.integral_exchange_tv_confirmation_exchange);
        waitFor("exchange", order::isFinishing);

        ResultActivity result = next(order, ResultActivity.class);
        assertTrue(texts(result).contains("兑换成功"));
        // 500 minus the 300-point 保温杯 leaves 200, and the newest score record names the goods.
        assertEquals(200, user().score);
        assertEquals("积分兑换：保温杯", user().scoreRecords.get(0).get("name").getAsString());
        // The mall header, still open below, must pick up the new score too.
        waitFor("header score", () -> "200".equals(text(mall, R.id.integral_mall_tv_integral)));
    }

    /** Not enough points stops at the details; a courier that doesn't deliver keeps the button off; cash goes to WeChat. */
    @Test
    public void refusalsAndCashCourier() {
        IntegralMallActivity mall = mall(true);
        // The score is lowered before the details open, so the redeem press is refused and no
        // screen starts.
        user().score = 250;
        clickRow(mall, R.id.integral_mall_gridview, 0);
        IntegralMallGoodsDetailsActivity details = next(mall, IntegralMallGoodsDetailsActivity.class);
        waitFor("details", () -> text(details, R.id.goods_details_tv_goods_name).length() > 0);
        click(details, R.id.goods_details_tv_redeem_now);
        waitToast("积分不足");
        assertNull(shadowOf(details).getNextStartedActivity());

        IntegralMallGoodsOrderActivity order = orderForm(mall, 1);
        addAddressFromOrder(order, 2, 0, 0);
        chooseCourier(order, 1);
        // For this address courier 1 refuses delivery, and the refusal text takes the fee's place.
        waitFor("courier refused", () -> "该快递不支持该地区配送".equals(text(order, R.id.goods_order_tv_express_cost)));
        assertFalse(order.findViewById(R.id.goods_details_tv_payment_now).isEnabled());

        chooseCourier(order, 0);
        waitFor("fee", () -> order.findViewById(R.id.goods_details_tv_payment_now).isEnabled());
        // Courier 0 charges 12.00, which makes the order a cash one.
        assertEquals("12.00", text(order, R.id.goods_details_tv_real_payment));
        click(order, R.id.goods_details_tv_payment_now);
        waitFor("order placed", order::isFinishing);
        // 积分在付款时才扣
        assertEquals(250, PreferenceHelper.getScore(order));

        // sourcePayment 4 marks the goods order. With no WeChat installed the payment stops at a
        // toast, and the server score stays 250.
        PaymentOrderActivity payment = next(order, PaymentOrderActivity.class);
        assertEquals(4, payment.getIntent().getIntExtra("sourcePayment", 0));
        click(payment, R.id.payment_order_tv_confirmation_payment);
        waitToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
        assertEquals(250, user().score);
    }
}
