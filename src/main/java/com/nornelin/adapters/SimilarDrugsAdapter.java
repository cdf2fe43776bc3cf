/*
 * Lists drugs in a RecyclerView with a thumbnail, name, manufacturer and specification per row,
 * and reports row taps by index through OnItemTouchListener. Holders are created with the listener
 * current at that time. They record their index on every bind, so clicks name the entry shown. A
 * null list gives zero rows.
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
import com.nornelin.bean.SimilarDrugInfo;
import com.nornelin.config.AppConfig;
import com.nornelin.callback.OnItemTouchListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SimilarDrugsAdapter extends RecyclerView.Adapter<SimilarDrugsAdapter.MyViewHolder>{
    private Context context;
    private List<SimilarDrugInfo> drugs;
    /**
     * Captured by each holder at creation, so setListener must come before rows are built for
     * those rows to report taps to it.
     */
    private OnItemTouchListener listener;
    private String keyword;

    public SimilarDrugsAdapter(Context context, List<SimilarDrugInfo> drugs, String keyword) {
        this.context = context;
        this.drugs = drugs;
        this.keyword = keyword;
    }

    public void setListener(OnItemTouchListener listener){this.listener=listener;}

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_similar_drugs, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view,listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        myViewHolder.position=i;
        SimilarDrugInfo info = drugs.get(i);
        // A null or empty thumb path is passed as an empty string instead of being joined. Any
        // other path is appended to AppConfig.imageBaseUrl after a slash, so "d.jpg" gives the
        // base URL plus "/d.jpg".
        if(TextUtils.isEmpty(info.getThumb_url())){
            myViewHolder.simpleDraweeView.setImageURI("");
        }else {
            myViewHolder.simpleDraweeView.setImageURI(AppConfig.imageBaseUrl+"/"+info.getThumb_url());
        }
        // Each text is set on every bind, so a recycled row never shows the previous drug's
        // details.
        myViewHolder.tvDrugName.setText(info.getName());
        myViewHolder.tvManufacturer.setText(info.getManufacturer());
        myViewHolder.tvSpecification.setText(info.getSpecification());

    }

    @Override
    public int getItemCount() {
        if(drugs==null){
            return 0;
        }
        return drugs.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.similar_drugs_simpledraweeview)SimpleDraweeView simpleDraweeView;
        @BindView(R.id.similar_drugs_tv_drug_name)TextView tvDrugName;
        @BindView(R.id.similar_drugs_tv_manufacturer)TextView tvManufacturer;
        @BindView(R.id.similar_drugs_tv_specification)TextView tvSpecification;
        OnItemTouchListener listener;
        int position=0;
        public MyViewHolder(@NonNull View itemView,OnItemTouchListener listener) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.listener=listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onItemTouch(view,position);
        }
    }
}
