/*
 * Renders a List of ActivityListInfo into rows inflated from item_activities_list, each showing a
 * thumbnail, name, price, struck-through market price and an optional tag image. RecyclerView's
 * onCreateViewHolder and onBindViewHolder delegate to the public newViewHolder and bindViewHolder.
 * A holder takes the item listener when it is created and its position on every bind, and a row
 * click passes the view and that position to the listener. Image URLs are built from
 * AppConfig.imageBaseUrl.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.graphics.Paint;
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
import com.nornelin.bean.ActivityListInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.config.AppConfig;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 活动列表适配器
 */
public class ActivitiesListAdapter extends RecyclerView.Adapter {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;

    /**
     * Held by reference, not copied; when null, getItemCount reports 0, so no row is bound.
     */
    private List<ActivityListInfo> activities;

    /**
     * Copied into each holder at creation, so a listener set after rows exist does not reach those
     * rows.
     */
    private OnItemTouchListener itemClickListener;

    public ActivitiesListAdapter(Context context, List<ActivityListInfo> l) {
        this.context = context;
        this.activities = l;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The raw Adapter type forces this cast; it holds because onCreateViewHolder only returns
        // MyViewHolder.
        bindViewHolder((MyViewHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    @NonNull
    public MyViewHolder newViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_activities_list, viewGroup, false);
        return new MyViewHolder(v, itemClickListener);
    }

    public void bindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        myViewHolder.position = position;
        ActivityListInfo m = activities.get(position);

        // A new URI is set even for an empty or null thumb path, so a recycled row's request for
        // its previous item's image is replaced.
        if (TextUtils.isEmpty(m.getThumb_url())) {
            myViewHolder.simpleDraweeView.setImageURI(Uri.parse(""));
        } else {
            // Base "B" and thumb "a.jpg" give the URI "B/a.jpg".
            myViewHolder.simpleDraweeView.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + m.getThumb_url()));
        }
        myViewHolder.tvName.setText(m.getName());
        myViewHolder.tvPrice.setText(m.getPrice());
        myViewHolder.tvMarketPrice.setText("市场价：¥" + m.getMarket_price());
        myViewHolder.tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线

        // Both branches set visibility, since a recycled row may have been hidden or shown for
        // another item. A missing tag object or an empty tag URL hides the view.
        if (m.getActivity_tag() == null || TextUtils.isEmpty(m.getActivity_tag().getList_img_url())) {
            myViewHolder.simpleDraweeViewTag.setVisibility(View.GONE);
        } else {
            myViewHolder.simpleDraweeViewTag.setVisibility(View.VISIBLE);
            myViewHolder.simpleDraweeViewTag.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + m.getActivity_tag().getList_img_url()));
        }
    }

    @Override
    public int getItemCount() {
        if (activities == null) {
            return 0;
        }
        return activities.size();
    }

    public void setOnItemClickListener(OnItemTouchListener adapterListener) {
        this.itemClickListener = adapterListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.activities_list_simpledraweeview)
        SimpleDraweeView simpleDraweeView;

        @BindView(R.id.activities_list_tv_name)
        TextView tvName;

        @BindView(R.id.activities_list_tv_price)
        TextView tvPrice;

        @BindView(R.id.activities_list_tv_market_price)
        TextView tvMarketPrice;

        @BindView(R.id.activities_list_simpledraweeview_tag)
        SimpleDraweeView simpleDraweeViewTag;

        /**
         * Overwritten on every bind, so a click reports the position of the item last bound into
         * this row.
         */
        int position = 0;

        OnItemTouchListener listener;

        public MyViewHolder(View view, OnItemTouchListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onItemTouch(view, position);
        }
    }
}
