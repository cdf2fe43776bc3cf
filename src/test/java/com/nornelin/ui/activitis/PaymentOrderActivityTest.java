/*
 * Places an order for an activity package, checks the payment screen's price and countdown, and
 * confirms that paying without WeChat leaves the order unpaid on the server. It then marks the
 * order paid on the test server and feeds a successful WeChat response into the pay entry screen,
 * which leads to the result screen with its points award. The order id read from the payment
 * screen's intent ties the server checks and the order detail link together.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;

import com.nornelin.HomeTestCase;
import com.nornelin.R;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PaymentOrderActivityTest extends HomeTestCase {

    /** WeChat isn't installed, so paying leaves the order unpaid; once WeChat reports it paid, the result shows the award. */
    @Test
    public void payThroughWeChat() {
        // Placing an order needs a session, so login comes before the detail screen starts.
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class);
        intent.putExtra("id", "1");
        OrderFillActivity form = OrderFillActivityTest.form(start(ActivityDetailActivity.class, intent));
        form.findViewById(R.id.order_fill_tv_place_order).performClick();
        // Placing the order finishes the form, and only after that is the payment screen the next
        // one started.
        waitFor("the order", form::isFinishing);
        PaymentOrderActivity pay = next(form, PaymentOrderActivity.class);
        String orderId = pay.getIntent().getStringExtra("order_id");
        assertTrue(texts(pay).contains("99.00"));
        // The countdown may already have ticked when this is checked, so any value from 20:00 down
        // to 19:50–19:59 is accepted, e.g. "支付剩余时间 19:57".
        waitFor("the countdown", () -> OrderFillActivityTest.text(pay, R.id.payment_order_tv_remaining_time).matches("支付剩余时间 (20:00|19:5\\d)"));

        pay.findViewById(R.id.payment_order_tv_confirmation_payment).performClick();
        waitFor("WeChat's absence", () -> "您未安装最新版本微信，不支持微信支付，请安装或升级微信版本".equals(toast()));
        // A pay_status of "0" is the unpaid state.
        assertEquals("0", server().order(orderId).get("pay_status").getAsString());

        // the payment as WeChat would report it (only a test sets an order paid)
        server().payOrder(orderId);
        // The server is set to paid first, so the success response built here can be followed by
        // screens that read that state.
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
        ResultActivity result = next(pay, ResultActivity.class);
        waitFor("the award", () -> texts(result).contains("获得99个积分奖励"));
        assertTrue(texts(result).contains("购买成功"));
        // The award also reaches the locally stored score, which must read 599.
        assertEquals(599, PreferenceHelper.getScore(result));

        result.findViewById(R.id.result_tv_operation).performClick();
        Intent order = started(result);
        // The detail screen takes the id under "orderId", while the payment screen got it as
        // "order_id".
        assertEquals(OrderDetialActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(orderId, order.getStringExtra("orderId"));
    }
}
