/*
 * Picks the third points-mall item and narrows its clinics by region before exchanging it for
 * points. Three clinics show under 全部区域; choosing the third region entry leaves one. The exchange
 * leads to a result screen of type 2 with the user's score at 400, and the result's operation
 * button opens the voucher record with its clinic, status, code and cost.
 */
package com.nornelin.ui.activitis;

import android.view.ViewGroup;

import com.nornelin.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Exchanging a voucher for points at a clinic chosen by region. */
public class CouponsdetailsActivityTest extends PointsTestCase {

    @Test
    public void exchangeVoucherAtAClinicOfARegion() {
        IntegralMallActivity mall = mall(true);
        clickRow(mall, R.id.integral_mall_gridview, 2);
        CouponsdetailsActivity details = next(mall, CouponsdetailsActivity.class);
        waitRows(details, R.id.coupons_details_RecyclerView, 3);
        assertEquals("全部区域", text(details, R.id.coupons_details_tv_regions));

        // 选“芙蓉区”：只剩仁和中医馆，且已选中
        click(details, R.id.coupons_details_ll_select_regions);
        ViewGroup regions = dialog().findViewById(R.id.select_regions_recyclerview);
        waitFor("regions", () -> regions.getChildCount() == 3);
        // Child 2 of the dialog's three rows is 芙蓉区; the region label is checked at once, while
        // the clinic list is waited for because it reloads.
        regions.getChildAt(2).performClick();
        assertEquals("芙蓉区", text(details, R.id.coupons_details_tv_regions));
        waitRows(details, R.id.coupons_details_RecyclerView, 1);

        ResultActivity result = exchangeVoucher(details);
        assertEquals(2, result.getIntent().getIntExtra("type", 0));
        assertTrue(texts(result).contains("兑换成功"));
        assertEquals(400, user().score);

        click(result, R.id.result_tv_operation);
        ExchangeRecordVoucherDetailsActivity voucher = next(result, ExchangeRecordVoucherDetailsActivity.class);
        waitFor("voucher", () -> "仁和中医馆".equals(text(voucher, R.id.exchange_record_voucher_details_tv_clinic_name)));
        assertEquals("待使用", text(voucher, R.id.exchange_record_voucher_details_tv_status));
        // The voucher code is eight characters, and the cost line reads 100 积分.
        assertEquals(8, text(voucher, R.id.exchange_record_voucher_details_tv_code).length());
        assertEquals("100 积分", text(voucher, R.id.exchange_record_voucher_details_tv_cost));
    }
}
