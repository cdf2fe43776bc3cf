/*
 * Places two activity orders through placeOrder, marks the first one paid on the fake server, then
 * opens My Orders from the User tab. The to-use tab must show only the paid order, whose detail
 * lists its codes. The pending-payment tab must show only the unpaid one, whose detail hands over
 * to the payment screen and then uses the same left button first to cancel and then to delete the
 * order.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.nornelin.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My activity orders from the User tab by tab; a paid order's codes; an unpaid one paid, cancelled, deleted. */
public class MyOrderActivityTest extends PointsTestCase {

    @Test
    public void ordersByTabAndTheirDetails() {
        MainActivity main = main(true);
        // Four packages of goods 1001 at 99 give the paid order four codes; the unpaid order is
        // one package at 68.
        server().payOrder(placeOrder(main, 1001, 99, "入职体检基础套餐", 4));
        placeOrder(main, 1003, 68, "超声波洗牙", 1);
        userTab(main);
        click(main, R.id.miv_order);
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        waitRows(orders, R.id.swipe_target, 2);

        // 待使用：4 个券码，先显示 3 个
        click(orders, R.id.my_order_ll_to_be_used);
        waitFor("to use", () -> texts(orders).contains("入职体检基础套餐") && !texts(orders).contains("超声波洗牙"));
        clickRow(orders, R.id.swipe_target, 0);
        OrderDetialActivity paid = next(orders, OrderDetialActivity.class);
        waitFor("codes", () -> "订单状态：待使用".equals(text(paid, R.id.order_details_tv_order_status)));
        RecyclerView codes = paid.findViewById(R.id.order_details_recyclerview_code);
        // Three of the four codes show until the operation row is tapped, which expands the list
        // to all four.
        assertEquals(3, codes.getAdapter().getItemCount());
        click(paid, R.id.order_details_tv_recyclerview_operation);
        assertEquals(4, codes.getAdapter().getItemCount());

        // 待付款：付款交给微信，取消后删除
        click(orders, R.id.my_order_ll_pending_payment);
        waitFor("unpaid", () -> texts(orders).contains("超声波洗牙") && !texts(orders).contains("入职体检基础套餐"));
        clickRow(orders, R.id.swipe_target, 0);
        OrderDetialActivity unpaid = next(orders, OrderDetialActivity.class);
        waitFor("unpaid details", () -> "订单状态：待付款".equals(text(unpaid, R.id.order_details_tv_order_status)));
        click(unpaid, R.id.order_details_btn_right);
        PaymentOrderActivity pay = next(unpaid, PaymentOrderActivity.class);
        // The order form passes the same sourcePayment 6 when the order is first placed.
        assertEquals(6, pay.getIntent().getIntExtra("sourcePayment", 0));
        assertEquals("68.00", text(pay, R.id.payment_order_tv_money));
        // 再次打开的订单向服务器取剩余支付时间
        waitFor("time left", () -> text(pay, R.id.payment_order_tv_remaining_time).startsWith("支付剩余时间 19:"));
        click(unpaid, R.id.order_details_btn_left);
        waitFor("cancelled", () -> "订单状态：已取消".equals(text(unpaid, R.id.order_details_tv_order_status)));
        // The order list behind the detail changes to the cancelled state as well.
        assertTrue(texts(orders).contains("已取消"));
        click(unpaid, R.id.order_details_btn_left);
        waitFor("deleted", unpaid::isFinishing);
        waitRows(orders, R.id.swipe_target, 0);
    }

    /** Places an activity order through the order form its details screen opens; answers the order id. */
    private static String placeOrder(MainActivity main, int goodsId, double price, String name, int count) {
        OrderFillActivity fill = start(OrderFillActivity.class, new Intent(main, OrderFillActivity.class)
                .putExtra("goodsId", goodsId).putExtra("price", price).putExtra("image", "").putExtra("goodsName", name)
                .putExtra("marketPrice", price * 2).putExtra("clinicId", "1"));
        // The form starts at one package, so count − 1 taps on the plus button give count
        // packages; for example 4 needs three taps.
        for (int i = 1; i < count; i++) click(fill, R.id.order_fill_img_jia);
        click(fill, R.id.order_fill_tv_place_order);
        waitFor("order placed", fill::isFinishing);
        // The order id is read from the payment screen the form starts once the order is placed.
        return next(fill, PaymentOrderActivity.class).getIntent().getStringExtra("order_id");
    }
}
