/*
 * Connects 29 view fields of OutPatientActivity to views found under a source view, and later
 * clears them. The constructor assigns each field from its layout id and checks the view's class
 * wherever one is given. unbind nulls the same fields and forgets the activity, and a second call
 * throws. The constructor and unbind list the same fields in the same order, so a change to one
 * list needs the same change to the other.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.banner.BannerWrapperView;

public class OutPatientActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null afterwards marks the binding as cleared.
     */
    private OutPatientActivity target;

    /**
     * Runs on the main thread, as annotated, because it reads views from the hierarchy under
     * source.
     */
    @UiThread
    public OutPatientActivity_ViewBinding(OutPatientActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view found is not the
        // requested class, so a layout that drops or retypes one of these views fails at binding
        // time.
        target.recyclerviewDoctor = Utils.findRequiredViewAsType(source, R.id.out_patient_recyclerview_doctor, "field 'recyclerviewDoctor'", RecyclerView.class);
        target.recyclerViewActivity = Utils.findRequiredViewAsType(source, R.id.out_patient_recyclerview_activity, "field 'recyclerViewActivity'", RecyclerView.class);
        target.imgNavigation = Utils.findRequiredViewAsType(source, R.id.out_patient_img_navigation, "field 'imgNavigation'", ImageView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.out_patient_nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);
        target.bannerWrapperView = Utils.findRequiredViewAsType(source, R.id.out_patient_bannerwrapperview, "field 'bannerWrapperView'", BannerWrapperView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.out_patient_tv_name, "field 'tvName'", TextView.class);
        // ratingBar is looked up as a plain ImageView, so the activity's field must accept an
        // ImageView.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.out_patient_img_ratingBar, "field 'ratingBar'", ImageView.class);
        target.tvServer = Utils.findRequiredViewAsType(source, R.id.out_patient_tv_server_count, "field 'tvServer'", TextView.class);
        target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.out_patient_tv_open_time, "field 'tvOpenTime'", TextView.class);
        target.imgContactInformation = Utils.findRequiredViewAsType(source, R.id.out_patient_img_contact_information, "field 'imgContactInformation'", ImageView.class);
        target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.out_patient_tv_banner_title, "field 'tvBannerTitle'", TextView.class);
        target.rlActivity = Utils.findRequiredViewAsType(source, R.id.out_patient_rl_activity, "field 'rlActivity'", RelativeLayout.class);
        target.tvMoreActivity = Utils.findRequiredViewAsType(source, R.id.out_patient_tv_more_activity, "field 'tvMoreActivity'", TextView.class);
        target.recyclerviewEvaluate = Utils.findRequiredViewAsType(source, R.id.out_patient_recyclerview_evaluate, "field 'recyclerviewEvaluate'", RecyclerView.class);
        target.tvMoreEvaluation = Utils.findRequiredViewAsType(source, R.id.out_patient_tv_more_evaluation, "field 'tvMoreEvaluation'", TextView.class);
        target.tvCommentsNum = Utils.findRequiredViewAsType(source, R.id.out_patient_tv_comments_num, "field 'tvCommentsNum'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.out_patient_img_back, "field 'imgBack'", ImageView.class);
        // share is found by share_icon, the only id here without the out_patient_ prefix; renaming
        // that id in the layout means changing this line too.
        target.share = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'share'", ImageView.class);
        target.tvDoctorPrompt = Utils.findRequiredViewAsType(source, R.id.out_patient_tv_doctor_prompt, "field 'tvDoctorPrompt'", TextView.class);
        // findRequiredView does no type check and returns a plain View, so this field takes
        // whatever view the layout has under this id.
        target.doctorLine = Utils.findRequiredView(source, R.id.out_patient_doctor_line, "field 'doctorLine'");
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.out_patient_tv_address, "field 'tvAddress'", TextView.class);
        target.rlComments = Utils.findRequiredViewAsType(source, R.id.out_patient_rl_comments, "field 'rlComments'", RelativeLayout.class);
        // commonTitlebar must be a LinearLayout or a subclass in the layout, or this lookup
        // throws.
        target.commonTitlebar = Utils.findRequiredViewAsType(source, R.id.out_patient_common_titlebar, "field 'commonTitlebar'", LinearLayout.class);
        target.recyclerviewCoupon = Utils.findRequiredViewAsType(source, R.id.out_patient_recyclerview_coupon, "field 'recyclerviewCoupon'", RecyclerView.class);
        target.llCoupon8Flag = Utils.findRequiredViewAsType(source, R.id.out_patient_ll_coupon_8_flag, "field 'llCoupon8Flag'", LinearLayout.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.out_patient_ll_coupon, "field 'llCoupon'", LinearLayout.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.out_patient_tv_coupon, "field 'tvCoupon'", TextView.class);
        // Like doctorLine, this is an untyped View lookup, so any view class under this id is
        // accepted.
        target.couponLine = Utils.findRequiredView(source, R.id.out_patient_coupon_line, "field 'couponLine'");
        target.llCouponTitle = Utils.findRequiredViewAsType(source, R.id.out_patient_ll_coupon_title, "field 'llCouponTitle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OutPatientActivity target = this.target;
        // Throws if unbind already ran, so each binding instance can be unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding stops holding the activity
        // even though the fields are nulled through the local copy.
        this.target = null;

        // Nulls every field the constructor set, in the same order; a field added to the
        // constructor needs a matching line here or it keeps its view after unbinding.
        target.recyclerviewDoctor = null;
        target.recyclerViewActivity = null;
        target.imgNavigation = null;
        target.nestedScrollView = null;
        target.bannerWrapperView = null;
        target.tvName = null;
        target.ratingBar = null;
        target.tvServer = null;
        target.tvOpenTime = null;
        target.imgContactInformation = null;
        target.tvBannerTitle = null;
        target.rlActivity = null;
        target.tvMoreActivity = null;
        target.recyclerviewEvaluate = null;
        target.tvMoreEvaluation = null;
        target.tvCommentsNum = null;
        target.imgBack = null;
        target.share = null;
        target.tvDoctorPrompt = null;
        target.doctorLine = null;
        target.tvAddress = null;
        target.rlComments = null;
        target.commonTitlebar = null;
        target.recyclerviewCoupon = null;
        target.llCoupon8Flag = null;
        target.llCoupon = null;
        target.tvCoupon = null;
        target.couponLine = null;
        target.llCouponTitle = null;
    }
}
