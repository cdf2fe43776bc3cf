package com.nornelin.ui.activitis;

import com.nornelin.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J36: the exchange records, gifts and vouchers, and what their details do to them. */
public class ExchangeRecordActivityTest extends PointsTestCase {

    @Test
    public void giftRecordsFollowConfirmCancelAndDelete() {
        IntegralMallActivity mall = mall(true);
        String shipped = exchangeGift(mall, 0, 1, true);
        server().shipOrder(shipped);
        exchangeGift(mall, 1, 0, false);

        click(mall, R.id.integral_mall_tv_exchange_record);
        ExchangeRecordActivity records = next(mall, ExchangeRecordActivity.class);
        waitRows(records, R.id.swipe_target, 2);
        assertTrue(texts(records).containsAll(java.util.Arrays.asList("电子体温计", "待发货", "保温杯", "已发货")));

        // 已发货 → 确认收货 → 已收货，再删除
        clickRow(records, R.id.swipe_target, 1);
        ExchangeRecordGiftDetailsActivity gift = next(records, ExchangeRecordGiftDetailsActivity.class);
        waitFor("details", () -> "确认收货".equals(text(gift, R.id.exchange_record_gift_details_btn_blue)));
        click(gift, R.id.exchange_record_gift_details_btn_blue);
        waitFor("received", () -> texts(records).contains("已收货"));
        click(gift, R.id.exchange_record_gift_details_btn_delete_order);
        waitFor("deleted", gift::isFinishing);
        waitRows(records, R.id.swipe_target, 1);

        // 待付款：取消，再删除
        clickRow(records, R.id.swipe_target, 0);
        ExchangeRecordGiftDetailsActivity unpaid = next(records, ExchangeRecordGiftDetailsActivity.class);
        waitFor("details", () -> "付款".equals(text(unpaid, R.id.exchange_record_gift_details_btn_blue)));
        assertEquals("200 积分+¥12.00", text(unpaid, R.id.exchange_record_gift_details_tv_order_amount));
        click(unpaid, R.id.exchange_record_gift_details_btn_delete_order);
        waitAnswer();
        click(unpaid, R.id.exchange_record_gift_details_btn_delete_order);
        waitFor("deleted", unpaid::isFinishing);
        waitRows(records, R.id.swipe_target, 0);
        assertEquals(200, user().score);
    }
}
