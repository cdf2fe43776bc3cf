/*
 * Lists IntegralDetailInfo records as rows of name, add time and a detail amount colored by its
 * first character. RecyclerView's create and bind callbacks forward to createItemViewHolder and
 * bindItem. The rows have no click handling, and the holders only keep view references.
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
import com.nornelin.bean.IntegralDetailInfo;

import java.util.List;

public class IntegrationAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept as given; a null list yields zero rows.
     */
    private List<IntegralDetailInfo> items;

    public IntegrationAdapter(Context c, List<IntegralDetailInfo> list) {
        this.context = c;
        this.items = list;
    }
    @NonNull
    public MyViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_integration, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(@NonNull MyViewHolder viewHolder, int position) {
        IntegralDetailInfo item = items.get(position);
        viewHolder.tvName.setText(item.getName());
        viewHolder.tvTime.setText(item.getAdd_time());
        // Only the first character is checked: "+20" gets color_ff5b11 and anything else, such as
        // "-5", gets color_3d96ff. Both branches set a color, so a recycled row never keeps the
        // previous one. The detail must be non-null and non-empty, or substring throws.
        if("+".equals(item.getDetail().substring(0,1))){
            viewHolder.tvDetail.setTextColor(ContextCompat.getColor(context,R.color.color_ff5b11));
        }else {
            viewHolder.tvDetail.setTextColor(ContextCompat.getColor(context,R.color.color_3d96ff));
        }
        viewHolder.tvDetail.setText(item.getDetail());
    }

    @Override
    public int getItemCount() {
        if(items == null){
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe to cast because createItemViewHolder only builds MyViewHolder.
        bindItem((MyViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_integration_tv_name)
        TextView tvName;
        @BindView(R.id.item_integration_tv_time)
        TextView tvTime;
        @BindView(R.id.item_integration_tv_detail)
        TextView tvDetail;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
