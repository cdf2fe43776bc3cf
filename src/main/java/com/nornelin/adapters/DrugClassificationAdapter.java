/*
 * Shows drug classifications in a RecyclerView, one text row per DrugClassificationInfo, and marks
 * the selected ones. Holders are built from the item layout with the click listener that is
 * current when they are created. Binding writes the item's name and uses its selected flag to
 * choose the text colour and whether the line under the name shows. The adapter only reads that
 * flag, so a change to it appears once the affected rows are bound again.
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
import com.nornelin.bean.DrugClassificationInfo;
import com.nornelin.callback.OnItemTouchListener;

import java.util.List;

public class DrugClassificationAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DrugClassificationInfo> drugClassificationInfos;

    public DrugClassificationAdapter(Context context, List<DrugClassificationInfo> drugClassificationInfos) {
        this.context = context;
        this.drugClassificationInfos = drugClassificationInfos;
    }

    /**
     * Copied into each holder at creation, so it has to be set before the list first lays out its
     * rows.
     */
    private OnItemTouchListener itemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @NonNull
    public MyViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_drug_classification, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder creates every holder for this adapter.
        bindItem((MyViewHolder) holder, position);
    }

    public void bindItem(@NonNull MyViewHolder holder, int position) {
        // Kept for onClick, which reports this index to the listener.
        holder.position = position;
        holder.tvName.setText(drugClassificationInfos.get(position).getName());

        // Both branches set the colour and the line visibility, so a reused row never keeps the
        // highlight of its previous item. For example, a selected item gets color_3d96ff and a
        // visible line, and an unselected one gets color_a9a9a9 and a hidden line.
        if (drugClassificationInfos.get(position).isHasSelected()) {
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_3d96ff));
            holder.vLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_a9a9a9));
            holder.vLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so bindItem never reads from it.
        if (drugClassificationInfos == null) {
            return 0;
        }
        return drugClassificationInfos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.item_drug_classification_tv_name)
        TextView tvName;
        @BindView(R.id.item_drug_classification_v_line)
        View vLine;

        int position = 0;
        OnItemTouchListener clickListener;

        public MyViewHolder(View itemView, OnItemTouchListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the tapped view and the index from the most recent bind.
            clickListener.onItemTouch(v, position);
        }
    }

    public void setItemClickListener(OnItemTouchListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
