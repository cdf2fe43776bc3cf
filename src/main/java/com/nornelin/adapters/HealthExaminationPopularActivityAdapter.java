/*
 * Shows a RecyclerView list of ActivityHotInfo entries, each row with a thumbnail, name, price and
 * market price. onCreateViewHolder inflates item_health_examination_popular_activity and wraps it
 * in a MyViewHolder bound through ButterKnife. onBindViewHolder casts the holder and forwards to
 * bindItem, which copies the entry's values onto the views. A click on a row passes the holder's
 * stored position to the OnItemTouchListener that was given when the holder was created.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.ActivityHotInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.config.AppConfig;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HealthExaminationPopularActivityAdapter extends  RecyclerView.Adapter{

    private List<ActivityHotInfo> items;
    /**
     * Read only when a holder is created, so setItemClickListener affects only holders made after
     * the call.
     */
    private OnItemTouchListener itemClickListener;
    private Context context;

    public HealthExaminationPopularActivityAdapter(Context context, List<ActivityHotInfo> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_health_examination_popular_activity, parent, false);
        MyViewHolder lookImageAdapter = new MyViewHolder(view,itemClickListener);
        return lookImageAdapter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning a MyViewHolder for every view type.
        bindItem((MyViewHolder) holder, position);
    }

    public void bindItem(@NonNull MyViewHolder holder, int position) {
        holder.position = position;

        ActivityHotInfo activityHotInfo = items.get(holder.position);

        // A missing thumbnail path sets an empty Uri; a path such as "b.jpg" is loaded from
        // AppConfig.imageBaseUrl + "/b.jpg".
        if (TextUtils.isEmpty(activityHotInfo.getThumb_url())){
            holder.simpleDraweeView.setImageURI(Uri.parse(""));
        }else {
            holder.simpleDraweeView.setImageURI(Uri.parse(AppConfig.imageBaseUrl+ "/"+activityHotInfo.getThumb_url()));
        }
        holder.tvName.setText(activityHotInfo.getName());
        // The price string is shown exactly as returned, while the market price gets a fixed
        // prefix.
        holder.tvCost.setText(activityHotInfo.getPrice());
        holder.tvMarketPrice.setText("市场价:"+"¥"+activityHotInfo.getMarket_price());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is attempted.
        if (items == null ){
            return 0;
        }
        return items.size();
    }

    public void setItemClickListener(OnItemTouchListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.health_examination_popular_activity_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.health_examination_popular_activity_tv_name)
        TextView tvName;
        @BindView(R.id.health_examination_popular_activity_tv_cost)
        TextView tvCost;
        @BindView(R.id.health_examination_popular_activity_tv_market_price)
        TextView tvMarketPrice;

        OnItemTouchListener listener;

        int position = 0;
        public MyViewHolder(View view, OnItemTouchListener listener) {
            super(view);
            ButterKnife.bind(this,view);
            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the position recorded by the latest bindItem call for this holder.
            listener.onItemTouch(view,position);
        }
    }
}
