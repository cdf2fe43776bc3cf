/*
 * Builds exchange records through the mall, then checks what the record list and its two detail
 * screens do with them. The gift test exchanges two gifts and ships one on the fake server. It
 * confirms receipt of the shipped gift and deletes it, then cancels and deletes the unpaid one.
 * The voucher test makes a free voucher and an unpaid cash voucher, opens the voucher tab in its
 * fragment, and cancels and then deletes the unpaid one. Both tests end by checking the user's
 * score on the server.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.nornelin.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The exchange records, gifts and vouchers, and what their details do to them. */
public class ExchangeRecordActivityTest extends PointsTestCase {

    @Test
    public void giftRecordsFollowConfirmCancelAndDelete() {
        IntegralMallActivity mall = mall(true);
        // exchangeGift returns the order id, which the server needs in order to mark that one
        // order shipped.
        String shipped = exchangeGift(mall, 0, 1, true);
        server().shipOrder(shipped);
        exchangeGift(mall, 1, 0, false);

        click(mall, R.id.integral_mall_tv_exchange_record);
        ExchangeRecordActivity records = next(mall, ExchangeRecordActivity.class);
        // The list must hold both gifts before their names and states are checked.
        waitRows(records, R.id.swipe_target, 2);
        assertTrue(texts(records).containsAll(Arrays.asList("电子体温计", "待发货", "保温杯", "已发货")));

        // 已发货 → 确认收货 → 已收货，再删除
        clickRow(records, R.id.swipe_target, 1);
        ExchangeRecordGiftDetailsActivity gift = next(records, ExchangeRecordGiftDetailsActivity.class);
        // Row 1 is the shipped gift, so its details offer 确认收货.
        waitFor("details", () -> "确认收货".equals(text(gift, R.id.exchange_record_gift_details_btn_blue)));
        click(gift, R.id.exchange_record_gift_details_btn_blue);
        // The check reads the record list, not the details, so the receipt state must reach the
        // list that is still open behind.
        waitFor("received", () -> texts(records).contains("已收货"));
        click(gift, R.id.exchange_record_gift_details_btn_delete_order);
        waitFor("deleted", gift::isFinishing);
        waitRows(records, R.id.swipe_target, 1);

        // 待付款：取消，再删除
        clickRow(records, R.id.swipe_target, 0);
        ExchangeRecordGiftDetailsActivity unpaid = next(records, ExchangeRecordGiftDetailsActivity.class);
        waitFor("details", () -> "付款".equals(text(unpaid, R.id.exchange_record_gift_details_btn_blue)));
        // The unpaid gift's amount joins its points part and its cash part in one line.
        assertEquals("200 积分+¥12.00", text(unpaid, R.id.exchange_record_gift_details_tv_order_amount));
        click(unpaid, R.id.exchange_record_gift_details_btn_delete_order);
        // waitForAnswers lets the cancel reply land, so the second press acts on the cancelled
        // order.
        waitForAnswers();
        click(unpaid, R.id.exchange_record_gift_details_btn_delete_order);
        waitFor("deleted", unpaid::isFinishing);
        waitRows(records, R.id.swipe_target, 0);
        // The score reads 200 after the cancel and both deletes.
        assertEquals(200, user().score);
    }

    /** The 优惠券 tab lists the exchanged vouchers through ExchangeRecordVoucherFragment; an unpaid one is cancelled, then deleted. */
    @Test
    public void voucherTabListsVouchers() {
        IntegralMallActivity mall = mall(true);
        clickRow(mall, R.id.integral_mall_gridview, 2);
        // The free voucher's order id is kept only to match it against the record opened later.
        String free = exchangeVoucher(next(mall, CouponsdetailsActivity.class)).getIntent().getStringExtra("orderId");
        // 需加付现金的券，从按类型的商品列表（没有代码打开它：由宿主打开）进入；付款交给微信（未安装），订单待付款
        IntegralMallGoodsListActivity list = start(IntegralMallGoodsListActivity.class, new Intent(mall, IntegralMallGoodsListActivity.class)
                .putExtra("title", "优惠券").putExtra("typeId", "3"));
        // The list is started with typeId 3 and title 优惠券, and its single row is the cash voucher.
        waitRows(list, R.id.gift_noscrollgridview, 1);
        clickRow(list, R.id.gift_noscrollgridview, 0);
        CouponsdetailsActivity cash = next(list, CouponsdetailsActivity.class);
        waitRows(cash, R.id.coupons_details_RecyclerView, 1);
        click(cash, R.id.coupons_details_tv_redeem_now);
        // The voucher payment gets sourcePayment 5, while the goods order in
        // IntegralMallGoodsOrderActivityTest sends 4.
        assertEquals(5, next(cash, PaymentOrderActivity.class).getIntent().getIntExtra("sourcePayment", 0));

        click(mall, R.id.integral_mall_tv_exchange_record);
        ExchangeRecordActivity records = next(mall, ExchangeRecordActivity.class);
        click(records, R.id.exchange_record_tv_voucher);
        // The voucher rows live in a fragment's view, so the test waits for the fragment to exist
        // before it looks the list up.
        waitFor("voucher list", () -> !records.getSupportFragmentManager().getFragments().isEmpty());
        View vouchers = records.getSupportFragmentManager().getFragments().get(0).getView();
        // Row 0 is the unpaid cash voucher and row 1 the free one. The gift list's layout is
        // hidden while this tab shows.
        waitFor("2 vouchers", () -> ((ViewGroup) vouchers.findViewById(R.id.swipe_target)).getChildCount() == 2);
        assertEquals(View.GONE, records.findViewById(R.id.exchange_record_gift_swipeToLoadLayout).getVisibility());
        assertTrue(texts(records).containsAll(Arrays.asList("洗牙优惠券", "未付款", "20元诊疗代金券", "待使用", "查看券码")));

        ((ViewGroup) vouchers.findViewById(R.id.swipe_target)).getChildAt(1).performClick();
        ExchangeRecordVoucherDetailsActivity used = next(records, ExchangeRecordVoucherDetailsActivity.class);
        // The details screen is opened with order_id, not the orderId extra the result screen
        // carries.
        assertEquals(free, used.getIntent().getStringExtra("order_id"));

        ((ViewGroup) vouchers.findViewById(R.id.swipe_target)).getChildAt(0).performClick();
        ExchangeRecordVoucherDetailsActivity unpaid = next(records, ExchangeRecordVoucherDetailsActivity.class);
        waitFor("unpaid", () -> "取消订单".equals(text(unpaid, R.id.exchange_record_voucher_details_btn_delete_order)));
        // The cash voucher's amount shows 50 points plus 9.90 yuan.
        assertEquals("50 积分 +9.90 元", text(unpaid, R.id.exchange_record_voucher_details_tv_order_amount));
        click(unpaid, R.id.exchange_record_voucher_details_btn_delete_order);
        waitFor("cancelled", () -> "删除订单".equals(text(unpaid, R.id.exchange_record_voucher_details_btn_delete_order)));
        click(unpaid, R.id.exchange_record_voucher_details_btn_delete_order);
        waitFor("deleted", unpaid::isFinishing);
        assertEquals(400, user().score);
    }
}
