/*
 * Opens the mall logged out and checks the header placeholder and the goods with their point
 * prices. It logs in from the header name and waits for the header to show 小张 with 500 points.
 * Then it checks which screen each kind of grid row and the record link opens.
 */
package com.nornelin.ui.activitis;

import com.nornelin.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The points mall from Home, its header before and after logging in, and where its goods lead. */
public class IntegralMallActivityTest extends PointsTestCase {

    @Test
    public void mallShowsGoodsAndTheUserAfterLogin() {
        IntegralMallActivity mall = mall(false);
        assertEquals("登录/注册", text(mall, R.id.integral_mall_tv_name));
        assertEquals("0", text(mall, R.id.integral_mall_tv_integral));
        // Names and point prices appear as separate texts, so each is checked on its own.
        assertTrue(texts(mall).containsAll(java.util.Arrays.asList("保温杯", "300", "电子体温计", "20元诊疗代金券", "100")));

        // 点昵称登录，登录后头部刷新（AuthEvent 2501）
        click(mall, R.id.integral_mall_tv_name);
        LoginActivity login = next(mall, LoginActivity.class);
        type(login, R.id.login_edt_login_phone_number, "13800138000");
        type(login, R.id.login_edt_login_password, "123456");
        click(login, R.id.btn_login);
        waitFor("header", () -> "小张".equals(text(mall, R.id.integral_mall_tv_name)));
        assertEquals("500", text(mall, R.id.integral_mall_tv_integral));

        // Row 0 is a gift and opens goods details with goodsId 1. Row 2 is a voucher and opens
        // coupon details with goodsId 3.
        clickRow(mall, R.id.integral_mall_gridview, 0);
        assertEquals(1, next(mall, IntegralMallGoodsDetailsActivity.class).getIntent().getIntExtra("goodsId", 0));
        clickRow(mall, R.id.integral_mall_gridview, 2);
        assertEquals(3, next(mall, CouponsdetailsActivity.class).getIntent().getIntExtra("goodsId", 0));
        click(mall, R.id.integral_mall_tv_exchange_record);
        next(mall, ExchangeRecordActivity.class);
    }
}
