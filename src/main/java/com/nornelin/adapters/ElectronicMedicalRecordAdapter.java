/*
 * Lists electronic medical records, each row showing symptom, disease name and time. In selectable
 * mode a row shows a checked or unchecked image, taken from the record's selected flag, in place
 * of a right arrow. The mode is fixed at construction. Clicks go to the listener from
 * setItemClickListener, which each holder captures when it is created, so the listener must be set
 * before the first rows are built.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.ElectronicMedicalRecordInfo;
import com.nornelin.callback.OnItemTouchListener;

import java.util.List;

public class ElectronicMedicalRecordAdapter extends RecyclerView.Adapter<ElectronicMedicalRecordAdapter.MyViewHold> {

    private Context context;
    private OnItemTouchListener itemClickListener;
    private List<ElectronicMedicalRecordInfo> records;
    private boolean selectable;

    public ElectronicMedicalRecordAdapter(Context context, List<ElectronicMedicalRecordInfo> records, boolean selectable) {
        this.context = context;
        // The caller's list is kept by reference, so a toggled selected flag or an added record
        // shows only after the caller notifies this adapter.
        this.records = records;
        this.selectable = selectable;
    }

    @NonNull
    @Override
    public MyViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_electronic_medical_record, parent, false);
        MyViewHold viewHold = new MyViewHold(view, itemClickListener);
        return viewHold;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHold holder, int position) {
        // Remembered for onClick, which passes it to the listener along with the clicked row view.
        holder.position = position;
        holder.tvSymptom.setText(records.get(position).getSymptom());
        holder.tvDescribe.setText(records.get(position).getDisease_name());
        holder.tvTime.setText(records.get(position).getAdd_time());
        if (selectable){
            holder.imgChoiceStatus.setVisibility(View.VISIBLE);
            holder.imgArrowRight.setVisibility(View.GONE);
            // Both branches set an image on every bind, so a recycled holder never keeps the
            // previous record's check state.
            if (records.get(position).isHasSelected()){
                holder.imgChoiceStatus.setImageResource(R.drawable.select);
            }else {
                holder.imgChoiceStatus.setImageResource(R.drawable.unchecked);
            }
        } else {
            // Exactly one of the two images is visible in each row.
            holder.imgChoiceStatus.setVisibility(View.GONE);
            holder.imgArrowRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (records == null){
            return 0;
        }
        return records.size();
    }

    class MyViewHold extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.electronic_medical_record_tv_symptom) TextView tvSymptom;
        @BindView(R.id.electronic_medical_record_tv_describe) TextView tvDescribe;
        @BindView(R.id.electronic_medical_record_tv_time) TextView tvTime;
        @BindView(R.id.electronic_medical_record_img_choice_status) ImageView imgChoiceStatus;
        @BindView(R.id.electronic_medical_record_img_arrow_right) ImageView imgArrowRight;
        int position = 0;
        OnItemTouchListener listener;

        public MyViewHold(View itemView, OnItemTouchListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the position from the last bind; it does not look the position up again.
            listener.onItemTouch(v, position);
        }
    }

    public void setItemClickListener(OnItemTouchListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
