/*
 * Shows InformationInfo entries as rows with a title, a time and a thumbnail, and forwards row
 * clicks to an OnItemTouchListener. RecyclerView's create and bind callbacks forward to
 * createItemViewHolder and bindItem. Each holder takes the adapter's listener when it is created
 * and records its position on every bind. Clicks on holders built while no listener was set are
 * ignored.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.InformationInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.config.AppConfig;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference; null is treated as an empty list by getItemCount.
     */
    private List<InformationInfo> items;
    private OnItemTouchListener listener;

    public InformationAdapter(Context context, List<InformationInfo> list) {
        this.context = context;
        this.items = list;
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.information_item, parent, false);
        // The listener is copied into the holder here, so a later setListener call does not reach
        // holders that already exist.
        return new MyViewHolder(view, listener);
    }

    public void bindItem(final MyViewHolder viewHolder, int position) {
        // Recorded so onClick reports the item this row currently shows.
        viewHolder.position = position;
        InformationInfo item = items.get(position);
        viewHolder.tvTitle.setText(item.getTitle());
        viewHolder.tvTime.setText(item.getTime());
        // An empty or null thumb path sets an empty string, so each bind replaces whatever image a
        // recycled row held.
        if (TextUtils.isEmpty(item.getThumb_url())) {
            viewHolder.simpleDraweeView.setImageURI("");
        } else {
            // Builds the full address from the base URL, e.g. thumb "news/2.png" gives
            // imageBaseUrl followed by "/news/2.png".
            viewHolder.simpleDraweeView.setImageURI(AppConfig.imageBaseUrl + "/" + item.getThumb_url());
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public void setListener(OnItemTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.information_tv_title)
        TextView tvTitle;
        @BindView(R.id.information_tv_time)
        TextView tvTime;
        @BindView(R.id.information_simpledraweeview)
        SimpleDraweeView simpleDraweeView;

        OnItemTouchListener listener;
        int position = 0;

        public MyViewHolder(View itemView, OnItemTouchListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The null check lets rows work without a listener; their clicks simply do nothing.
            if (listener != null) {
                listener.onItemTouch(v, position);
            }
        }
    }
}
