/*
 * Covers the order form reached from a package's detail screen; the form helper waits for the
 * detail to load and taps its buy button. One test counts packages and is sent to login as a
 * guest. It then places the order and checks both the stored order and the extras passed to
 * payment. The other test orders two of a package the server refuses and checks that the form
 * stays open.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.nornelin.HomeTestCase;
import com.nornelin.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OrderFillActivityTest extends HomeTestCase {

    /** The form counts the packages (never below one); a guest logs in first; the order is stored and payment opens. */
    @Test
    public void orderIsStoredAndPaymentOpens() {
        MainActivity main = locatedMain();
        click(home(main).getView().findViewById(R.id.home_recyclerview_selected_activities), 0);
        OrderFillActivity form = form(next(main, ActivityDetailActivity.class));
        assertTrue(texts(form).contains("入职体检基础套餐"));
        // Minus at one package leaves the count at one.
        form.findViewById(R.id.order_fill_img_jian).performClick();
        assertEquals("1", text(form, R.id.order_fill_tv_number));
        form.findViewById(R.id.order_fill_img_jia).performClick();
        assertEquals("2", text(form, R.id.order_fill_tv_number));
        // Two packages at 99.00 each give 198.00.
        assertEquals("198.00", text(form, R.id.order_fill_tv_Total));

        form.findViewById(R.id.order_fill_tv_place_order).performClick();
        // As a guest, the form starts the login screen instead of placing the order.
        assertEquals(LoginActivity.class.getName(), started(form).getComponent().getClassName());
        login();
        form.findViewById(R.id.order_fill_tv_place_order).performClick();
        waitFor("the order", form::isFinishing);

        // The payment screen's extras must agree with the order stored on the server, including
        // the same 198.00 amount.
        Bundle pay = started(form).getExtras();
        JsonObject order = server().order(pay.getString("order_id"));
        assertEquals("1001", order.get("goods_id").getAsString());
        assertEquals("2", order.get("goods_number").getAsString());
        assertEquals("198.00", order.get("order_amount").getAsString());
        assertEquals("198.00", pay.getString("cost"));
        assertEquals("入职体检基础套餐", pay.getString("goodsName"));
        assertTrue(pay.getBoolean("isFirstCreat"));
        assertEquals(6, pay.getInt("sourcePayment"));
    }

    /** An order the server refuses (more than it has left) keeps the form and says why. */
    @Test
    public void refusedOrderKeepsTheForm() {
        login();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityDetailActivity.class);
        intent.putExtra("id", "6");
        OrderFillActivity form = form(start(ActivityDetailActivity.class, intent));
        // Two of package 6 are ordered, and the server answers with 库存不足.
        form.findViewById(R.id.order_fill_img_jia).performClick();
        form.findViewById(R.id.order_fill_tv_place_order).performClick();
        waitFor("the refusal", () -> "库存不足".equals(toast()));
        assertFalse(form.isFinishing());
        // Nothing was stored: the fake server has no order under id "1".
        assertNull(server().order("1"));
    }

    /** The package's detail loaded, its buy button tapped: the order form. */
    static OrderFillActivity form(ActivityDetailActivity detail) {
        // The buy button is tapped only after the detail's name text has arrived.
        waitFor("the detail", () -> !texts(detail.findViewById(R.id.activity_details_tv_name)).isEmpty());
        detail.findViewById(R.id.activity_details_tv_immediate_rush_to_buy).performClick();
        return next(detail, OrderFillActivity.class);
    }

    static String text(android.app.Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
