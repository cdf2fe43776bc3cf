/*
 * Lists region names in a RecyclerView, one view_regins row per entry of the supplied list.
 * onCreateViewHolder hands off to inflateViewHolder, and onBindViewHolder hands off to bindRegion,
 * which writes the name and stores the row index in the holder. A tap on a row goes to the
 * holder's onClick, which passes that index to the listener the holder was built with, so
 * setClickListener must run before rows are created.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.IntegralMallGoodsDetailsInfo;
import com.nornelin.callback.OnItemTouchListener;

import java.util.List;

public class CouponsSelectRegionsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<IntegralMallGoodsDetailsInfo.RegionList> regions;
    private OnItemTouchListener clickListener;

    public CouponsSelectRegionsAdapter(Context context, List<IntegralMallGoodsDetailsInfo.RegionList> regions) {
        this.context = context;
        this.regions = regions;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast is safe because inflateViewHolder only ever builds ViewHold instances.
        bindRegion((ViewHold) viewHolder, i);
    }

    class ViewHold extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_regin_name)
        TextView tvReginName;

        int position = 0;
        OnItemTouchListener clickListener;//declare callback  interface

        public ViewHold(View itemView, OnItemTouchListener clickListener) {
            super(itemView);
            // Fills tvReginName from the row before anything binds data to it.
            ButterKnife.bind(this, itemView);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Uses the index stored by bindRegion, so a recycled holder reports the row it
            // currently shows.
            clickListener.onItemTouch(view, position);
        }

    }

    public @NonNull
    ViewHold inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies LayoutParams without attaching the row, so width and height
        // attributes on the root of view_regins are applied.
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.view_regins, parent, false);
        ViewHold viewHolder = new ViewHold(viewRoot, clickListener);
        return viewHolder;
    }


    public void bindRegion(@NonNull ViewHold viewHold, int position) {
        viewHold.tvReginName.setText(regions.get(position).getRegion_name());
        // Recorded on each bind because holders are reused for different rows.
        viewHold.position = position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (regions == null) {
            return 0;
        }
        return regions.size();
    }

    public void setClickListener(OnItemTouchListener listener) {
        this.clickListener = listener;
    }
}
