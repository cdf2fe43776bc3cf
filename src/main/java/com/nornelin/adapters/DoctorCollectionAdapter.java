/*
 * Shows collected doctors in a RecyclerView, one row per DoctorCollectionInfo. onCreateViewHolder
 * inflates a row and wraps it in a MyViewHolder, which binds its views and makes itself the row's
 * click handler. onBindViewHolder fills that holder for one position: avatar, name, skill line,
 * and up to three tag labels built from the doctor's tags and working years. The list given to the
 * constructor is kept and read by index. Set the click listener with setItemClickListener before
 * rows are created, because each holder copies the listener once, when it is built.
 */
package com.nornelin.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornelin.R;
import com.nornelin.bean.DoctorCollectionInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.util.ImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DoctorCollectionAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Read by index in bindItem. It may be null, and then the adapter reports zero rows.
     */
    private List<DoctorCollectionInfo> doctorInfos;

    public DoctorCollectionAdapter(Context context, List<DoctorCollectionInfo> doctorInfos) {
        this.context = context;
        this.doctorInfos = doctorInfos;
    }

    /**
     * Passed to each new holder in createItemHolder. Changing it later does not reach holders that
     * already exist.
     */
    private OnItemTouchListener itemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @NonNull
    public MyViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_doctor_collection, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only place this adapter creates holders.
        bindItem((MyViewHolder) holder, position);
    }

    public void bindItem(@NonNull MyViewHolder holder, int position) {
        // Stored for the holder's click handler. It is rewritten on every bind, because
        // RecyclerView reuses holders for other positions.
        holder.position = position;
        DoctorCollectionInfo doctorInfo = doctorInfos.get(position);

        // ImageUtils.loadImage draws the avatar from the doctor's head image value.
        ImageUtils.loadImage(holder.simpleDraweeView, doctorInfo.getHead_img());

        holder.tvSkill.setText("擅长：" + doctorInfo.getSkill_names());

        holder.tvName.setText(doctorInfo.getName());

        // Every branch sets the visibility of all three tag labels, because a reused row may still
        // show labels left from another doctor.
        if (doctorInfo.getDoctor_tag() != null && doctorInfo.getDoctor_tag().size() != 0) {
            // One tag: label 1 shows its name, label 2 shows the working years if they are
            // nonzero, and label 3 is hidden. For example, tags [A] with working year 5 give A, a
            // years label containing 5, and a hidden third label.
            if (doctorInfo.getDoctor_tag().size() == 1) {
                holder.tvDoctorTag1.setVisibility(View.VISIBLE);
                holder.tvDoctorTag1.setText(doctorInfo.getDoctor_tag().get(0).getName());

                if (doctorInfo.getWorking_year() != 0) {
                    holder.tvDoctorTag2.setVisibility(View.VISIBLE);
                    holder.tvDoctorTag2.setText("从业" + doctorInfo.getWorking_year() + "年");
                } else {
                    holder.tvDoctorTag2.setVisibility(View.GONE);
                }
                holder.tvDoctorTag3.setVisibility(View.GONE);
            } else if (doctorInfo.getDoctor_tag().size() == 2) {
                holder.tvDoctorTag1.setVisibility(View.VISIBLE);
                holder.tvDoctorTag1.setText(doctorInfo.getDoctor_tag().get(0).getName());

                holder.tvDoctorTag2.setVisibility(View.VISIBLE);
                holder.tvDoctorTag2.setText(doctorInfo.getDoctor_tag().get(1).getName());

                if (doctorInfo.getWorking_year() != 0) {
                    holder.tvDoctorTag3.setVisibility(View.VISIBLE);
                    holder.tvDoctorTag3.setText("从业" + doctorInfo.getWorking_year() + "年");
                } else {
                    holder.tvDoctorTag3.setVisibility(View.GONE);
                }
            } else {
                // Three or more tags are shown the same way as two. Only the first two names
                // appear, the years take label 3, and further tags are not displayed.
                holder.tvDoctorTag1.setVisibility(View.VISIBLE);
                holder.tvDoctorTag1.setText(doctorInfo.getDoctor_tag().get(0).getName());

                holder.tvDoctorTag2.setVisibility(View.VISIBLE);
                holder.tvDoctorTag2.setText(doctorInfo.getDoctor_tag().get(1).getName());

                if (doctorInfo.getWorking_year() != 0) {
                    holder.tvDoctorTag3.setVisibility(View.VISIBLE);
                    holder.tvDoctorTag3.setText("从业" + doctorInfo.getWorking_year() + "年");
                } else {
                    holder.tvDoctorTag3.setVisibility(View.GONE);
                }
            }
        } else {
            // No tags, meaning a null or empty list: a nonzero working year moves to label 1, and
            // otherwise all three labels are hidden.
            if (doctorInfo.getWorking_year() != 0) {
                holder.tvDoctorTag1.setVisibility(View.VISIBLE);
                holder.tvDoctorTag1.setText("从业" + doctorInfo.getWorking_year() + "年");
            } else {
                holder.tvDoctorTag1.setVisibility(View.GONE);
            }
            holder.tvDoctorTag2.setVisibility(View.GONE);
            holder.tvDoctorTag3.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // With a null list this returns zero, so bindItem never indexes into it.
        if (doctorInfos == null) {
            return 0;
        }
        return doctorInfos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.doctor_collection_simpledraweeview)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.doctor_collection_tv_name)
        TextView tvName;
        @BindView(R.id.doctor_collection_tv_skill)
        TextView tvSkill;
        @BindView(R.id.doctor_collection_ll_doctor_tag)
        LinearLayout llDoctorTag;
        @BindView(R.id.doctor_collection_tv_doctor_tag1)
        TextView tvDoctorTag1;
        @BindView(R.id.doctor_collection_tv_doctor_tag2)
        TextView tvDoctorTag2;
        @BindView(R.id.doctor_collection_tv_doctor_tag3)
        TextView tvDoctorTag3;


        int position = 0;
        OnItemTouchListener clickListener;

        public MyViewHolder(View itemView, OnItemTouchListener clickListener) {
            super(itemView);
            // Fills the annotated fields from itemView. This has to happen before bindItem touches
            // any of them.
            ButterKnife.bind(this, itemView);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the tapped view together with the position stored by the most recent bind.
            clickListener.onItemTouch(v, position);
        }
    }

    public void setItemClickListener(OnItemTouchListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
