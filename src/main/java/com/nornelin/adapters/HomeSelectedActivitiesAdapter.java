/*
 * Shows a list of ActivityListInfo entries as rows with an image, a name and a brief text, and
 * reports row clicks to an OnItemTouchListener. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which forward to createItemViewHolder and bindItem. Each holder keeps the
 * listener it was created with and the position of its last bind, and passes the position to
 * onItemTouch on click. setListener has to be called before rows are created, because existing
 * holders keep the listener they were given.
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
import com.nornelin.bean.ActivityListInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.config.AppConfig;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeSelectedActivitiesAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The caller's list itself is kept, not a copy; a null list counts as empty in getItemCount.
     */
    private List<ActivityListInfo> activities;
    private OnItemTouchListener listener;

    public HomeSelectedActivitiesAdapter(Context context, List<ActivityListInfo> list) {
        this.context = context;
        this.activities = list;
    }

    @NonNull
    public MyViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false the parent only supplies layout params, and RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_selected_activities, parent, false);
        return new MyViewHolder(view,listener);
    }

    public void bindItem(@NonNull MyViewHolder viewHolder, int position) {
        // Stored so a click reports the position this row was last bound to.
        viewHolder.position = position;
        // A null or empty thumb path still sets a URI, so the view gets a new one on every bind
        // and never keeps the image of the row it was recycled from.
        if(TextUtils.isEmpty(activities.get(position).getThumb_url())){
            viewHolder.simpleDraweeView.setImageURI(Uri.parse(""));
        }else {
            // The relative path is joined to the base URL with a slash, e.g. base "B" and thumb
            // "img/1.jpg" give "B/img/1.jpg".
            viewHolder.simpleDraweeView.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + activities.get(position).getThumb_url()));
        }
        viewHolder.tvName.setText(activities.get(position).getName());
        viewHolder.tvBrief.setText(activities.get(position).getGoods_brief());
    }

    @Override
    public int getItemCount() {
        if(activities == null){
            return 0;
        }
        return activities.size();
    }

    public void setListener(OnItemTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes MyViewHolder instances.
        bindItem((MyViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        int position = 0;
        OnItemTouchListener listener;
        @BindView(R.id.home_selected_activities_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.home_selected_activities_tv_name)
        TextView tvName;
        @BindView(R.id.home_selected_activities_tv_brief)
        TextView tvBrief;

        public MyViewHolder(View itemView, OnItemTouchListener onItemTouchListener) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.listener = onItemTouchListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Requires a non-null listener to have been set before this holder was created.
            listener.onItemTouch(v,position);
        }
    }
}
