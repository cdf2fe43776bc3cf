/*
 * Fills coupon rows from a list of coupon objects. Each row shows the discount amount and a
 * condition line built from the minimum spend. Its action label depends on the online flag stored
 * in preferences and on the coupon status. Taps on the action label and on the whole row both go
 * to the single OnItemLongClickListener with the row position, so the receiver tells them apart by
 * the view it gets.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.ClinicDetailsInfo;
import com.nornelin.callback.OnItemLongClickListener;
import com.nornelin.util.PreferenceHelper;

import java.util.List;

/**
 * 优惠券列表
 */

public class ClinicCouponAdapter extends RecyclerView.Adapter<ClinicCouponAdapter.MyViewHolder> {

    private Context context;
    private List<ClinicDetailsInfo.Coupon> coupons;
    /**
     * The adapter reads this field when a click happens, not when the row is bound, so setting it
     * after binding still reaches rows already on screen.
     */
    private OnItemLongClickListener listener;

    public ClinicCouponAdapter(Context context, List<ClinicDetailsInfo.Coupon> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_clinic_coupon, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ClinicDetailsInfo.Coupon coupon = coupons.get(position);

        holder.tvDiscounts.setText(coupon.getCoupon_discounts_price());
        // The text is built from the condition price. For example, a condition price of "100"
        // gives "满100元可使用".
        holder.tvCondition.setText("满" + coupon.getCoupon_condition_price() + "元可使用");

        // The row position is captured when the row is bound, and the handler is replaced on every
        // bind, so a recycled row reports its newest position.
        holder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemLongClick(v, position);
            }
        });
        // Only online users whose coupon status is "1" see the voucher-code label. Any other
        // status, or an offline user, gets the receive label. For example, an online user with
        // status "0" sees "receive".
        if (PreferenceHelper.isOnlineStatus(context)) {
            if ("1".equals(coupon.getStatus())) {
                holder.tvReceive.setText(context.getResources().getString(R.string.see_voucher_code));
            } else {
                holder.tvReceive.setText(context.getResources().getString(R.string.immediately_receive));
            }
        } else {
            holder.tvReceive.setText(context.getResources().getString(R.string.immediately_receive));
        }
        holder.couponRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemLongClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than throwing, so the adapter can be attached before
        // the coupons arrive.
        if (coupons == null) {
            return 0;
        }
        return coupons.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.clinic_coupon_tv_discounts)
        TextView tvDiscounts;//优惠金额
        @BindView(R.id.clinic_coupon_tv_condition)
        TextView tvCondition;//满多少元可以使用
        @BindView(R.id.clinic_coupon_tv_receive)
        TextView tvReceive;//立即领取按钮
        @BindView(R.id.clinic_coupon_rl)
        RelativeLayout couponRl;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void setListener(OnItemLongClickListener listener) {
        this.listener = listener;
    }

}
