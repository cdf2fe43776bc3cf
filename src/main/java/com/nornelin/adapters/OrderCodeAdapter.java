/*
 * Lists an order's codes in a RecyclerView, one row per entry, showing its 1-based number, the
 * code text and a status label. onCreateViewHolder inflates a row and lets ButterKnife fill the
 * holder's views, and onBindViewHolder then fills them from the list entry at the given index. A
 * null list shows no rows.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.OrderDetailsInfo;

import java.util.List;

public class OrderCodeAdapter extends RecyclerView.Adapter<OrderCodeAdapter.MyViewHolder>{
    private Context context;
    private List<OrderDetailsInfo.OrderCodes> orderCodes;

    public OrderCodeAdapter(Context context, List<OrderDetailsInfo.OrderCodes> orderCodes) {
        this.context = context;
        this.orderCodes = orderCodes;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_code, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // The label counts from one, so index 0 shows 1 and index 2 shows 3.
        myViewHolder.tvPosition.setText("劵码"+(i+1)+"：");
        myViewHolder.tvCode.setText(orderCodes.get(i).getGoods_codes());
        // Status "1" and "2" get their own labels in the same colour, and any other value, null
        // included, falls to the overdue label in grey. Comparing from the literal side keeps a
        // null status from throwing. Each branch sets both text and colour, so a recycled row
        // never keeps the previous entry's look.
        if("1".equals(orderCodes.get(i).getGoods_codes_status())){
            myViewHolder.tvStatus.setText(context.getResources().getString(R.string.to_be_used));
            myViewHolder.tvStatus.setTextColor(ContextCompat.getColor(context,R.color.color_3d96ff));
        }else if("2".equals(orderCodes.get(i).getGoods_codes_status())){
            myViewHolder.tvStatus.setText(context.getResources().getString(R.string.already_used));
            myViewHolder.tvStatus.setTextColor(ContextCompat.getColor(context,R.color.color_3d96ff));
        }else {
            myViewHolder.tvStatus.setText(context.getResources().getString(R.string.overdue));
            myViewHolder.tvStatus.setTextColor(ContextCompat.getColor(context,R.color.color_a9a9a9));
        }
    }

    @Override
    public int getItemCount() {
        if(orderCodes==null){
            return 0;
        }
        return orderCodes.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_code_tv_position)TextView tvPosition;
        @BindView(R.id.order_code_tv_code)TextView tvCode;
        @BindView(R.id.order_code_tv_status)TextView tvStatus;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
