/*
 * Shows a ranked list of drugs in a RecyclerView. Each row has a thumbnail, name, usage count,
 * manufacturer, specification, rank number and a progress bar scaled against one shared maximum.
 * The caller fills the adapter through setMaxCount and setRankings, and onBindViewHolder reads
 * both for each row. Row clicks reach the listener from setItemClickListener, which each holder
 * captures in onCreateViewHolder, so it must be set before the first rows are created.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.IndexRankingInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.config.AppConfig;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**药品指数
 */

public class DrugIndexRankingAdapter extends RecyclerView.Adapter<DrugIndexRankingAdapter.MyViewHolder> {

    private Context context;
    private OnItemTouchListener itemClickListener;
    /**
     * An owned list: setRankings replaces its contents, not the reference, so later changes to the
     * caller's list do not show up here.
     */
    private List<IndexRankingInfo.IndexRanking> rankings = new ArrayList<>();
    /**
     * The upper bound for every row's progress bar; until setMaxCount is called, every bar has a
     * max of 0.
     */
    private int maxCount = 0;

    public DrugIndexRankingAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DrugIndexRankingAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_drug_index_ranking, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view, itemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DrugIndexRankingAdapter.MyViewHolder holder, int position) {
        // Stored so that onClick can report which row was tapped.
        holder.position = position;
        IndexRankingInfo.IndexRanking ranking = rankings.get(position);
        if (TextUtils.isEmpty(ranking.getThumb_url())){
            holder.simpleDraweeView.setImageURI(Uri.parse(""));
        }else {
            // Relative thumbnail paths are joined to the configured base, for example "img/a.png"
            // becomes imageBaseUrl + "/img/a.png".
            holder.simpleDraweeView.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + ranking.getThumb_url()));
        }
        holder.tvDrugName.setText(ranking.getName());
        holder.tvCount.setText(ranking.getCount() + "次");
        holder.tvManufactor.setText(ranking.getManufactor());
        holder.tvSpecification.setText(ranking.getSpecification());
        holder.progressBar.setMax(maxCount);
        // The count arrives as a string and is parsed here, so a non-numeric count throws
        // NumberFormatException. A count of 30 against a maxCount of 120 fills a quarter of the
        // bar.
        holder.progressBar.setProgress(Integer.parseInt(ranking.getCount()));
        // Ranks are 1-based and follow list order, so position 0 shows "1".
        holder.tvRanking.setText((position + 1) + "");
    }

    @Override
    public int getItemCount() {
        if (rankings == null){
            return 0;
        }
        return rankings.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.drug_index_ranking_simpledraweeview) SimpleDraweeView simpleDraweeView;
        @BindView(R.id.drug_index_ranking_tv_drug_name) TextView tvDrugName;
        @BindView(R.id.drug_index_ranking_tv_count) TextView tvCount;
        @BindView(R.id.drug_index_ranking_progressbar) ProgressBar progressBar;
        @BindView(R.id.drug_index_ranking_tv_manufactor) TextView tvManufactor;
        @BindView(R.id.drug_index_ranking_tv_specification) TextView tvSpecification;
        @BindView(R.id.drug_index_ranking_tv_ranking) TextView tvRanking;
        int position = 0;
        OnItemTouchListener listener;

        public MyViewHolder(View itemView, OnItemTouchListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemTouch(v, position);
        }
    }

    /**
     * This does not call notifyDataSetChanged, so it reaches only rows bound afterwards; call it
     * before setRankings.
     */
    public void setMaxCount(int max){
        this.maxCount = max;
    }

    public void setRankings(List<IndexRankingInfo.IndexRanking> rankings){
        this.rankings.clear();
        if (rankings != null){
            this.rankings.addAll(rankings);
        }
        // Rebinds every visible row. A null argument leaves the list empty.
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemTouchListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
