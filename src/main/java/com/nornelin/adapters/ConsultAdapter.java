/*
 * Shows a list of doctors in a RecyclerView as item_consult_graphic rows with an avatar, a name
 * and an online label. onCreateViewHolder delegates to inflateViewHolder, and onBindViewHolder
 * delegates to bindDoctor, which fills the row from the doctor at that index and stores the index
 * in the holder. A row tap goes to the holder's onClick and then to the listener the holder was
 * built with, so setClickListener must run before rows are inflated.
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
import com.nornelin.bean.ClinicDetailsInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.util.ImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ConsultAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * May be null, in which case getItemCount reports zero rows and nothing is bound.
     */
    List<ClinicDetailsInfo.Doctor> doctors;
    private OnItemTouchListener clickListener;

    public ConsultAdapter(Context context, List<ClinicDetailsInfo.Doctor> doctors) {
        this.context = context;
        this.doctors = doctors;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder comes from inflateViewHolder, so the cast to ConsultViewHolder holds.
        bindDoctor((ConsultViewHolder) viewHolder, i);
    }

    class ConsultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.imv_head_img)
        SimpleDraweeView mIcon ;

        @BindView(R.id.consult_graphic_tv_is_online)
        TextView tvIsOnline;

        @BindView(R.id.consult_graphic_tv_doctor_name)
        TextView mName;

        /**
         * Row index from the latest bindDoctor call; it stays 0 until the holder is first bound.
         */
        int position = 0;
        OnItemTouchListener clickListener;//declare callback  interface

        public ConsultViewHolder(View itemView, OnItemTouchListener clickListener ) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // Reports the tapped row view and the position stored by the latest bind.
            clickListener.onItemTouch(view, position);
        }

    }


    public @NonNull ConsultViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false lets the row take layout params from the
        // RecyclerView, which attaches the row itself.
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.item_consult_graphic, parent, false);
        ConsultViewHolder viewHolder = new ConsultViewHolder(viewRoot,clickListener);
        return viewHolder;
    }


    public void bindDoctor(@NonNull ConsultViewHolder ConsultViewHolder, int position){
        ClinicDetailsInfo.Doctor doctor = doctors.get(position);
        ImageUtils.loadImage(ConsultViewHolder.mIcon, doctors.get(position).getHead_url());
        // Both branches set visibility because a recycled holder may still show the previous
        // doctor's state; GONE also frees the label's space.
        if(doctor.isOnLine()) {
            ConsultViewHolder.tvIsOnline.setVisibility(View.VISIBLE);
        }else{
            ConsultViewHolder.tvIsOnline.setVisibility(View.GONE);
        }
        ConsultViewHolder.mName.setText(doctor.getName());
        ConsultViewHolder.position = position;
    }

    @Override
    public int getItemCount() {
        if(doctors == null){
            return 0;
        }
        return doctors.size();
    }

    /**
     * Only holders inflated after this call receive the listener, since each holder keeps the
     * value it was given.
     */
    public void setClickListener(OnItemTouchListener clickListener){
        this.clickListener = clickListener;
    }
}
