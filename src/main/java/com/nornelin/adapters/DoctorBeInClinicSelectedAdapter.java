/*
 * Shows a list of ActivityListInfo entries in a RecyclerView, each row an
 * item_doctor_be_in_clinic_selected layout with a thumbnail and a name. onCreateViewHolder
 * delegates to inflateViewHolder, which gives the new holder the current listener.
 * onBindViewHolder delegates to bindActivity, which loads the entry's thumb_url image, sets its
 * name and stores the row index. Row taps reach the listener with that stored index.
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
import com.nornelin.bean.ActivityListInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.util.ImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DoctorBeInClinicSelectedAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<ActivityListInfo> activities;
    private OnItemTouchListener clickListener;

    public DoctorBeInClinicSelectedAdapter(Context context, List<ActivityListInfo> activities) {
        this.context = context;
        this.activities = activities;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because every holder is built by inflateViewHolder.
        bindActivity((MyViewHolder) viewHolder, i);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.doctor_be_in_clinic_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.doctor_be_in_clinic_tv_name)
        TextView tvName;
        @BindView(R.id.doctor_be_in_clinic_tv_title)
        TextView tvTitle;
        @BindView(R.id.doctor_be_in_clinic_tv_department)
        TextView tvDepartment;
        @BindView(R.id.doctor_be_in_clinic_tv_clinic_name)
        TextView tvClinicName;
        @BindView(R.id.doctor_be_in_clinic_tv_time)
        TextView tvTime;

        int position = 0;
        OnItemTouchListener clickListener;//declare callback  interface

        public MyViewHolder(View itemView, OnItemTouchListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the tapped row and the index from the latest bindActivity call; the listener
            // is the one present when the holder was created.
            clickListener.onItemTouch(view, position);
        }
    }

    public @NonNull
    MyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.item_doctor_be_in_clinic_selected, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(viewRoot, clickListener);
        return viewHolder;
    }

    public void bindActivity(@NonNull MyViewHolder viewHolder, int position) {
        // Set on every bind because holders move between rows as the list scrolls.
        viewHolder.position = position;

        ActivityListInfo activity = activities.get(position);
        ImageUtils.loadImage(viewHolder.simpleDraweeView, activity.getThumb_url());
        viewHolder.tvName.setText(activity.getName());
    }

    @Override
    public int getItemCount() {
        if (activities == null) {
            return 0;
        }
        return activities.size();
    }

    public void setClickListener(OnItemTouchListener listener) {
        // Affects only holders inflated after this call.
        this.clickListener = listener;
    }
}
