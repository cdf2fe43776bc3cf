package com.nornelin.ui.activitis;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nornelin.AppTestCase;
import com.nornelin.R;
import com.nornelin.util.PreferenceHelper;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the points, mall, order and evaluation tests: the app's start, clicks, dialogs, toasts. A tall screen shows whole lists. */
@Config(qualifiers = "h2000dp")
public abstract class PointsTestCase extends AppTestCase {

    /** The first start through the guide to the main screen, Home's city set; then the seeded user logs in when asked. */
    protected static MainActivity main(boolean loggedIn) {
        // 设备未开 GPS：首页提示打开定位，用户选“取消”，用默认城市
        gps(false);
        MainActivity main = main();
        ShadowActivity.PermissionsRequest[] answered = new ShadowActivity.PermissionsRequest[1];
        waitFor("Home's city", () -> {
            answered[0] = allow(main, answered[0]);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                    ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                }
            }
            return !PreferenceHelper.getCityInfo(main).isEmpty();
        });
        // 权限请求也记为启动的界面：略过
        while (shadowOf(main).getNextStartedActivity() != null) ;
        if (loggedIn) login();
        return main;
    }

    /** Home → 会员中心: the points mall with its goods. */
    protected static IntegralMallActivity mall(boolean loggedIn) {
        MainActivity main = main(loggedIn);
        click(main, R.id.home_ll_member_center);
        IntegralMallActivity mall = next(main, IntegralMallActivity.class);
        waitFor("mall goods", () -> ((ViewGroup) mall.findViewById(R.id.integral_mall_gridview)).getChildCount() > 0);
        return mall;
    }

    /** Mall grid row → goods details → 立即兑换: the order form. */
    protected static IntegralMallGoodsOrderActivity orderForm(IntegralMallActivity mall, int row) {
        clickRow(mall, R.id.integral_mall_gridview, row);
        IntegralMallGoodsDetailsActivity details = next(mall, IntegralMallGoodsDetailsActivity.class);
        waitFor("goods details", () -> text(details, R.id.goods_details_tv_goods_name).length() > 0);
        click(details, R.id.goods_details_tv_redeem_now);
        return next(details, IntegralMallGoodsOrderActivity.class);
    }

    /** The order form's address row → my addresses (select mode) → 添加 → a new address, chosen for the order. */
    protected static void addAddressFromOrder(IntegralMallGoodsOrderActivity order, int... region) {
        click(order, R.id.goods_order_rl_receiving_address);
        MyReceivingAddressActivity list = next(order, MyReceivingAddressActivity.class);
        click(list, R.id.titlebar_txt_right);
        AddOrUpdateReceivingAddressActivity add = next(list, AddOrUpdateReceivingAddressActivity.class);
        fillAddress(add, "李四", "13900139000", "人民路1号", region);
        click(add, R.id.add_or_updtae_reciving_address_btn_save);
        waitRows(list, R.id.my_receiving_address_recyclerview, 1);
        clickRow(list, R.id.my_receiving_address_recyclerview, 0);
        result(list, order);
    }

    /** Fills the address form; the region is picked (province, city, district positions) once its data has parsed. */
    protected static void fillAddress(AddOrUpdateReceivingAddressActivity add, String name, String phone, String street, int... region) {
        type(add, R.id.add_or_updtae_reciving_address_edt_name, name);
        type(add, R.id.add_or_updtae_reciving_address_edt_phone_number, phone);
        type(add, R.id.add_or_updtae_reciving_address_edt_address, street);
        openRegionPicker(add);
        pick(region);
    }

    /** Opens the region picker once the region data has parsed (before that a tap only toasts). */
    protected static void openRegionPicker(AddOrUpdateReceivingAddressActivity add) {
        waitFor("region picker", () -> {
            click(add, R.id.add_or_updtae_reciving_address_rl_region);
            return !(dialog() instanceof ProgressDialog) && dialog().isShowing();
        });
    }

    /** Chooses a courier in the order form. */
    protected static void chooseCourier(IntegralMallGoodsOrderActivity order, int n) {
        // 快递列表加载完成前点击无效
        waitFor("couriers", () -> {
            ViewGroup couriers = dialog() == null ? null : dialog().findViewById(R.id.select_express_recyclerview);
            if (couriers == null || !dialog().isShowing()) click(order, R.id.goods_order_rl_select_express_type);
            return couriers != null && couriers.getChildCount() == 2;
        });
        ((ViewGroup) dialog().findViewById(R.id.select_express_recyclerview)).getChildAt(n).performClick();
    }

    /** Exchanges a mall goods row with a courier (the first time adding an address in 雨花区); answers the order id. */
    protected static String exchangeGift(IntegralMallActivity mall, int row, int courier, boolean newAddress) {
        IntegralMallGoodsOrderActivity order = orderForm(mall, row);
        if (newAddress) addAddressFromOrder(order, 0, 0, 4);
        // 收货人一栏在布局里本就可见：等它显示出默认地址
        else waitFor("default address", () -> order.findViewById(R.id.goods_order_tv_consignee).getVisibility() == View.VISIBLE
                && !text(order, R.id.goods_order_tv_consignee).isEmpty());
        chooseCourier(order, courier);
        waitFor("fee", () -> order.findViewById(R.id.goods_details_tv_payment_now).isEnabled());
        click(order, R.id.goods_details_tv_payment_now);
        if ("0".equals(text(order, R.id.goods_order_tv_express_cost))) clickInDialog(R.id.integral_exchange_tv_confirmation_exchange);
        waitFor("order placed", order::isFinishing);
        Intent next = shadowOf(order).getNextStartedActivity();
        return next.hasExtra("orderId") ? next.getStringExtra("orderId") : next.getStringExtra("order_id");
    }

    /** Coupon details (clinics loaded) → 立即兑换 → the confirm sheet → exchanged: the result screen. */
    protected static ResultActivity exchangeVoucher(CouponsdetailsActivity details) {
        waitFor("clinics", () -> ((ViewGroup) details.findViewById(R.id.coupons_details_RecyclerView)).getChildCount() > 0);
        click(details, R.id.coupons_details_tv_redeem_now);
        waitFor("confirm sheet", () -> dialog().findViewById(R.id.integral_exchange_tv_confirmation_exchange) != null);
        clickInDialog(R.id.integral_exchange_tv_confirmation_exchange);
        return next(details, ResultActivity.class);
    }

    /** Clicks the n-th row of a list or grid. */
    protected static void clickRow(Activity activity, int listId, int n) {
        ((ViewGroup) activity.findViewById(listId)).getChildAt(n).performClick();
    }

    /** Waits until a list holds this many rows (a RecyclerView's: its adapter's, the first laid out). */
    protected static void waitRows(Activity activity, int listId, int rows) {
        ViewGroup list = activity.findViewById(listId);
        waitFor(rows + " rows", () -> list instanceof RecyclerView
                ? ((RecyclerView) list).getAdapter().getItemCount() == rows && (rows == 0 || list.getChildCount() > 0)
                : list.getChildCount() == rows);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static BackendServer.User user() {
        return server().users.get("13800138000");
    }

    /** Clicks a view of the dialog shown last. */
    protected static void clickInDialog(int id) {
        dialog().findViewById(id).performClick();
    }

    /** Picks one position in each list of the option picker shown last, then confirms. */
    protected static void pick(int... positions) {
        List<ListView> lists = new ArrayList<>();
        List<Button> buttons = new ArrayList<>();
        controls(dialog().getWindow().getDecorView(), lists, buttons);
        for (int i = 0; i < positions.length; i++) lists.get(i).performItemClick(null, positions[i], positions[i]);
        for (Button b : buttons) if ("确定".contentEquals(b.getText())) b.performClick();
    }

    private static void controls(View view, List<ListView> lists, List<Button> buttons) {
        if (view instanceof ListView) lists.add((ListView) view);
        if (view instanceof Button) buttons.add((Button) view);
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) controls(((ViewGroup) view).getChildAt(i), lists, buttons);
        }
    }
}
