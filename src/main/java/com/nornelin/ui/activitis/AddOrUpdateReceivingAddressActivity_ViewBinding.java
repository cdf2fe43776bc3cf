/*
 * Wires the activity's annotated view fields to views found in the inflated layout, and clears
 * them again. The constructor looks up each view by id with a required, type-checked lookup and
 * stores it in the target's field. unbind sets the same eight fields to null and may succeed only
 * once.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class AddOrUpdateReceivingAddressActivity_ViewBinding implements Unbinder {
    private AddOrUpdateReceivingAddressActivity target;

    @UiThread
    public AddOrUpdateReceivingAddressActivity_ViewBinding(AddOrUpdateReceivingAddressActivity target, View source) {
        this.target = target;

        target.rlRegion = Utils.findRequiredViewAsType(source, R.id.add_or_updtae_reciving_address_rl_region, "field 'rlRegion'", RelativeLayout.class);
        target.tvRegion = Utils.findRequiredViewAsType(source, R.id.add_or_updtae_reciving_address_tv_region, "field 'tvRegion'", TextView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.add_or_updtae_reciving_address_btn_save, "field 'btnSave'", Button.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.add_or_updtae_reciving_address_edt_name, "field 'edtName'", EditText.class);
        target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.add_or_updtae_reciving_address_edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.add_or_updtae_reciving_address_edt_address, "field 'edtAddress'", EditText.class);
        target.togglebutton = Utils.findRequiredViewAsType(source, R.id.add_or_updtae_reciving_address_togglebutton, "field 'togglebutton'", ToggleButton.class);

        target.delete = Utils.findRequiredViewAsType(source, R.id.titlebar_txt_right, "field 'delete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddOrUpdateReceivingAddressActivity target = this.target;
        // The target reference is cleared before the fields, so a second unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRegion = null;
        target.tvRegion = null;
        target.btnSave = null;
        target.edtName = null;
        target.edtPhoneNumber = null;
        target.edtAddress = null;
        target.togglebutton = null;

        target.delete = null;
    }
}
