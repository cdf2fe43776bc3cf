/*
 * Shows a list of coupons in a RecyclerView, one item_my_coupon row per CouponInfo. Each bind
 * fills the texts from the coupon and colors the row. Coupons whose order status is "4" get normal
 * colors and a voucher-code button. All others are grey and have no button. Taps on the button and
 * on the rules area go to the single listener set through setItemClickListener, along with the row
 * position.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.CouponInfo;
import com.nornelin.callback.OnItemLongClickListener;

import java.util.List;

/**
 * The row count comes from the list given to the constructor. That list is read on every bind and
 * is not copied here.
 */
public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.MyViewHolder> {

    private Context context;
    private List<CouponInfo> coupons;
    /**
     * Receives both the voucher-code and the rules taps, so it must tell them apart by the view it
     * gets. It must be set before any tap, since the click handlers call it without a null check.
     */
    private OnItemLongClickListener clickListener;

    /**
     * The parameter named orders holds the coupons. It may be null, and then getItemCount reports
     * no rows.
     */
    public MyCouponAdapter(Context context, List<CouponInfo> orders) {
        this.context = context;
        this.coupons = orders;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the layout params of the row root are honored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_coupon, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Each row sets every text, color and visibility below on each bind, so a recycled holder
        // keeps nothing from the row it showed before.
        CouponInfo info = coupons.get(position);
        // A coupon with no clinic name is shown with a fixed new-user label and an any-clinic
        // condition. Otherwise the clinic name and a minimum-spend condition are shown. For
        // example, a condition price of 100 gives "满100元可用".
        if (TextUtils.isEmpty(info.getClinic_name())) {
            holder.tvClinicName.setText("新手注册8元优惠券");
            holder.tvCondition.setText("参与活动诊所可用");
        } else {
            holder.tvClinicName.setText(info.getClinic_name());//优惠券类型
            holder.tvCondition.setText("满" + info.getCoupon_condition_price() + "元可用");
        }
        holder.tvPrice.setText(info.getCoupon_discounts_price());//优惠券金额
        holder.tvTermValidity.setText("有效期至 " + info.getEnd_time());//优惠券失效时间
        //查看券码按钮
        holder.btnSeeVoucherCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, so it is stale if rows move without
                // a rebind.
                clickListener.onItemLongClick(v, position);
            }
        });
        //查看使用规则
        holder.rlRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemLongClick(v, position);
            }
        });
        // getOrder_status must be non-null or this throws. Only the exact string "4" takes the
        // visible-button branch, and every other value, including "04", is greyed.
        if (info.getOrder_status().equals("4")) {
            holder.btnSeeVoucherCode.setVisibility(View.VISIBLE);
            holder.tvPriceUnit.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            holder.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.color_3f97ff));
            holder.tvClinicName.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            holder.tvCondition.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        } else {
            holder.btnSeeVoucherCode.setVisibility(View.GONE);
            holder.tvPriceUnit.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            holder.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            holder.tvClinicName.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            holder.tvCondition.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for it.
        return coupons == null ? 0 : coupons.size();
    }

    public void setItemClickListener(OnItemLongClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching view-binding
     * class. They stay null if that lookup is skipped.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        //优惠券类型
        @BindView(R.id.coupon_tv_clinic_name)
        TextView tvClinicName;
        //优惠券金额
        @BindView(R.id.coupon_tv_price)
        TextView tvPrice;
        //符号
        @BindView(R.id.coupon_tv_price_unit)
        TextView tvPriceUnit;
        //满足条件才可使用
        @BindView(R.id.coupon_tv_condition)
        TextView tvCondition;
        //有效期
        @BindView(R.id.coupon_tv_term_validity)
        TextView tvTermValidity;
        //查看券码
        @BindView(R.id.coupon_btn_see_voucher_code)
        Button btnSeeVoucherCode;
        //查看使用规则
        @BindView(R.id.coupon_rl_rules)
        RelativeLayout rlRules;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
