/*
 * Binds the user-settings screen's back icon and five setting rows to fields of a UserSetActivity,
 * and clears them again. The constructor looks each id up in the given source view and casts it to
 * the expected type. unbind nulls the same six fields so the activity no longer holds the view
 * tree, and it may run only once per binding.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class UserSetActivity_ViewBinding implements Unbinder {
    private UserSetActivity target;

    @UiThread
    public UserSetActivity_ViewBinding(UserSetActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type; the quoted field
        // name appears only in that error message.
        target.mTvSetBack = Utils.findRequiredViewAsType(source, R.id.tv_set_back, "field 'mTvSetBack'", ImageView.class);
        target.rlResetPwd = Utils.findRequiredViewAsType(source, R.id.user_set_rl_reset_pwd, "field 'rlResetPwd'", RelativeLayout.class);
        target.rlAboutUs = Utils.findRequiredViewAsType(source, R.id.user_set_rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
        target.rlMyReceivingAddress = Utils.findRequiredViewAsType(source, R.id.user_set_rl_my_receiving_address, "field 'rlMyReceivingAddress'", RelativeLayout.class);
        target.rlLoginOut = Utils.findRequiredViewAsType(source, R.id.user_set_rl_login_out, "field 'rlLoginOut'", RelativeLayout.class);
        target.rlCustomerService = Utils.findRequiredViewAsType(source, R.id.user_set_rl_customer_service, "field 'rlCustomerService'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSetActivity target = this.target;
        // A second unbind call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSetBack = null;
        target.rlResetPwd = null;
        target.rlAboutUs = null;
        target.rlMyReceivingAddress = null;
        target.rlLoginOut = null;
        target.rlCustomerService = null;
    }
}
