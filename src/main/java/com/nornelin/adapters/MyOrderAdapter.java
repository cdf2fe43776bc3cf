/*
 * Shows a list of orders in a RecyclerView. onCreateViewHolder inflates item_my_order into a
 * MyViewHolder that receives the click listener held at that moment, and onBindViewHolder fills
 * the row from orderList at the given position. The status label, its colour and the action
 * button's look and text are chosen from the pay and order status strings. A tap on a row passes
 * the view and the last bound position to the listener, so setClickListener has to be called
 * before rows are created.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.MyOrderInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.config.AppConfig;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 功能描述：我的订单列表适配器
 */
public class MyOrderAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list is held by reference. A null list counts as zero rows in getItemCount.
     */
    private List<MyOrderInfo> orderList;

    public MyOrderAdapter(Context context, List<MyOrderInfo> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public int getItemCount() {
        if (orderList == null) {
            return 0;
        } else {
            return orderList.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used, so every row is built from the same layout.
        return inflateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        bindOrder((MyViewHolder) holder, position);
    }

    @NonNull

    public MyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false);

        // The listener is copied into the holder here. A later setClickListener call does not
        // reach holders that were already created.
        return new MyViewHolder(view, clickListener);
    }

    public void bindOrder(@NonNull MyViewHolder holder, int position) {
        // The position is stored so onClick can report it. It stays the value from the last bind
        // until the row is bound again.
        holder.position = position;
        MyOrderInfo order = orderList.get(position);

        holder.tvClinicName.setText(order.getClinic_name());
        if (TextUtils.isEmpty(order.getThumb_url())) {
            // An empty Uri replaces the image, so a recycled row does not keep the previous
            // order's picture when this order has no thumbnail.
            holder.simpleDraweeView.setImageURI(Uri.parse(""));
        } else {
            // For example, thumb "a.jpg" loads imageBaseUrl + "/a.jpg".
            holder.simpleDraweeView.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + order.getThumb_url()));
        }
        holder.tvGoodsName.setText(order.getActivity_name());
        holder.tvNumber.setText("数量：" + order.getGoods_number());
        // The amount string is shown exactly as the order returns it, with no prefix or
        // formatting.
        holder.tvTotalPrice.setText(order.getOrder_amount());
        holder.tvTermValidity.setText("有效期至：" + order.getEnd_time());

        //支付状态
        if ("0".equals(order.getPay_status())) {
            //判断未支付下面是否已经取消支付
            if ("2".equals(order.getOrder_status())) {
                //已取消
                holder.tvStatus.setText(context.getResources().getString(R.string.order_have_been_cancelled));
                // Every branch sets all five properties: status text and colour, and button
                // background, text colour and label. Recycled rows therefore never show another
                // order's state. With pay status "0", order status "2" gives a grey cancelled
                // label with a delete button, and any other order status gives a blue pending
                // label with a pay button.
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                holder.tvOperation.setBackgroundResource(R.drawable.corner14dp_white_bg_stroke_999999);
                holder.tvOperation.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                holder.tvOperation.setText(context.getResources().getString(R.string.delete_order));
            } else {
                //未付款
                holder.tvStatus.setText(context.getResources().getString(R.string.pending_payment));
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_3d96ff));
                holder.tvOperation.setBackgroundResource(R.drawable.corner14dp_white_bg_stroke_3f97ff);
                holder.tvOperation.setTextColor(ContextCompat.getColor(context, R.color.color_3d96ff));
                holder.tvOperation.setText(context.getResources().getString(R.string.payment));
            }
        } else {
            //已付款
            if ("4".equals(order.getOrder_status())) {
                //待使用
                holder.tvStatus.setText(context.getResources().getString(R.string.to_be_used));
                // Any pay status other than "0", including null, is handled as paid. Order status
                // "4" means to be used and shows the voucher button. "5" shows evaluate, "3" shows
                // overdue with delete, and everything else falls to the grey completed case.
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_3d96ff));
                holder.tvOperation.setBackgroundResource(R.drawable.corner14dp_white_bg_stroke_3f97ff);
                holder.tvOperation.setTextColor(ContextCompat.getColor(context, R.color.color_3d96ff));
                holder.tvOperation.setText(context.getResources().getString(R.string.see_voucher_code));
            } else if ("5".equals(order.getOrder_status())) {
                //待评价
                holder.tvStatus.setText(context.getResources().getString(R.string.to_be_evaluated));
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_3d96ff));
                holder.tvOperation.setBackgroundResource(R.drawable.corner14dp_white_bg_stroke_3f97ff);
                holder.tvOperation.setTextColor(ContextCompat.getColor(context, R.color.color_3d96ff));
                holder.tvOperation.setText(context.getResources().getString(R.string.evaluate));
            } else if ("3".equals(order.getOrder_status())) {
                //已过期
                holder.tvStatus.setText(context.getResources().getString(R.string.overdue));
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                holder.tvOperation.setBackgroundResource(R.drawable.corner14dp_white_bg_stroke_999999);
                holder.tvOperation.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                holder.tvOperation.setText(context.getResources().getString(R.string.delete_order));
            } else {
                //订单完成
                holder.tvStatus.setText(context.getResources().getString(R.string.order_completed));
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                holder.tvOperation.setBackgroundResource(R.drawable.corner14dp_white_bg_stroke_999999);
                holder.tvOperation.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                holder.tvOperation.setText(context.getResources().getString(R.string.delete_order));
            }
        }
    }


    /**
     * This listener is read only when inflateViewHolder runs.
     */
    private OnItemTouchListener clickListener;

    public void setClickListener(OnItemTouchListener clickListener) {
        this.clickListener = clickListener;
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.my_order_tv_clinic_name)
        TextView tvClinicName;
        @BindView(R.id.my_order_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.my_order_tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.my_order_tv_number)
        TextView tvNumber;
        @BindView(R.id.my_order_tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.my_order_tv_status)
        TextView tvStatus;
        @BindView(R.id.my_order_tv_term_validity)
        TextView tvTermValidity;
        @BindView(R.id.my_order_tv_operation)
        TextView tvOperation;

        /**
         * This is the adapter position at the last bind, written by bindOrder.
         */
        int position = 0;
        OnItemTouchListener clickListener;

        public MyViewHolder(View view, OnItemTouchListener clickListener) {
            super(view);
            // The binding must happen before any bindOrder call, which reads the annotated fields.
            ButterKnife.bind(this, view);
            this.clickListener = clickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // This needs a non-null listener to have been present when the holder was created.
            clickListener.onItemTouch(view, position);
        }


    }
}
