/*
 * Lists SelectedSetMealInfo entries in a RecyclerView, each row with a thumbnail, an optional hot
 * label, a category name and a brief. Holders are created from item_health_examination_selection
 * with their fields bound by ButterKnife. onBindViewHolder forwards to bindItem, which fills the
 * fields from the entry at the given position. A row click sends the holder's last bound position
 * to the OnItemTouchListener that was set when the holder was created.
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
import com.nornelin.bean.SelectedSetMealInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.config.AppConfig;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HealthExaminationSelectionAdapter extends  RecyclerView.Adapter{

    private List<SelectedSetMealInfo> items;
    /**
     * Captured by each new holder, so changing it later leaves existing holders with the old
     * value.
     */
    private OnItemTouchListener itemClickListener;
    private Context context;

    public HealthExaminationSelectionAdapter(Context context, List<SelectedSetMealInfo> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_health_examination_selection, parent, false);
        MyViewHolder lookImageAdapter = new MyViewHolder(view,itemClickListener);
        return lookImageAdapter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    public void bindItem(@NonNull MyViewHolder holder, int position) {
        // Stored so onClick can report the row; it holds the position at bind time.
        holder.position = position;

        SelectedSetMealInfo selectedSetMealInfo = items.get(holder.position);

        // An empty or null thumbnail path loads an empty Uri; otherwise the path is joined to
        // AppConfig.imageBaseUrl with a slash.
        if (TextUtils.isEmpty(selectedSetMealInfo.getThumb_url())){
            holder.simpledraweeview.setImageURI(Uri.parse(""));
        }else {
            holder.simpledraweeview.setImageURI(Uri.parse(AppConfig.imageBaseUrl+ "/"+selectedSetMealInfo.getThumb_url()));
        }

        //是否显示热门标签
        if (selectedSetMealInfo.getIs_hot().equals("1")) {
            // Only an is_hot value of exactly "1" shows the label. Any other value hides it with
            // INVISIBLE, which keeps its space in the row, unlike GONE.
            holder.tvHotLable.setVisibility(View.VISIBLE);
        }else {
            holder.tvHotLable.setVisibility(View.INVISIBLE);
        }
        holder.tvName.setText(selectedSetMealInfo.getCat_name());
        holder.tvBrief.setText(selectedSetMealInfo.getBrief());
    }

    @Override
    public int getItemCount() {
        // With a null list the count is 0 and bindItem is never reached.
        if (items == null ){
            return 0;
        }
        return items.size();
    }

    public void setItemClickListener(OnItemTouchListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        
        @BindView(R.id.health_examination_selection_simpledraweeview)
        SimpleDraweeView simpledraweeview;
        @BindView(R.id.health_examination_selection_tv_hot_lable)
        TextView tvHotLable;
        @BindView(R.id.health_examination_selection_tv_name)
        TextView tvName;
        @BindView(R.id.health_examination_selection_tv_brief)
        TextView tvBrief;
        
        int position = 0;
        OnItemTouchListener listener;

        public MyViewHolder(View view, OnItemTouchListener listener) {
            super(view);
            ButterKnife.bind(this,view);
            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onItemTouch(view,position);
        }
    }
}
