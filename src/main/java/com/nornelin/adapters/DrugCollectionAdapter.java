/*
 * Lists collected drugs in a RecyclerView, one row per DrugCollectionInfo, showing a thumbnail,
 * name, manufacturer and specification. onCreateViewHolder inflates a row and wraps it in a
 * MyViewHolder that handles clicks on it. onBindViewHolder fills the holder from the list by
 * position. The thumbnail address joins AppConfig.imageBaseUrl with the item's thumb path. Set the
 * click listener before rows are created, because each holder keeps the listener it was built
 * with.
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
import com.nornelin.bean.DrugCollectionInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.config.AppConfig;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DrugCollectionAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DrugCollectionInfo> drugCollectionInfos;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder here comes from createItemHolder.
        bindItem((MyViewHolder) holder, position);
    }

    public DrugCollectionAdapter(Context context, List<DrugCollectionInfo> drugCollectionInfos) {
        this.context = context;
        this.drugCollectionInfos = drugCollectionInfos;
    }

    /**
     * Copied into holders when they are created. Later changes do not reach rows that already
     * exist.
     */
    private OnItemTouchListener itemClickListener;

    @NonNull
    public MyViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_drug_collection, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    public void bindItem(@NonNull MyViewHolder holder, int position) {
        // Stored so that onClick can report which item was tapped. It is rewritten on every bind
        // as holders are reused.
        holder.position = position;


        DrugCollectionInfo drugCollectionInfo = drugCollectionInfos.get(position);

        // A null or empty thumb path still sets a URI, an empty one, so a reused row replaces the
        // image request of its previous item.
        if (TextUtils.isEmpty(drugCollectionInfo.getThumb_url())) {
            holder.simpleDraweeView.setImageURI(Uri.parse(""));
        } else {
            // The base and the path are joined with a single slash. For example, the thumb path
            // "x/y.jpg" gives imageBaseUrl + "/x/y.jpg".
            holder.simpleDraweeView.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" +  drugCollectionInfo.getThumb_url()));
        }

        holder.tvName.setText(drugCollectionInfo.getName());
        // Manufacturer and specification are prefixed with fixed labels. A null value is joined in
        // as the text "null".
        holder.tvManufacturer.setText("厂家："+ drugCollectionInfo.getManufacturer());
        holder.tvSpec.setText("规格："+ drugCollectionInfo.getSpecification());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so bindItem is never reached with it.
        if (drugCollectionInfos == null) {
            return 0;
        }
        return drugCollectionInfos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.drug_collection_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.drug_collection_tv_name)
        TextView tvName;
        @BindView(R.id.drug_collection_tv_manufacturer)
        TextView tvManufacturer;
        @BindView(R.id.drug_collection_tv_spec)
        TextView tvSpec;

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
            // Reports the tapped view and the position from the most recent bind.
            clickListener.onItemTouch(v, position);
        }
    }

    public void setItemClickListener(OnItemTouchListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
