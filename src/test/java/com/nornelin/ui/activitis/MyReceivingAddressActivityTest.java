/*
 * Drives the receiving-address list reached from User → settings through helpers that each do one
 * step. add opens the form from the title bar, fills it with fillAddress (region given as picker
 * indices) and saves. edit taps a row's edit button, and address reads a row's shown text. The
 * second test saves the form again and again as fields are filled, expecting each refusal toast in
 * field order.
 */
package com.nornelin.ui.activitis;

import android.widget.TextView;

import com.nornelin.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Receiving addresses from User → 设置: added, made default, edited and deleted; the form's checks. */
public class MyReceivingAddressActivityTest extends PointsTestCase {

    @Test
    public void addMakeDefaultEditDelete() {
        MainActivity main = main(true);
        userTab(main);
        click(main, R.id.iv_set);
        UserSetActivity set = next(main, UserSetActivity.class);
        click(set, R.id.user_set_rl_my_receiving_address);
        MyReceivingAddressActivity list = next(set, MyReceivingAddressActivity.class);

        // Region indices 0, 0, 4 give 湖南省长沙市雨花区 and 1, 0, 1 give 广东省广州市天河区, as the address checks
        // below show. Only the second address is saved as default.
        add(list, "李四", "13900139000", "人民路1号", false, 0, 0, 4);
        waitRows(list, R.id.my_receiving_address_recyclerview, 1);
        add(list, "王五", "13700137000", "天河路2号", true, 1, 0, 1);
        waitRows(list, R.id.my_receiving_address_recyclerview, 2);
        assertEquals("湖南省长沙市雨花区人民路1号", address(list, 0));
        assertEquals("[默认]广东省广州市天河区天河路2号", address(list, 1));

        // 编辑第一个：改街道并设为默认
        edit(list, 0);
        AddOrUpdateReceivingAddressActivity edit = next(list, AddOrUpdateReceivingAddressActivity.class);
        assertEquals("湖南省长沙市雨花区", text(edit, R.id.add_or_updtae_reciving_address_tv_region));
        // Making the first address default must take the mark off the second, as the check after
        // saving shows.
        click(edit, R.id.add_or_updtae_reciving_address_togglebutton);
        // 地区数据解析后，选择器打开在原地址上
        type(edit, R.id.add_or_updtae_reciving_address_edt_address, "人民路8号");
        // Reopening the picker and confirming without a change keeps the stored region.
        openRegionPicker(edit);
        pick();
        assertEquals("湖南省长沙市雨花区", text(edit, R.id.add_or_updtae_reciving_address_tv_region));
        click(edit, R.id.add_or_updtae_reciving_address_btn_save);
        waitFor("saved", edit::isFinishing);
        waitFor("edited", () -> "[默认]湖南省长沙市雨花区人民路8号".equals(address(list, 0)));
        assertEquals("广东省广州市天河区天河路2号", address(list, 1));

        edit(list, 1);
        AddOrUpdateReceivingAddressActivity delete = next(list, AddOrUpdateReceivingAddressActivity.class);
        click(delete, R.id.titlebar_txt_right);
        assertEquals("是否删除该收货地址", ((TextView) dialog().findViewById(R.id.commom_dialog_tv_content)).getText().toString());
        clickInDialog(R.id.commom_dialog_tv_submit);
        waitRows(list, R.id.my_receiving_address_recyclerview, 1);
        // Confirming the delete both shrinks the list to one row and closes the edit screen.
        assertTrue(delete.isFinishing());
    }

    /** The form refuses, in field order, an empty consignee, an empty or bad phone, no region, an empty address. */
    @Test
    public void formChecks() {
        main(true);
        AddOrUpdateReceivingAddressActivity add = start(AddOrUpdateReceivingAddressActivity.class);
        assertTrue(textsOf(add.findViewById(R.id.add_or_updtae_reciving_address_rl_region)).contains("所在地区"));
        saveRefused(add, "收货人姓名不能为空");
        type(add, R.id.add_or_updtae_reciving_address_edt_name, "李四");
        saveRefused(add, "手机号不能为空");
        // Ten digits: present but refused as a bad format.
        type(add, R.id.add_or_updtae_reciving_address_edt_phone_number, "1390013900");
        saveRefused(add, "手机号格式不正确");
        type(add, R.id.add_or_updtae_reciving_address_edt_phone_number, "13900139000");
        saveRefused(add, "所在地区不能为空");
        // Region indices 0, 0, 0 select 湖南省长沙市芙蓉区. The street stays empty so that the last check
        // can fire.
        fillAddress(add, "李四", "13900139000", "", 0, 0, 0);
        assertEquals("湖南省长沙市芙蓉区", text(add, R.id.add_or_updtae_reciving_address_tv_region));
        saveRefused(add, "收货地址不能为空");
        assertFalse(add.isFinishing());
    }

    private static void saveRefused(AddOrUpdateReceivingAddressActivity add, String toast) {
        click(add, R.id.add_or_updtae_reciving_address_btn_save);
        waitToast(toast);
    }

    /**
     * The region varargs go straight to fillAddress, and the default toggle is pressed only when
     * asDefault is set, before saving.
     */
    private static void add(MyReceivingAddressActivity list, String name, String phone, String street, boolean asDefault, int... region) {
        click(list, R.id.titlebar_txt_right);
        AddOrUpdateReceivingAddressActivity add = next(list, AddOrUpdateReceivingAddressActivity.class);
        fillAddress(add, name, phone, street, region);
        if (asDefault) click(add, R.id.add_or_updtae_reciving_address_togglebutton);
        click(add, R.id.add_or_updtae_reciving_address_btn_save);
        waitFor("saved", add::isFinishing);
    }

    /**
     * getChildAt indexes laid-out child views, which match list positions only while every row is
     * on screen and unscrolled.
     */
    private static void edit(MyReceivingAddressActivity list, int row) {
        list.<android.view.ViewGroup>findViewById(R.id.my_receiving_address_recyclerview).getChildAt(row)
                .findViewById(R.id.my_receiving_address_tv_edit).performClick();
    }

    private static String address(MyReceivingAddressActivity list, int row) {
        return list.<android.view.ViewGroup>findViewById(R.id.my_receiving_address_recyclerview).getChildAt(row)
                .<TextView>findViewById(R.id.my_receiving_address_tv_address).getText().toString();
    }
}
