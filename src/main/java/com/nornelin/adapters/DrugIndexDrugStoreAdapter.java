/*
 * Lists drug-store products in a RecyclerView, one row per DrugStoreInfo. onCreateViewHolder
 * inflates a row into a MyViewHolder that reports clicks, and onBindViewHolder fills it from the
 * list by position. The thumbnail is loaded from AppConfig.imageBaseUrl joined with the item's
 * thumb path. The name, manufacturer and specification are shown without any label prefix. Because
 * each holder copies the click listener when it is built, setItemClickListener must be called
 * before rows are created.
 */
package com.nornelin.adapters;

import android.content.Context;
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
import com.nornelin.bean.DrugStoreInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.config.AppConfig;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DrugIndexDrugStoreAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DrugStoreInfo> drugStoreInfos;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only source of this adapter's holders.
        bindItem((MyViewHolder) holder, position);
    }

    public DrugIndexDrugStoreAdapter(Context context, List<DrugStoreInfo> drugStoreInfos) {
        this.context = context;
        this.drugStoreInfos = drugStoreInfos;
    }

    /**
     * Handed to holders at creation only, so a later change does not reach existing rows.
     */
    private OnItemTouchListener itemClickListener;

    @NonNull
    public MyViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_drug_index_drug_store, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    public void bindItem(@NonNull MyViewHolder holder, int position) {
        // Stored for onClick and refreshed on every bind, since holders are reused for other
        // positions.
        holder.position = position;

        DrugStoreInfo drugStoreInfo = drugStoreInfos.get(position);

        // A null or empty path still sets an empty address, so a reused row does not keep
        // requesting the previous item's image.
        if (TextUtils.isEmpty(drugStoreInfo.getThumb_url())) {
            holder.simpleDraweeView.setImageURI("");
        } else {
            // Uses the String form of setImageURI. For example, the path "x/y.jpg" becomes
            // imageBaseUrl + "/x/y.jpg".
            holder.simpleDraweeView.setImageURI(AppConfig.imageBaseUrl + "/" + drugStoreInfo.getThumb_url());
        }

        // The three text values are set exactly as stored, with no label prefix.
        holder.tvDrugName.setText(drugStoreInfo.getName());

        holder.tvManufacturer.setText(drugStoreInfo.getManufacturer());

        holder.tvSpecification.setText(drugStoreInfo.getSpecification());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so bindItem never reads from it.
        if (drugStoreInfos == null) {
            return 0;
        }
        return drugStoreInfos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.drug_index_drug_store_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.drug_index_drug_store_tv_drug_name)
        TextView tvDrugName;
        @BindView(R.id.drug_index_drug_store_tv_manufacturer)
        TextView tvManufacturer;
        @BindView(R.id.drug_index_drug_store_tv_specification)
        TextView tvSpecification;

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
            // Reports the tapped view and the position from the last bind.
            clickListener.onItemTouch(v, position);
        }
    }

    public void setItemClickListener(OnItemTouchListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
